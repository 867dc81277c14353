package unnamed;

import kuma.LingoCards.LanguageActivity;

/**
 * The top toolbar's star button: the shop.
 */
public class LanguageTopLanguageListener extends LanguageContentDisabledListener {

    /**
     * All behaviour comes from LanguageContentDisabledListener; this class adds none.
     */
    public LanguageTopLanguageListener(LanguageActivity activity) {
        super(activity);
    }
}
