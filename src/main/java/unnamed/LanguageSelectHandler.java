package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import kuma.LingoCards.MotherLanguageActivity;

/**
 * Handles a pick in the mother-language picker. SELECT carries the list position in arg1. On a
 * first run ("mother" extra given) the code is saved and the main screen opens; otherwise the pick
 * is returned as "<code>_balloon.png", the form MainAfterActivity's request-code-2 result expects.
 */
public class LanguageSelectHandler extends Handler {

    public static final int SELECT = 1;

    public final MotherLanguageActivity activity;

    public LanguageSelectHandler(MotherLanguageActivity activity) {
        // Bound to the main looper, so the handling always runs on the UI thread.
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // A pick that arrives after the picker began closing is dropped.
        if (msg.what != SELECT || activity.isFinishing()) return;
        // arg1 must be a valid position in the language list.
        LanguageEntry entry = (LanguageEntry) MotherLanguageActivity.getLanguageList(activity).get(msg.arg1);
        activity.languageCode = entry.getValue("code");
        activity.languageName = entry.getValue("title");
        // A non-null mother language saves the pick and opens the main screen; otherwise "en" goes
        // back as "en_balloon.png".
        if (MotherLanguageActivity.getMotherLanguage(activity) != null) {
            activity.saveLanguageAndStart(activity.languageCode);
        } else {
            activity.returnLanguage(activity.languageCode + "_balloon.png");
        }
    }
}
