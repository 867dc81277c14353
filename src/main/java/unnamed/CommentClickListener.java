package unnamed;

import kuma.LingoCards.MainAfterActivity;

/**
 * Left menu's comment: opens the app's store page to write a review.
 */
public class CommentClickListener extends RatingClickListener {

    /**
     * All behaviour is RatingClickListener's; only the type differs.
     */
    public CommentClickListener(MainAfterActivity activity) {
        super(activity);
    }
}
