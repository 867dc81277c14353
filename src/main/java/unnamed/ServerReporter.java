/*
 * Posts a comment about one card to the server's report path on a background thread. The server's
 * reply, or the error text, goes to the activity's finish notifier.
 */
package unnamed;

import java.io.IOException;

import kuma.LingoCards.PlayActivity;

/**
 * Sends a helper's comment on a card to the helpers' server.
 */
public class ServerReporter implements Runnable {

    public final PlayActivity activity;
    public final String base;
    public String card, comment;

    public ServerReporter(PlayActivity activity, boolean envServer) {
        this.activity = activity;
        // Resolved once here, so a later change to the server preference does not affect this
        // reporter.
        base = ServerRequester.baseUrl(activity, envServer);
    }

    public void report(LanguageItem item, String comment) {
        card = AudioCache.key(item);
        this.comment = comment;
        new Thread(this).start();
    }

    @Override
    public void run() {
        try {
            activity.finishNotifier.done(ServerRequester.send(base, "report", card, comment.getBytes("UTF-8")));
        } catch (IOException e) {
            activity.finishNotifier.done("Report failed: " + e.getMessage());
        }
    }
}
