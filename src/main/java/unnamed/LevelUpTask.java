package unnamed;

/**
 * The level-up dialog's countdown, started on its own thread: it schedules one TICK a second on
 * the CountdownTask and then DONE. With an ad shown the countdown lasts AD_SECONDS, so the ad stays
 * in view; without one the dialog can be closed at once.
 */
public class LevelUpTask implements Runnable {

    public static final int AD_SECONDS = 5;

    public final boolean decideAd;
    public final CountdownTask countdown;

    public LevelUpTask(boolean decideAd, CountdownTask countdown) {
        this.decideAd = decideAd;
        this.countdown = countdown;
    }

    @Override
    public void run() {
        // With an ad, TICK 5 goes at 0 ms and 4 at 1000 ms, down to 1 at 4000 ms, with DONE at
        // 5000 ms.
        int seconds = decideAd ? AD_SECONDS : 0;
        for (int i = 0; i < seconds; i++) {
            countdown.sendMessageDelayed(countdown.obtainMessage(CountdownTask.TICK, seconds - i, 0), i * 1000L);
        }
        // Without an ad, no TICK is sent and DONE goes out at once.
        countdown.sendEmptyMessageDelayed(CountdownTask.DONE, seconds * 1000L);
    }
}
