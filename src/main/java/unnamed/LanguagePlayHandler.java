package unnamed;

import android.app.Activity;
import android.os.Message;

import kuma.LingoCards.LanguageActivity;

/**
 * Message 1 (from LanguageActivity.playAll, data "Index"): open the cards playing on from that
 * item (PlayActivity action 2).
 */
public class LanguagePlayHandler extends ActivityHandler {

    public final LanguageActivity activity;

    public LanguagePlayHandler(LanguageActivity languageActivity, Activity baseActivity) {
        super(baseActivity);
        activity = languageActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            // A message without "Index" reads 0, so play starts at the first item; 2 is the
            // action.
            activity.sendIntentToPlayActivity(msg.getData().getInt("Index"), 2);
        }
    }
}
