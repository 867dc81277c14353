package unnamed;

import android.view.View;

import kuma.LingoCards.PlayActivity;

/**
 * The dimmed lock button of a user without the paid features: the shop.
 */
public class DisabledLockCloseClickListener implements View.OnClickListener {

    public final PlayActivity activity;

    public DisabledLockCloseClickListener(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.globalClass.dialogShop(activity);
    }
}
