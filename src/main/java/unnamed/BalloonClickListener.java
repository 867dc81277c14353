package unnamed;

import android.view.View;

import kuma.LingoCards.MainAfterActivity;

/**
 * Balloon tap: opens the left menu, where the mother language can be changed.
 */
public class BalloonClickListener implements View.OnClickListener {

    public final MainAfterActivity activity;

    public BalloonClickListener(MainAfterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The tap only opens the menu; the language is changed there.
        activity.menu.showMenu();
    }
}
