/*
 * On any tap, opens the shop dialog through the activity's global object, passing the activity as
 * the dialog's owner.
 */
package unnamed;

import android.view.View;

import kuma.LingoCards.MainAfterActivity;

/**
 * Left menu's shop: opens the shop.
 */
public class ShopClickListener implements View.OnClickListener {

    public final MainAfterActivity activity;

    public ShopClickListener(MainAfterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.globalV.dialogShop(activity);
    }
}
