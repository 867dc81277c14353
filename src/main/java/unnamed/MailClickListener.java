/*
 * Hands a tap on the left menu's mail entry to MainAfterActivity.sendEmail, which does all the
 * work; the tapped view itself is unused.
 */
package unnamed;

import android.view.View;

import kuma.LingoCards.MainAfterActivity;

/**
 * Left menu's mail: opens the contact dialog.
 */
public class MailClickListener implements View.OnClickListener {

    public final MainAfterActivity activity;

    public MailClickListener(MainAfterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.sendEmail();
    }
}
