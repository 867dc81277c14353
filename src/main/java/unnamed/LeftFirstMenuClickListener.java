package unnamed;

import kuma.LingoCards.PlayActivity;

/**
 * Bottom bar's collection button: back to the lesson's word list.
 */
public class LeftFirstMenuClickListener extends TopLeftMenuClickListener {

    public LeftFirstMenuClickListener(PlayActivity activity) {
        // All behaviour comes from TopLeftMenuClickListener; this class adds none.
        super(activity);
    }
}
