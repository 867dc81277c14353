package unnamed;

import android.view.View;

import kuma.LingoCards.PlayActivity;

/**
 * The dimmed autoplay button of a user without the paid features: the shop.
 */
public class DisabledRightFirstMenuClickListener implements View.OnClickListener {

    public final PlayActivity activity;

    public DisabledRightFirstMenuClickListener(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.globalClass.dialogShop(activity);
    }
}
