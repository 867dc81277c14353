package unnamed;

import android.os.Handler;

/**
 * Tells the play screen's handler that a helper job (recording, upload, report, request) has
 * ended, with the text to show. Safe to call from any thread.
 */
public class FinishNotifier {

    public final Handler handler;

    public FinishNotifier(Handler handler) {
        this.handler = handler;
    }

    public void done(String text) {
        // Posted to the handler's own thread, where the text is shown as a toast.
        handler.obtainMessage(FinishedMessageHandler.HELPER_DONE, text).sendToTarget();
    }
}
