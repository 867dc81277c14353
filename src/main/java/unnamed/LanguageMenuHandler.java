/*
 * Turns message code 1 into a showContent call on the main screen's menu; every other code is
 * ignored, and the base ActivityHandler receives only the base activity.
 */
package unnamed;

import android.app.Activity;
import android.os.Message;

import kuma.LingoCards.MainAfterActivity;

/**
 * The right menu's handler. Code 1 (CurrentLanguageClickListener): close the menu.
 */
public class LanguageMenuHandler extends ActivityHandler {

    public final MainAfterActivity activity;

    public LanguageMenuHandler(MainAfterActivity mainActivity, Activity baseActivity) {
        super(baseActivity);
        activity = mainActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            activity.menu.showContent();
        }
    }
}
