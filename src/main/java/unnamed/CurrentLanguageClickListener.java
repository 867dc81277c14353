package unnamed;

import android.view.View;

/**
 * A tap on this app's own row of the right menu: nothing to switch to, so the menu closes
 * (message 1 to the menu's handler).
 */
public class CurrentLanguageClickListener implements View.OnClickListener {

    public final LanguageMenuAdapter adapter;

    public CurrentLanguageClickListener(LanguageMenuAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // Message 1 carries no data; the menu's handler closes the menu without switching.
        LanguageMenuAdapter.getHandler(adapter).sendEmptyMessage(1);
    }
}
