package unnamed;

import kuma.LingoCards.Global.AllFunction;
import kuma.LingoCards.LanguageActivity;

/**
 * Runs shortly after a word is played: if the word raised the level, shows the level-up dialog
 * and shows the list again with the items the new level opens.
 */
public class LanguageAfterPlayRunnable implements Runnable {

    public final LanguageActivity activity;

    public LanguageAfterPlayRunnable(LanguageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.levelUp) {
            AllFunction.levelUpMsg(activity, activity.globalClass.getAdNotShow(), false);
            // Under a temporary unlock the count is items over columns, e.g. 24 items in 4 columns
            // gives 6; otherwise it follows the new level.
            activity.displayCount = activity.tmpUnlock ? activity.items.size() / activity.globalClass.columns
                    : AllFunction.displayCal(activity.items, activity.levels, activity.items.size(), activity.level);
            activity.RecyclerView_Set_Refresh();
        }
    }
}
