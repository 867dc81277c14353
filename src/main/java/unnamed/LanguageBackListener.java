package unnamed;

import android.view.View;

import kuma.LingoCards.LanguageActivity;

/**
 * The bottom toolbar's collection button: back to the main screen.
 */
public class LanguageBackListener implements View.OnClickListener {

    public final LanguageActivity activity;

    public LanguageBackListener(LanguageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Delegates to the activity's intent back to the main screen.
        activity.sendIntentBackToMainAfterActivity();
    }
}
