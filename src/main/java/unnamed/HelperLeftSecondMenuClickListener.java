package unnamed;

import android.view.View;

import kuma.LingoCards.PlayActivity;

/**
 * Helper bar's report button: the feedback dialog for the current card.
 */
public class HelperLeftSecondMenuClickListener implements View.OnClickListener {

    public final PlayActivity activity;

    public HelperLeftSecondMenuClickListener(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Delegates entirely to the activity's feedback dialog.
        activity.feedback();
    }
}
