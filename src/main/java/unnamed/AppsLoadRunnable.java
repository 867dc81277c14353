package unnamed;

import kuma.LingoCards.MainActivity;

/**
 * Loads the LingoCards apps' list (one app per language) and their localised names from assets
 * off the UI thread, so the main screen's menus find them ready. Nothing waits for it.
 */
public class AppsLoadRunnable implements Runnable {

    public final MainActivity activity;

    public AppsLoadRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Both getters are synchronized and cache, so a UI call made meanwhile waits for this load
        // instead of reading the assets again.
        activity.globalClass.getLanguages();
        activity.globalClass.getLocalizations();
    }
}
