package unnamed;

import android.app.Activity;
import android.os.Message;

import kuma.LingoCards.Global.AllFunction;
import kuma.LingoCards.MainAfterActivity;

/**
 * The main screen's handler for the shop, ad and sign-in dialogs (registered with
 * GlobalClass.defineFinishedListener). Codes: 7 = the math gate of a locked card was passed (ask for
 * the ad, whose OK sends 1); 1 = open the card at reactState as a temporary unlock; 8 = the sign-in
 * state changed (the locks change, so the covers are rebuilt).
 */
public class FinishedHandler extends ActivityHandler {

    public final MainAfterActivity activity;

    public FinishedHandler(MainAfterActivity mainActivity, Activity baseActivity) {
        super(baseActivity);
        activity = mainActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 7:
            // Code 1 is what the ad dialog's OK sends back to this handler.
            activity.globalV.dialog_ads_request(activity, false,
                    AllFunction.isConnectedtoInternet(activity), 1);
            return;
        case 1:
            // Relayed to UIHandler as its own message 1, which opens the card.
            activity.UIHandler.sendEmptyMessage(1);
            return;
        case 8:
            // The locks depend on sign-in, so the covers are rebuilt rather than relabelled. Other
            // codes are ignored.
            activity.resetCoverflow();
            return;
        }
    }
}
