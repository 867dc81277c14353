/*
 * Closes the feedback dialog without sending the comment.
 */
package unnamed;

import android.content.DialogInterface;

import kuma.LingoCards.PlayActivity;

/**
 * Feedback dialog's cancel button.
 */
public class FeedbackCancelClickListener implements DialogInterface.OnClickListener {

    public final PlayActivity activity;

    public FeedbackCancelClickListener(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Uses cancel() rather than dismiss(), so any cancel listener set on the dialog also runs.
        dialog.cancel();
    }
}
