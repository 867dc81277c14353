package unnamed;

import android.content.DialogInterface;

import kuma.LingoCards.PlayActivity;

/**
 * Feedback dialog's OK button: sends the comment on the current card to the helpers' server.
 */
public class FeedbackOkClickListener implements DialogInterface.OnClickListener {

    public final PlayActivity activity;

    public FeedbackOkClickListener(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The card is the page shown at the moment of the tap, so the comment goes with whichever
        // card is on screen.
        activity.serverReporter.report(activity.pageItems.get(activity.viewPager.getCurrentItem()), activity.feedbackInput.getText().toString());
    }
}
