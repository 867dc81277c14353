package unnamed;

import android.app.Activity;
import android.os.Message;

import kuma.LingoCards.LanguageActivity;

/**
 * The lesson list's UI events: a tapped item (PLAY_SINGLE) or a long-pressed one (PLAY_ALL), each
 * with its "Index"; any other message is the score store's report, which refreshes the XP bar and
 * the level text.
 */
public class LanguageUiHandler extends ActivityHandler {

    public static final int PLAY_SINGLE = 1;
    public static final int PLAY_ALL = 2;

    public final LanguageActivity activity;

    public LanguageUiHandler(LanguageActivity languageActivity, Activity baseActivity) {
        super(baseActivity);
        activity = languageActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case PLAY_SINGLE:
            // A missing "Index" reads as 0, the first item.
            activity.playSingle(msg.getData().getInt("Index"));
            return;
        case PLAY_ALL:
            activity.playAll(msg.getData().getInt("Index"));
            return;
        // Any code other than 1 or 2 lands here, so every other message sent to this handler
        // refreshes the bar.
        default:
            // The bar shows the XP within the current level, not the total.
            activity.topToolbar.progressBar.setProgress(PlaybackClock.getScore());
            activity.topToolbar.setProgressMax();
            // The level text is rebuilt from GlobalClass each time.
            activity.topToolbar.levelText.setText(activity.globalClass.levelBuild());
        }
    }
}
