package unnamed;

import android.view.View;

import kuma.LingoCards.MainAfterActivity;

/**
 * Left menu's comment: opens the app's store page to write a review.
 */
public class CommentClickListener implements View.OnClickListener {

    public final MainAfterActivity activity;

    public CommentClickListener(MainAfterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.clickRating();
    }
}
