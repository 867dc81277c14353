package unnamed;

import kuma.LingoCards.LanguageActivity;

/**
 * The top toolbar's back button: back to the main screen.
 */
public class LanguageTopBackListener extends LanguageBackListener {

    /**
     * All behaviour comes from LanguageBackListener; this class adds none.
     */
    public LanguageTopBackListener(LanguageActivity activity) {
        super(activity);
    }
}
