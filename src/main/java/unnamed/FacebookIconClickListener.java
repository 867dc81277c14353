package unnamed;

import kuma.LingoCards.MainAfterActivity;

/**
 * Opens the app's Facebook page when online.
 */
public class FacebookIconClickListener extends FacebookClickListener {

    /**
     * Inherits FacebookClickListener unchanged; only the type differs.
     */
    public FacebookIconClickListener(MainAfterActivity activity) {
        super(activity);
    }
}
