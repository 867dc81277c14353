package unnamed;

import android.view.View;

import kuma.LingoCards.MainAfterActivity;

/**
 * Top toolbar's star: opens the shop.
 */
public class ToolbarRightClickListener implements View.OnClickListener {

    public final MainAfterActivity activity;

    public ToolbarRightClickListener(MainAfterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.globalV.dialogShop(activity);
    }
}
