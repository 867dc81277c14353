package unnamed;

import android.view.View;

import kuma.LingoCards.LanguageActivity;

/**
 * Lock mode's screen: hides the top toolbar and the bottom toolbar's buttons, leaving only the
 * unlock button.
 */
public class LanguageHideRunnable implements Runnable {

    public final LanguageActivity activity;

    public LanguageHideRunnable(LanguageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // INVISIBLE keeps the views' space, so the unlock button stays in place;
        // LanguageFinishedHandler makes these five visible again.
        activity.topToolbar.toolbar.setVisibility(View.INVISIBLE);
        activity.bottomToolbar.leftFirstMenu.setVisibility(View.INVISIBLE);
        activity.bottomToolbar.centerMenu.setVisibility(View.INVISIBLE);
        activity.bottomToolbar.rightSecondMenu.setVisibility(View.INVISIBLE);
        activity.bottomToolbar.rightFirstMenu.setVisibility(View.INVISIBLE);
    }
}
