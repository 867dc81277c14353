package unnamed;

import android.widget.CompoundButton;

/**
 * Helper layout's toggle: chooses the test (on) or production server.
 */
public class EnvToggleListener implements CompoundButton.OnCheckedChangeListener {

	public final SignInDialog dialog;

	public EnvToggleListener(SignInDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		// Checked selects the test server; the choice is stored on every toggle.
		SignInDialog.getGlobals(dialog).setEnvServer(isChecked);
	}
}
