package unnamed;

import android.app.Activity;
import android.os.Message;
import android.widget.Toast;

import kuma.LingoCards.Global.AllFunction;
import kuma.LingoCards.PlayActivity;

/**
 * The play screen's own messages: card taps from the pager, autoplay steps from the audio thread
 * and text-to-speech, level-ups from PlaybackClock, and the helper bar's timer and results.
 */
public class FinishedMessageHandler extends ActivityHandler {

    public static final int CARD_TAPPED = 1;   // arg1 = card index
    public static final int AUTOPLAY_PLAY = 2; // play the current page's card
    public static final int AUTOPLAY_NEXT = 3; // the card has been played: next page, or stop after the last
    public static final int TIMER = 5;         // arg1 = seconds recorded
    public static final int HELPER_DONE = 6;   // obj = text to show

    public final PlayActivity activity;

    public FinishedMessageHandler(PlayActivity playActivity, Activity baseActivity) {
        super(baseActivity);
        activity = playActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case CARD_TAPPED:
            activity.playSingle(msg.arg1, true);
            return;
        case AUTOPLAY_PLAY:
            int page = activity.viewPager.getCurrentItem();
            // In answer mode the page index is not the card index, so the adapter maps it;
            // otherwise the page is the card.
            activity.playSingle(activity.showAnswer ? activity.pagerAdapter.getCardId(page) : page, true);
            return;
        case AUTOPLAY_NEXT:
            int next = activity.viewPager.getCurrentItem() + 1;
            // After the last page autoplay stops instead of moving on.
            if (next < activity.pagerAdapter.getCount()) {
                activity.viewPager.setCurrentItem(next);
                activity.playAll(false);
            } else {
                ((PlayAllRunnable) activity.playRunnable).running = false;
                // Toolbar 1 is the plain card mode, as the card mode button sets it.
                activity.setToolbar(1);
            }
            return;
        case PlaybackClock.LEVEL_UP:
            AllFunction.levelUpMsg(activity, activity.globalClass.getAdNotShow(), false);
            return;
        case TIMER:
            // Example: arg1 = 75 shows 01:15; the progress bar gets the raw seconds, so its
            // maximum is in seconds too.
            activity.toolbarBottom.levelText.setText(String.format("%02d:%02d", msg.arg1 / 60, msg.arg1 % 60));
            activity.toolbarBottom.progressBar.setProgress(msg.arg1);
            return;
        case HELPER_DONE:
            Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_LONG).show();
        }
    }
}
