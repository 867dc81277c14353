/*
 * Plays back the helper's recording of the card shown in the pager, taking its file from the audio
 * cache.
 */
package unnamed;

import android.view.View;

import java.io.IOException;

import kuma.LingoCards.PlayActivity;

/**
 * Helper bar's play button: plays back the current card's recording from the cache.
 */
public class HelperLeftFirstMenuClickListener implements View.OnClickListener {

    public final PlayActivity activity;

    public HelperLeftFirstMenuClickListener(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // Reset first, so the shared player takes a new source whatever state it was left in.
            activity.mediaPlayer.reset();
            activity.mediaPlayer.setDataSource(activity.audioCache.file(activity.pageItems.get(activity.viewPager.getCurrentItem())).getPath());
            activity.mediaPlayer.prepare();
            activity.mediaPlayer.start();
        } catch (IOException e) {
            // A failed source or prepare becomes a toast through the play screen's handler.
            activity.finishNotifier.done("Nothing recorded for this card");
        }
    }
}
