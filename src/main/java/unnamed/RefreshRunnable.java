package unnamed;

import kuma.LingoCards.MainAfterActivity;

/**
 * Rebuilds the covers and the ad slot of the main screen.
 */
public class RefreshRunnable implements Runnable {

    public final MainAfterActivity activity;

    public RefreshRunnable(MainAfterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The covers are rebuilt first, then the ad slot, on whichever thread runs this.
        activity.resetCoverflow();
        activity.displayAdView();
    }
}
