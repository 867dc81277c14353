package unnamed;

import android.view.View;

import kuma.LingoCards.LanguageActivity;

/**
 * The top toolbar's star button: the shop.
 */
public class LanguageTopLanguageListener implements View.OnClickListener {

    public final LanguageActivity activity;

    public LanguageTopLanguageListener(LanguageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.globalClass.dialogShop(activity);
    }
}
