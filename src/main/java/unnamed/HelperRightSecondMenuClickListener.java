package unnamed;

import android.view.View;

import kuma.LingoCards.PlayActivity;

/**
 * Helper bar's upload button: sends the current card's recording to the helpers' server.
 */
public class HelperRightSecondMenuClickListener implements View.OnClickListener {

    public final PlayActivity activity;

    public HelperRightSecondMenuClickListener(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The card is the page shown at the tap; the result comes back through FinishNotifier as a
        // toast.
        activity.serverUploader.upload(activity.pageItems.get(activity.viewPager.getCurrentItem()));
    }
}
