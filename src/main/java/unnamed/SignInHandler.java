package unnamed;

import android.app.Activity;
import android.os.Message;
import android.widget.EditText;

/**
 * The sign-in dialog's handler. 1: the views are bound, fill the XP field (helper layout only);
 * 2: show the dialog again (after a refused sign-in).
 */
public class SignInHandler extends ActivityHandler {

	public final SignInDialog dialog;

	public SignInHandler(SignInDialog dialog, Activity activity) {
		super(activity);
		this.dialog = dialog;
	}

	@Override
	public void handleMessage(Message msg) {
		// Any other message code is ignored.
		switch (msg.what) {
		case 1:
			EditText xpField = SignInDialog.getXpField(dialog);
			// The field exists only in the helper layout, so null means the other layout and is
			// skipped.
			if (xpField != null) {
				xpField.setText(String.valueOf(PlaybackClock.getTotalScore()));
			}
			return;
		case 2:
			// dialog.dialog is the Android dialog held by SignInDialog.
			dialog.dialog.show();
			return;
		}
	}
}
