package unnamed;

import android.view.View;

/**
 * A tap on a page of the card pager: tells the pager's handler which card was tapped (the page's
 * id is the card index), and PlayActivity plays and turns that card.
 */
public class OverlayClickListener implements View.OnClickListener {

    public final CardPagerAdapter adapter;

    public OverlayClickListener(CardPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The page's view id travels as arg1, so view ids must equal card indexes.
        CardPagerAdapter.getHandler(adapter).obtainMessage(FinishedMessageHandler.CARD_TAPPED, v.getId(), 0).sendToTarget();
    }
}
