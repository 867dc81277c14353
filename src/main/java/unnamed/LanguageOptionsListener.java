package unnamed;

import android.view.View;

import kuma.LingoCards.LanguageActivity;

/**
 * The bottom toolbar's card button: the lesson's cards from the first (PlayActivity action 1).
 */
public class LanguageOptionsListener implements View.OnClickListener {

    public final LanguageActivity activity;

    public LanguageOptionsListener(LanguageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Index 0 is the first card; action 1 is PlayActivity's play-from-first mode.
        activity.sendIntentToPlayActivity(0, 1);
    }
}
