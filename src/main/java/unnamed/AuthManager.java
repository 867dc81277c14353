package unnamed;

/**
 * The account data store that goes with sign-in (one per app). This build keeps no account data
 * beyond what the sign-in outcome carries.
 */
public class AuthManager {

	/**
	 * Created when the class loads; one instance per process.
	 */
	private static final AuthManager instance = new AuthManager();

	public static AuthManager getInstance() {
		return instance;
	}
}
