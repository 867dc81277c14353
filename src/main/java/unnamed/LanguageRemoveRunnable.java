package unnamed;

import kuma.LingoCards.LanguageActivity;

/**
 * Closes the second-tap window a second after a word is played: the next tap plays again.
 */
public class LanguageRemoveRunnable implements Runnable {

    public final LanguageActivity activity;

    public LanguageRemoveRunnable(LanguageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // With the counter back at 0, the next tap counts as a first tap.
        activity.playCounter = 0;
    }
}
