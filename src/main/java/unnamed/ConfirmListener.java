package unnamed;

import android.content.DialogInterface;

import com.google.firebase.auth.FirebaseAuth;

import kuma.LingoCards.Global.GlobalClass;

/**
 * The sign-in dialog's positive button: signs in with the typed e-mail and password when signed
 * out, otherwise signs out and drops the sign-in and helper state.
 */
public class ConfirmListener implements DialogInterface.OnClickListener {

	public final SignInDialog dialog;

	public ConfirmListener(SignInDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface d, int which) {
		FirebaseAuth auth = SignInDialog.getAuth(dialog);
		String email = SignInDialog.getEmailField(dialog).getText().toString();
		String password = SignInDialog.getPasswordField(dialog).getText().toString();
		// Signed out: the result arrives later through authListener, so nothing else changes here.
		if (auth.getCurrentUser() == null) {
			auth.signInWithEmailAndPassword(email, password, dialog.authListener);
			return;
		}
		auth.signOut();
		GlobalClass globals = SignInDialog.getGlobals(dialog);
		// The typed e-mail and password are passed along even when signing out.
		globals.setSignIn(false, email, password);
		globals.setHelper(false);
		// Code 8 tells the receiving handler that the sign-in state changed.
		SignInDialog.getCallbackHandler(dialog).sendEmptyMessage(8);
	}
}
