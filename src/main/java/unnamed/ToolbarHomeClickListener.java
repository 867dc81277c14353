package unnamed;

import android.view.View;

import kuma.LingoCards.MainAfterActivity;

/**
 * Bottom toolbar's magic box: a random unlocked card behind an ad (message 7).
 */
public class ToolbarHomeClickListener implements View.OnClickListener {

    public final MainAfterActivity activity;

    public ToolbarHomeClickListener(MainAfterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only posts message 7; the card and the ad are handled on UIHandler's thread.
        activity.UIHandler.sendEmptyMessage(7);
    }
}
