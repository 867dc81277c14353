/*
 * Runs on the splash screen's thread, where StartRunnable's OPEN_MAIN replaces the splash with
 * MainAfterActivity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;

import kuma.LingoCards.MainActivity;
import kuma.LingoCards.MainAfterActivity;
import kuma.lingocards.english.R;

/**
 * Splash-screen handler: on OPEN_MAIN (sent by StartRunnable) it opens the main screen and closes
 * the splash.
 */
public class MainHandler extends ActivityHandler {

    public static final int OPEN_MAIN = 1;

    public final MainActivity activity;

    public MainHandler(MainActivity mainActivity, Activity baseActivity) {
        super(baseActivity);
        activity = mainActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The isFinishing check stops a late or repeated OPEN_MAIN from starting a second main
        // screen once the splash is already closing.
        if (msg.what != OPEN_MAIN || activity.isFinishing()) return;
        activity.startActivity(new Intent(activity, MainAfterActivity.class));
        activity.finish();
        // This comes after startActivity and finish so the zoom pair replaces the default
        // transition.
        activity.overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
    }
}
