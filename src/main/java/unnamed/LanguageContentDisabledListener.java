package unnamed;

import android.view.View;

import kuma.LingoCards.LanguageActivity;

/**
 * The autoplay button while the feature is locked: offers the shop.
 */
public class LanguageContentDisabledListener implements View.OnClickListener {

    public final LanguageActivity activity;

    public LanguageContentDisabledListener(LanguageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only offers the shop; nothing is played from this button.
        activity.globalClass.dialogShop(activity);
    }
}
