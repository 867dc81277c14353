package unnamed;

import android.view.View;

import kuma.LingoCards.MainAfterActivity;

/**
 * Top toolbar's menu button: opens the left menu, or closes the menu that shows.
 */
public class ToolbarMenuClickListener implements View.OnClickListener {

    public final MainAfterActivity activity;

    public ToolbarMenuClickListener(MainAfterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // An open menu on either side is closed first; a second tap is needed to open the left
        // one.
        if (activity.menu.isMenuShowing()) {
            activity.menu.showContent();
        } else {
            activity.menu.showMenu();
        }
    }
}
