package unnamed;

import android.view.View;

import kuma.LingoCards.TutorialActivity;

/**
 * A tap on a tutorial page closes the tutorial; swiping turns the pages.
 */
public class TutorialImageClickListener implements View.OnClickListener {

    public final TutorialActivity activity;

    public TutorialImageClickListener(TutorialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A tap finishes the activity; page swipes go to the pager, not here.
        activity.finish();
    }
}
