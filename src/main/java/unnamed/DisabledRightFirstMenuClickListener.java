package unnamed;

import kuma.LingoCards.PlayActivity;

/**
 * The dimmed autoplay button of a user without the paid features: the shop.
 */
public class DisabledRightFirstMenuClickListener extends TopRightMenuClickListener {

    /**
     * Inherits TopRightMenuClickListener's click unchanged; only the type differs.
     */
    public DisabledRightFirstMenuClickListener(PlayActivity activity) {
        super(activity);
    }
}
