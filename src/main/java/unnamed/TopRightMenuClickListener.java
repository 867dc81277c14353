/*
 * Opens the shop dialog from the play screen on a tap, using the activity's global class object
 * and the activity itself.
 */
package unnamed;

import android.view.View;

import kuma.LingoCards.PlayActivity;

/**
 * Top bar's star button: the shop.
 */
public class TopRightMenuClickListener implements View.OnClickListener {

    public final PlayActivity activity;

    public TopRightMenuClickListener(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.globalClass.dialogShop(activity);
    }
}
