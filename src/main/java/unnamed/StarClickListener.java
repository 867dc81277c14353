package unnamed;

import android.view.View;

import kuma.LingoCards.MainAfterActivity;

/**
 * Left menu's star: rates the app.
 */
public class StarClickListener implements View.OnClickListener {

    public final MainAfterActivity activity;

    public StarClickListener(MainAfterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.clickRating();
    }
}
