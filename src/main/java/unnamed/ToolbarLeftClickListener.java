package unnamed;

import android.view.View;

import kuma.LingoCards.MainAfterActivity;

/**
 * Top toolbar's right button: opens the right menu (the other language apps), or closes the menu
 * that shows.
 */
public class ToolbarLeftClickListener implements View.OnClickListener {

    public final MainAfterActivity activity;

    public ToolbarLeftClickListener(MainAfterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // isMenuShowing covers either side, so a tap while the left menu is open closes it rather
        // than switching menus.
        if (activity.menu.isMenuShowing()) {
            activity.menu.showContent();
        } else {
            activity.menu.showSecondaryMenu();
        }
    }
}
