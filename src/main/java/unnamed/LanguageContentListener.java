package unnamed;

import android.view.View;

import kuma.LingoCards.LanguageActivity;

/**
 * The bottom toolbar's autoplay button: plays the lesson's cards from the first (PlayActivity action 2).
 */
public class LanguageContentListener implements View.OnClickListener {

    public final LanguageActivity activity;

    public LanguageContentListener(LanguageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // 0 is the starting card and 2 the action PlayActivity treats as autoplay.
        activity.sendIntentToPlayActivity(0, 2);
    }
}
