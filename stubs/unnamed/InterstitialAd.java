package unnamed;

/**
 * Stand-in for the ad network's full-screen interstitial ad. It is never loaded, so it is never
 * shown.
 */
public class InterstitialAd {

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
