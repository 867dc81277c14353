package unnamed;

import android.view.View;

import kuma.LingoCards.PlayActivity;

/**
 * Lock button: turns lock mode on; the toolbars hide after a delay.
 */
public class LockCloseClickListener implements View.OnClickListener {

    public final PlayActivity activity;

    public LockCloseClickListener(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.globalClass.setModeLock(true);
        activity.setToolbar(4);
        activity.controlAdView();
        // The controls stay for DELAY, 3 seconds; unlocking before then cancels the hide.
        activity.delayHandler.postDelayed(activity.delayRunnable, ModeLockRunnable.DELAY);
    }
}
