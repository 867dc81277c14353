package unnamed;

import kuma.LingoCards.LanguageActivity;

/**
 * The lock button while the feature is locked: offers the shop.
 */
public class LanguageLockDisabledListener extends LanguageContentDisabledListener {

    /**
     * All behaviour comes from LanguageContentDisabledListener; this class adds none.
     */
    public LanguageLockDisabledListener(LanguageActivity activity) {
        super(activity);
    }
}
