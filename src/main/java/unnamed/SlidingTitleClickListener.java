/*
 * Calls the main activity's about method when the bound view is tapped, ignoring which view it
 * was.
 */
package unnamed;

import android.view.View;

import kuma.LingoCards.MainAfterActivity;

/**
 * Left menu's title: opens the sign-in dialog.
 */
public class SlidingTitleClickListener implements View.OnClickListener {

    public final MainAfterActivity activity;

    public SlidingTitleClickListener(MainAfterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.about();
    }
}
