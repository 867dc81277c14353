package unnamed;

import android.view.View;

import kuma.LingoCards.LanguageActivity;

/**
 * The top toolbar's back button: back to the main screen.
 */
public class LanguageTopBackListener implements View.OnClickListener {

    public final LanguageActivity activity;

    public LanguageTopBackListener(LanguageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.sendIntentBackToMainAfterActivity();
    }
}
