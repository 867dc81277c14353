package unnamed;

/**
 * The result of a sign-in attempt: the account's e-mail and helper flag on success, or the error.
 */
public class AuthOutcome {

	public final String email;
	public final boolean helper;
	public final String error;

	public AuthOutcome(String email, boolean helper, String error) {
		this.email = email;
		this.helper = helper;
		this.error = error;
	}

	public boolean isSuccessful() {
		// Success means only a null error; an empty error string still counts as a failure.
		return error == null;
	}
}
