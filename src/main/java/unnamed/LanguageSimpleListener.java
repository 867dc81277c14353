package unnamed;

import android.view.View;

import kuma.LingoCards.LanguageActivity;

/**
 * The unlock button, shown in lock mode: a grown-up's sum guards it, as in PlayActivity. A right
 * answer sends 7 to LanguageFinishedHandler, which turns lock mode off.
 */
public class LanguageSimpleListener implements View.OnClickListener {

    public final LanguageActivity activity;

    public LanguageSimpleListener(LanguageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Shares the grown-ups' sum dialog with PlayActivity's unlock button; Cancel leaves lock
        // mode on.
        LockOpenClickListener.askGrownUp(activity, activity.globalClass);
    }
}
