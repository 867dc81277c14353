package unnamed;

import android.view.View;

import kuma.LingoCards.MainAfterActivity;

/**
 * Bottom toolbar's basic button: switches the cover flow to content mode 3.
 */
public class BottomCenterClickListener implements View.OnClickListener {

    public final MainAfterActivity activity;
    /**
     * Fixed when the listener is built; a later change needs a new listener.
     */
    public final boolean alphabet;

    public BottomCenterClickListener(MainAfterActivity activity, boolean alphabet) {
        this.activity = activity;
        this.alphabet = alphabet;
    }

    @Override
    public void onClick(View view) {
        // Mode 3 is passed with the flag captured at construction, not read at click time.
        activity.bottomReact(3, alphabet);
    }
}
