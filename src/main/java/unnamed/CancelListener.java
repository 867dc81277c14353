/*
 * Closes the sign-in dialog on cancel.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * The sign-in dialog's cancel button.
 */
public class CancelListener implements DialogInterface.OnClickListener {

	public final SignInDialog dialog;

	public CancelListener(SignInDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface d, int which) {
		// Only dismisses; unlike the confirm button, nothing signs in or out here.
		d.dismiss();
	}
}
