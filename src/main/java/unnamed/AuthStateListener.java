package unnamed;

import android.widget.Toast;

import kuma.LingoCards.Global.GlobalClass;

/**
 * Receives the sign-in outcome. A success sets the sign-in state (and helper state for a helper's
 * account) and tells the main screen; a refusal shows the error in the dialog, shown again.
 */
public class AuthStateListener implements CompletionListener<AuthOutcome> {

	public final SignInDialog dialog;

	public AuthStateListener(SignInDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onComplete(AuthOutcome outcome) {
		if (!outcome.isSuccessful()) {
			SignInDialog.getStatusView(dialog).setText(outcome.error);
			// the button has closed the dialog; message 2 shows it again after that
			SignInDialog.getUiHandler(dialog).sendEmptyMessage(2);
			return;
		}
		GlobalClass globals = SignInDialog.getGlobals(dialog);
		// The password comes from the dialog's field; the outcome does not carry it.
		globals.setSignIn(true, outcome.email, SignInDialog.getPasswordField(dialog).getText().toString());
		// Only ever sets helper; a non-helper sign-in leaves an earlier helper state as it was.
		if (outcome.helper) {
			globals.setHelper(true);
		}
		// Built after the sign-in state changes, so the text shows the new state.
		String status = dialog.buildStatusText();
		SignInDialog.getStatusView(dialog).setText(status);
		Toast.makeText(SignInDialog.getContext(dialog), status, Toast.LENGTH_LONG).show();
		// Message 8 goes to the main screen's handler, not the dialog's UI handler.
		SignInDialog.getCallbackHandler(dialog).sendEmptyMessage(8);
	}
}
