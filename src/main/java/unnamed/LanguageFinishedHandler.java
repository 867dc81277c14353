package unnamed;

import android.app.Activity;
import android.os.Message;
import android.view.View;

import kuma.LingoCards.Global.AllFunction;
import kuma.LingoCards.LanguageActivity;

/**
 * The lesson list's results from GlobalClass dialogs. 7 = a grown-up's sum was solved: in lock mode
 * (the unlock button's gate) lock mode ends and the toolbars and ad come back; otherwise (the gate
 * of dialog_options on a locked item) the ad request follows, as on the main screen. 1 = the ad
 * request's OK: a temporary unlock of the list.
 */
public class LanguageFinishedHandler extends ActivityHandler {

    public final LanguageActivity activity;

    public LanguageFinishedHandler(LanguageActivity languageActivity, Activity baseActivity) {
        super(baseActivity);
        activity = languageActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 7:
            // Lock mode means the sum came from the unlock button's gate.
            if (activity.globalClass.getModeLock()) {
                activity.globalClass.setModeLock(false);
                // The pending hide is cancelled first, or it would hide the toolbars again right
                // after they are shown.
                activity.delayHandler.removeCallbacks(activity.hideRunnable);
                activity.updateLockButtons();
                activity.controlAdView();
                // These five views are exactly the ones LanguageHideRunnable hides.
                activity.topToolbar.toolbar.setVisibility(View.VISIBLE);
                activity.bottomToolbar.leftFirstMenu.setVisibility(View.VISIBLE);
                activity.bottomToolbar.centerMenu.setVisibility(View.VISIBLE);
                activity.bottomToolbar.rightSecondMenu.setVisibility(View.VISIBLE);
                activity.bottomToolbar.rightFirstMenu.setVisibility(View.VISIBLE);
            } else {
                // Answered later with code 1 when the ad request's OK is pressed.
                activity.globalClass.dialog_ads_request(activity.activity, false, AllFunction.isConnectedtoInternet(activity.activity), 1);
            }
            return;
        case 1:
            activity.tmpUnlock = true;
            // Same count as LanguageAfterPlayRunnable under tmpUnlock, e.g. 24 items in 4 columns
            // gives 6.
            activity.displayCount = activity.items.size() / activity.globalClass.columns;
            activity.RecyclerView_Set_Refresh();
        }
    }
}
