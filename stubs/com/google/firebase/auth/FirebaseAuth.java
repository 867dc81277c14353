package com.google.firebase.auth;

import java.util.HashMap;
import java.util.Map;

import unnamed.AuthOutcome;
import unnamed.CompletionListener;

/**
 * Stand-in for the sign-in service's FirebaseAuth, under the name the app imports. It knows no
 * accounts: every sign-in is refused with an error. Only a test's own call to admitAccount makes
 * an account that can sign in. getCurrentUser() is the current user (its e-mail), null when
 * signed out.
 */
public class FirebaseAuth {

	public static final String REFUSED = "Sign in failed: unknown account or wrong password";

	private static final FirebaseAuth instance = new FirebaseAuth();

	private final Map<String, AuthOutcome> accounts = new HashMap<String, AuthOutcome>();
	private String currentUser;

	public static FirebaseAuth getInstance() {
		return instance;
	}

	public String getCurrentUser() {
		return currentUser;
	}

	/**
	 * Completes at once; the real FirebaseAuth returns a Task completing later.
	 */
	public void signInWithEmailAndPassword(String email, String password,
			CompletionListener<AuthOutcome> listener) {
		AuthOutcome account = accounts.get(email + "\n" + password);
		if (account == null) {
			listener.onComplete(new AuthOutcome(null, false, REFUSED));
			return;
		}
		currentUser = email;
		listener.onComplete(account);
	}

	public void signOut() {
		currentUser = null;
	}

	/** For tests only: an account that may sign in, and whether it is a helper's. */
	public void admitAccount(String email, String password, boolean helper) {
		accounts.put(email + "\n" + password, new AuthOutcome(email, helper, null));
	}
}
