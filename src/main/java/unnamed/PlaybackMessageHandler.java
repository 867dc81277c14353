package unnamed;

import android.app.Activity;
import android.os.Message;
import android.view.View;

import kuma.LingoCards.PlayActivity;

/**
 * The play screen's finished listener in GlobalClass: 7 = the grown-ups' sum was answered
 * (AnswerClickListener, from LockOpenClickListener's gate), so lock mode ends and the toolbars
 * come back.
 */
public class PlaybackMessageHandler extends ActivityHandler {

    public final PlayActivity activity;

    public PlaybackMessageHandler(PlayActivity playActivity, Activity baseActivity) {
        super(baseActivity);
        activity = playActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Other codes are ignored.
        if (msg.what == 7) {
            activity.globalClass.setModeLock(false);
            // Cancels any pending hide, so a late ModeLockRunnable can't hide the controls shown
            // here.
            activity.delayHandler.removeCallbacks(activity.delayRunnable);
            activity.toolbarTop.toolbar.setVisibility(View.VISIBLE);
            activity.toolbarBottom.leftFirstMenu.setVisibility(View.VISIBLE);
            activity.toolbarBottom.rightFirstMenu.setVisibility(View.VISIBLE);
            activity.setToolbar(1);
            activity.setToolbar(4);
            activity.controlAdView();
        }
    }
}
