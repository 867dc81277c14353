/*
 * Composes an email when the dialog button is pressed, takes its address and subject from the
 * activity's string resources, and hands it to the system.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import kuma.LingoCards.MainAfterActivity;
import kuma.lingocards.english.R;

/**
 * Contact dialog's OK: opens a mail to the contact address.
 */
public class SendEmailOkListener implements DialogInterface.OnClickListener {

    public final MainAfterActivity activity;

    public SendEmailOkListener(MainAfterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // ACTION_SENDTO with a mailto: URI lets only mail apps answer the intent.
        Intent mail = new Intent(Intent.ACTION_SENDTO,
                Uri.parse("mailto:" + activity.getString(R.string.contact_email)));
        mail.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        activity.startActivity(mail);
    }
}
