package unnamed;

import kuma.LingoCards.PlayActivity;

/**
 * Text-to-speech has spoken a card: during autoplay, move on to the next one.
 */
public class UtteranceCompletedRunnable implements Runnable {

    public final PlayActivity activity;

    public UtteranceCompletedRunnable(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The cast requires playRunnable to be a PlayAllRunnable. When autoplay has stopped,
        // nothing is sent.
        if (((PlayAllRunnable) activity.playRunnable).running) {
            PlayActivity.finishedHandler.sendEmptyMessage(FinishedMessageHandler.AUTOPLAY_NEXT);
        }
    }
}
