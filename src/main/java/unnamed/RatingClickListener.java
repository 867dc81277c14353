package unnamed;

import android.view.View;

import kuma.LingoCards.MainAfterActivity;

/**
 * The rating prompt (shown instead of the Facebook button after 100 plays): rates the app.
 */
public class RatingClickListener implements View.OnClickListener {

    public final MainAfterActivity activity;

    public RatingClickListener(MainAfterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The view is not used, so StarClickListener reuses this for the menu's star.
        activity.clickRating();
    }
}
