package unnamed;

import kuma.LingoCards.PlayActivity;

/**
 * The recording timer: while the cache records, sends the elapsed seconds to the finished
 * handler once a second.
 */
public class WorkerRunnable implements Runnable {

    public final PlayActivity activity;

    public WorkerRunnable(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The flag is checked once a second, so the timer stops up to a second after recording
        // ends.
        for (int seconds = 0; activity.audioCache.recording; seconds++) {
            // The seconds go in arg1: 0, 1, 2, and so on. An interrupt ends the timer.
            PlayActivity.finishedHandler.obtainMessage(FinishedMessageHandler.TIMER, seconds, 0).sendToTarget();
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
