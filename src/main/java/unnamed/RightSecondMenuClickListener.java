/*
 * On a tap, sets showAnswer on the play activity, rebuilds its pager and switches its toolbar to
 * state 1.
 */
package unnamed;

import android.view.View;

import kuma.LingoCards.PlayActivity;

/**
 * Shuffle button: the looping pager of 200 random positions.
 */
public class RightSecondMenuClickListener implements View.OnClickListener {

    public final PlayActivity activity;

    public RightSecondMenuClickListener(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Set before the refresh so the rebuilt pager already sees it.
        activity.showAnswer = true;
        activity.viewpager_refresh();
        activity.setToolbar(1);
    }
}
