package unnamed;

import android.view.View;

import kuma.LingoCards.MainAfterActivity;

/**
 * Bottom toolbar's alphabet button: switches the cover flow to content mode 4.
 */
public class BottomLeftSecondClickListener implements View.OnClickListener {

    public final MainAfterActivity activity;
    /**
     * Fixed when the listener is built; a later change needs a new listener.
     */
    public final boolean alphabet;

    public BottomLeftSecondClickListener(MainAfterActivity activity, boolean alphabet) {
        this.activity = activity;
        this.alphabet = alphabet;
    }

    @Override
    public void onClick(View view) {
        // Mode 4 is passed with the flag captured at construction, not read at click time.
        activity.bottomReact(4, alphabet);
    }
}
