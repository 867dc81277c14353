/*
 * Dialog button listener that only cancels the dialog it was pressed in; the stored activity plays
 * no part in the click.
 */
package unnamed;

import android.content.DialogInterface;

import kuma.LingoCards.MainAfterActivity;

/**
 * Contact dialog's Cancel.
 */
public class SendEmailCancelListener implements DialogInterface.OnClickListener {

    public final MainAfterActivity activity;

    public SendEmailCancelListener(MainAfterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
