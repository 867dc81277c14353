package unnamed;

import android.view.View;

/**
 * The top bar's second left button of the single-language build: the shop of this app's content.
 */
public class MenuClickListener implements View.OnClickListener {

    public final ActionBarHelper helper;

    public MenuClickListener(ActionBarHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        // The shop dialog is built by the helper's globals and shown on its activity.
        helper.globals.dialogShop(helper.activity);
    }
}
