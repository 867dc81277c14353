package unnamed;

import android.view.View;

import kuma.LingoCards.MainAfterActivity;

/**
 * Bottom toolbar's travel button: switches the cover flow to content mode 2.
 */
public class BottomRightSecondClickListener implements View.OnClickListener {

    public final MainAfterActivity activity;
    /**
     * Fixed when the listener is built; a later change needs a new listener.
     */
    public final boolean alphabet;

    public BottomRightSecondClickListener(MainAfterActivity activity, boolean alphabet) {
        this.activity = activity;
        this.alphabet = alphabet;
    }

    @Override
    public void onClick(View view) {
        // Mode 2 is passed with the flag captured at construction, not read at click time.
        activity.bottomReact(2, alphabet);
    }
}
