package unnamed;

import android.view.View;

import kuma.LingoCards.LanguageActivity;

/**
 * The lock button: turns lock mode on, which hides the toolbars and the ad and makes Back do nothing.
 */
public class LanguageLockListener implements View.OnClickListener {

    public final LanguageActivity activity;

    public LanguageLockListener(LanguageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Lock mode is set first, before the lock buttons and the ad are updated.
        activity.globalClass.setModeLock(true);
        activity.updateLockButtons();
        activity.controlAdView();
        // Posted without delay, so the hide runs after this click has been handled.
        activity.delayHandler.post(activity.hideRunnable);
    }
}
