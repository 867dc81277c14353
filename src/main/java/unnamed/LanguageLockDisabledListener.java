package unnamed;

import android.view.View;

import kuma.LingoCards.LanguageActivity;

/**
 * The lock button while the feature is locked: offers the shop.
 */
public class LanguageLockDisabledListener implements View.OnClickListener {

    public final LanguageActivity activity;

    public LanguageLockDisabledListener(LanguageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.globalClass.dialogShop(activity);
    }
}
