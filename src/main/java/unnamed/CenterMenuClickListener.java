package unnamed;

import android.view.View;

import kuma.LingoCards.PlayActivity;

/**
 * Card mode button: the plain pager of the lesson's cards.
 */
public class CenterMenuClickListener implements View.OnClickListener {

    public final PlayActivity activity;

    public CenterMenuClickListener(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The flag is cleared before the refresh so the pager rebuilds in plain card mode.
        activity.showAnswer = false;
        activity.viewpager_refresh();
        activity.setToolbar(1);
    }
}
