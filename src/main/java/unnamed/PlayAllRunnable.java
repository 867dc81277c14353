package unnamed;

import android.content.res.AssetFileDescriptor;

import java.io.IOException;

import kuma.LingoCards.PlayActivity;

/**
 * One autoplay step on the audio thread: the UI thread plays the current page's card; a card
 * with an audio file is waited for here, one spoken by text-to-speech ends in
 * onUtteranceCompleted. Either end moves autoplay on (FinishedMessageHandler's AUTOPLAY_NEXT).
 */
public class PlayAllRunnable implements Runnable {

    public final PlayActivity activity;
    /** Autoplay is running: set by each step, cleared after the last card. */
    public volatile boolean running = false;

    public PlayAllRunnable(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        running = true;
        int page = activity.viewPager.getCurrentItem();
        // With answers shown, the page number goes through getCardId to find the card.
        AssetFileDescriptor afd = (AssetFileDescriptor) activity.getFileDescriptor(activity.pageItems.get(activity.showAnswer ? activity.pagerAdapter.getCardId(page) : page));
        // Sent before the audio check, so cards spoken by text-to-speech are played too.
        PlayActivity.finishedHandler.sendEmptyMessage(FinishedMessageHandler.AUTOPLAY_PLAY);
        if (afd == null) {
            // No AUTOPLAY_NEXT is sent from here; the end of text-to-speech moves autoplay on.
            return;
        }
        try {
            // The descriptor is only used to tell whether there is audio, so it is closed at once.
            afd.close();
            // The player starts on its own thread: give it time, then wait for the end.
            Thread.sleep(500);
            // The wait also stops when the player is gone.
            while (activity.mediaPlayer != null && activity.mediaPlayer.isPlaying()) {
                Thread.sleep(100);
            }
            PlayActivity.finishedHandler.sendEmptyMessage(FinishedMessageHandler.AUTOPLAY_NEXT);
        } catch (IOException | InterruptedException e) {
            // An interrupt ends the wait without AUTOPLAY_NEXT, so autoplay stops there.
            Logger.log(e.getMessage());
        }
    }
}
