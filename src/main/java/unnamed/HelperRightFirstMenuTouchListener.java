/*
 * Records the current page's card while the button is held. A press starts the audio cache and a
 * worker thread for the timer. Lifting the finger or a cancelled gesture stops the recording.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import java.io.IOException;

import kuma.LingoCards.PlayActivity;

/**
 * Helper bar's record button: records the current card into the cache while it is held, with the
 * timer ticking on a worker thread.
 */
public class HelperRightFirstMenuTouchListener implements View.OnTouchListener {

    public final PlayActivity activity;

    public HelperRightFirstMenuTouchListener(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Without the recording permission a press does nothing.
        if (event.getAction() == MotionEvent.ACTION_DOWN && activity.permissionGranted) {
            try {
                activity.audioCache.start(activity.pageItems.get(activity.viewPager.getCurrentItem()));
                activity.workerThread = new Thread(new WorkerRunnable(activity));
                activity.workerThread.start();
            } catch (IOException e) {
                activity.finishNotifier.done("Recording failed: " + e.getMessage());
            }
        } else if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) && activity.audioCache.recording) {
            activity.audioCache.stop();
        }
        // Consuming every event, the down included, keeps the later up or cancel coming here.
        return true;
    }
}
