package unnamed;

import android.content.SharedPreferences;
import android.os.Handler;

/**
 * The one score store: XP in the current level (score), all XP (total score) and the level,
 * whose fraction is the share of the level's XP already earned. Seeded from and saved to the
 * "Score" preferences.
 */
public class PlaybackClock {

    /** Sent to the handler given by setHandler when the level rises. */
    public static final int LEVEL_UP = 4;

    private static int score, totalScore;
    /**
     * Level 1 with no XP until load is called.
     */
    private static float level = 1f;
    private static Handler handler;

    public static synchronized void load(SharedPreferences p) {
        score = p.getInt("score", 0);
        totalScore = p.getInt("total_score", 0);
        level = p.getFloat("level", 1f);
    }

    public static synchronized int getScore() {
        return score;
    }

    public static synchronized int getTotalScore() {
        return totalScore;
    }

    /** The level with its fraction, e.g. 2.4 = level 2 with 4 of its 10 XP earned. */
    public static synchronized float getLevel() {
        return level;
    }

    /** The level as a whole number. */
    public static synchronized int getTimer() {
        return (int) level;
    }

    /** XP a level takes: 5 per level number, so level 1 takes 5 and level 2 takes 10. */
    public static synchronized int getProgressMax() {
        return 5 * getTimer();
    }

    /** Adds one XP; returns true, and tells the handler, when that completes the level. */
    public static synchronized boolean increaseScore() {
        score++;
        totalScore++;
        int whole = getTimer();
        // Compared against the current level's size: level 2 needs 10, so score 4 gives level 2.4.
        if (score < getProgressMax()) {
            level = whole + (float) score / getProgressMax();
            return false;
        }
        // At level 2, score 10 resets score to 0 and sets the level to 3.0.
        score = 0;
        level = whole + 1;
        // Without a handler the level still rises; only the message is skipped.
        if (handler != null)
            handler.sendEmptyMessage(LEVEL_UP);
        return true;
    }

    public static synchronized void setHandler(Handler h) {
        handler = h;
    }
}
