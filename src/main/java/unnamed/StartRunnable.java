package unnamed;

import kuma.LingoCards.MainActivity;

/**
 * Splash-screen work, run on its own thread: it asks MainActivity's handler to open the main
 * screen once the splash has been shown for SPLASH_MILLIS.
 */
public class StartRunnable implements Runnable {

    public static final int SPLASH_MILLIS = 1500;

    public final MainActivity activity;

    // Runs from MainActivity's field initialiser, before onCreate: only the owner is kept here.
    public StartRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // This only posts a delayed message. Opening the main screen runs on the handler's thread,
        // 1500 ms later.
        activity.mainHandler.sendEmptyMessageDelayed(MainHandler.OPEN_MAIN, SPLASH_MILLIS);
    }
}
