package unnamed;

/**
 * Stand-in for the ad network's full-screen interstitial ad. It is never loaded, so it is never
 * shown. The names are the ones LanguageActivity calls: a() = isLoaded, b() = show.
 */
public class InterstitialAd {

	public boolean a() {
		return false;
	}

	public void b() {
	}
}
