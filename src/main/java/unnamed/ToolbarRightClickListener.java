package unnamed;

import kuma.LingoCards.MainAfterActivity;

/**
 * Top toolbar's star: opens the shop.
 */
public class ToolbarRightClickListener extends ShopClickListener {

    /**
     * Same action as the left menu's shop: opens the shop dialog.
     */
    public ToolbarRightClickListener(MainAfterActivity activity) {
        super(activity);
    }
}
