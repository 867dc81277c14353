package unnamed;

import kuma.LingoCards.MainAfterActivity;

/**
 * Left menu's star: rates the app.
 */
public class StarClickListener extends RatingClickListener {

    /**
     * Same action as the rating prompt: clickRating on the activity.
     */
    public StarClickListener(MainAfterActivity activity) {
        super(activity);
    }
}
