package unnamed;

import android.view.View;
import android.widget.AdapterView;

import kuma.LingoCards.MainAfterActivity;

/**
 * A tap on a cover outside its card image (the image's own listener opens the card): brings that
 * cover to the centre.
 */
public class CoverItemClickListener implements AdapterView.OnItemClickListener {

    public final MainAfterActivity activity;

    public CoverItemClickListener(MainAfterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is the tapped cover's adapter position; scrolling to it centres that cover
        // without opening its card.
        activity.coverFlow.scrollToPosition(position);
    }
}
