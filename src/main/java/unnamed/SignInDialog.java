/*
 * Builds an email and password sign-in dialog on top of FirebaseAuth. With helper mode on, the
 * constructor inflates a layout that adds an environment toggle and an xp field; otherwise it
 * inflates the plain layout. It then fills the fields from the globals, shows a status line,
 * queues message 1 to its SignInHandler and wires ConfirmListener and CancelListener. The static
 * getters give those listener and handler classes access to the fields. showDialog must be called
 * to create and show the dialog.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.firebase.auth.FirebaseAuth;

import kuma.LingoCards.Global.GlobalClass;
import kuma.lingocards.english.R;

@SuppressLint("InflateParams")
public class SignInDialog extends AlertDialog.Builder {

	public final String tag = SignInDialog.class.getSimpleName();
	public Context context;
    // giving parent class Activity
    public Activity activity;
    public FirebaseAuth auth;
    /**
     * Field initializers run before the constructor body, so AuthStateListener receives this while
     * auth, globals and the views are still null.
     */
    public CompletionListener<AuthOutcome> authListener = new AuthStateListener(this);
	/**
	 * Stays null until showDialog runs.
	 */
	public AlertDialog dialog;
	public AuthManager store;
	/**
	 * xpField and xpLabel are only set with the helper layout; otherwise they stay null and
	 * getXpField returns null.
	 */
	public EditText emailField, passwordField, xpField;
	public GlobalClass globals;
	public TextView statusView, xpLabel;
	public Handler callbackHandler;
    public Handler uiHandler;

	public SignInDialog(Context context, Activity activity, GlobalClass globals,
						FirebaseAuth auth, AuthManager store, Handler handler) {
		super(context);
		this.context = context;
        this.activity = activity;
        this.globals = globals;
        this.auth = auth;
        this.store = store;
        this.callbackHandler = handler;
        this.uiHandler = new SignInHandler(this, activity);
        setTitle("Sign In Dialog");
		// use LayoutInflater to inflate view form xml file
		LayoutInflater inflater = LayoutInflater.from(context);
		View inflaterView;
		if (globals.getHelper()) {
			inflaterView = inflater.inflate(R.layout.alertdialog_layout_helper, null);
			ToggleButton envToogle = (ToggleButton) inflaterView.findViewById(R.id.env);
			// The toggle starts from the stored server environment flag.
			envToogle.setChecked(globals.getEnvServer());
			envToogle.setOnCheckedChangeListener(new EnvToggleListener(this));
			xpLabel = (TextView) inflaterView.findViewById(R.id.xp_label);
			xpField = (EditText) inflaterView.findViewById(R.id.xp);
		} else {
			inflaterView = inflater.inflate(R.layout.alertdialog_layout, null);
		}
		emailField = (EditText) inflaterView.findViewById(R.id.email);
		passwordField = (EditText) inflaterView.findViewById(R.id.password);

		statusView = (TextView) inflaterView.findViewById(R.id.status);
        statusView.setText(this.buildStatusText());
		emailField.setText(this.globals.getEmail());
		passwordField.setText(this.globals.getPassword());

        // sendEmptyMessage only enqueues, so SignInHandler handles this after the constructor
        // returns, with all fields assigned.
        uiHandler.sendEmptyMessage(1);
		setView(inflaterView);

		DialogInterface.OnClickListener cancelListener = new CancelListener(this);
		DialogInterface.OnClickListener confirmListener = new ConfirmListener(this);

		// The label is chosen once here from the current Firebase user; both labels share the same
		// ConfirmListener.
		if (this.auth.getCurrentUser() == null)
			setPositiveButton(R.string.NSLS_OK, confirmListener);
		else
			setPositiveButton("Sign Out", confirmListener);
		setNegativeButton(R.string.NSLS_CANCEL, cancelListener);
	}

	public static TextView getStatusView(SignInDialog instance) {
		return instance.statusView;
	}

	public static GlobalClass getGlobals(SignInDialog instance) {
		return instance.globals;
	}

	public static AuthManager getStore(SignInDialog instance) {
		return instance.store;
	}

	public static EditText getEmailField(SignInDialog instance) {
		return instance.emailField;
	}

	public static EditText getPasswordField(SignInDialog instance) {
		return instance.passwordField;
	}

	public static EditText getXpField(SignInDialog instance) {
		return instance.xpField;
	}

	public static Context getContext(SignInDialog instance) {
		return instance.context;
	}

	public static Handler getUiHandler(SignInDialog instance) {
		return instance.uiHandler;
	}

    public static Handler getCallbackHandler(SignInDialog instance) {
        return instance.callbackHandler;
    }

    public static FirebaseAuth getAuth(SignInDialog instance) {
        return instance.auth;
    }

    public static CompletionListener getAuthListener(SignInDialog instance) {
        return instance.authListener;
    }

	public AlertDialog showDialog() {
		// The flags below are set on the window of the dialog already shown.
		dialog = create();
		dialog.show();
		// Hide both the navigation bar and the status bar.
		dialog.getWindow().getDecorView().setSystemUiVisibility(
				View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
				// Set the content to appear under the system bars so that the
				// content doesn't resize when the system bars hide and show.
				| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
				| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_FULLSCREEN);
		return dialog;
	}

	public String buildStatusText() {
		String authString = (this.auth.getCurrentUser() == null) ? "Signed Out" : "Signed In";
		// Unlocked when any of the three flags is set. The sign-in flag here comes from globals,
		// not from Firebase, so "Signed Out, Unlocked" can appear.
		String vipString = (this.globals.getFullVersion() || this.globals.getSignIn() || this.globals.getHelper()) ? "Unlocked" : "Locked";
		String helperString = this.globals.getHelper() ? ", Helper ON" : "";
		// E.g. "Signed In, Locked" or "Signed Out, Unlocked, Helper ON".
		String query = String.format("%s, %s%s", authString, vipString, helperString);
		return query;
	}

}
