package unnamed;

import android.view.View;

import kuma.LingoCards.PlayActivity;

/**
 * Lock mode's hiding of the controls: the top toolbar and every bottom button but the unlock one.
 * The helper's recording bar has no lock buttons, so helper mode keeps its controls.
 */
public class ModeLockRunnable implements Runnable {

    /** How long the controls stay after lock mode is turned on, in ms. */
    public static final long DELAY = 3000;

    public final PlayActivity activity;

    public ModeLockRunnable(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Helper mode keeps every control visible, even in lock mode.
        if (activity.globalClass.getHelper()) {
            return;
        }
        activity.toolbarTop.toolbar.setVisibility(View.INVISIBLE);
        // These buttons are hidden here and shown again by PlaybackMessageHandler when lock mode
        // ends.
        activity.toolbarBottom.leftFirstMenu.setVisibility(View.INVISIBLE);
        activity.toolbarBottom.rightFirstMenu.setVisibility(View.INVISIBLE);
        activity.setToolbar(2);
    }
}
