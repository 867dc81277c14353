package unnamed;

/**
 * Stand-in for the ad network's AdRequest and its Builder. It carries nothing.
 */
public class AdRequest {

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
