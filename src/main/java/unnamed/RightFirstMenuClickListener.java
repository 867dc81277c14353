/*
 * Starts playback of all cards by calling playAll(true) on the stored play activity whenever the
 * bound view is tapped.
 */
package unnamed;

import android.view.View;

import kuma.LingoCards.PlayActivity;

/**
 * Autoplay button: plays every card from the first.
 */
public class RightFirstMenuClickListener implements View.OnClickListener {

    public final PlayActivity activity;

    public RightFirstMenuClickListener(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.playAll(true);
    }
}
