package unnamed;

import android.view.View;

import kuma.LingoCards.PlayActivity;

/**
 * Top bar's back button: back to the lesson's word list.
 */
public class TopLeftMenuClickListener implements View.OnClickListener {

    public final PlayActivity activity;

    public TopLeftMenuClickListener(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Forwards to generalBack on every tap; the view is not used.
        activity.generalBack();
    }
}
