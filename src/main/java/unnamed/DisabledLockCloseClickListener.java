package unnamed;

import kuma.LingoCards.PlayActivity;

/**
 * The dimmed lock button of a user without the paid features: the shop.
 */
public class DisabledLockCloseClickListener extends TopRightMenuClickListener {

    /**
     * Inherits TopRightMenuClickListener's click unchanged; only the type differs.
     */
    public DisabledLockCloseClickListener(PlayActivity activity) {
        super(activity);
    }
}
