package unnamed;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import java.io.FileNotFoundException;
import java.util.List;

import kuma.LingoCards.Global.AllFunction;
import kuma.LingoCards.Global.GlobalClass;
import kuma.LingoCards.MainAfterActivity;
import kuma.LingoCards.Utils.TextToSpeechManager;
import kuma.lingocards.english.R;

/**
 * Dispatches main screen events by message code, after the base handler has seen the message.
 */
public class MainActivityHandler extends ActivityHandler {

    public final MainAfterActivity activity;

    public MainActivityHandler(MainAfterActivity mainActivity, Activity baseActivity) {

        super(baseActivity);
        activity = mainActivity;

    }

    @Override
    public void handleMessage(Message msg) {

        super.handleMessage(msg);

        switch (msg.what) {
        case 1:
            // 1. switch to Language Activity
            if (MainAfterActivity.getPageIndex(activity) != 0) return;
            MainAfterActivity.setPageIndex(activity, 1);
            // 2. read the message data
            Bundle bundle = msg.getData();
            // 2-1. read position from the data
            activity.reactState =
                    bundle.isEmpty() ? activity.reactState : bundle.getInt("position");
            // 2-2. read recall flag from the data
            boolean recall = bundle.isEmpty();
            // 3. get the record at the position
            CardRecord record = activity.cards.get(activity.reactState);
            double key = record.getTime();
            // if the word has no voice recording and no internet is available
            // notify(remind) the user that internet is required
            if (record.getValue("remarks").contains("no voice") &&
                    activity.globalV.getTTSStatus() == TextToSpeechManager.STATUS_NEEDS_NETWORK &&
                    !AllFunction.isConnectedtoInternet(activity.activity)) {
                Toast.makeText(activity.activity, activity.getString(
                        R.string.NSLS_INTERNET_IS_REQUIRED), Toast.LENGTH_SHORT).show();
                MainAfterActivity.setPageIndex(activity, 0);
                return;
            }
            activity.globalV.getHelper();
            String cardKey = record.getValue("key");
            // try the .m4a asset first, then the .mp3 asset,
            // and fall back to text-to-speech if neither exists

            // declare file descriptor (current media player uses asset file)
            AssetFileDescriptor afd = null;
            // the previous tap's player is released before it is replaced
            if (activity.mp != null) activity.mp.release();
            activity.mp = new MediaPlayer();
            String md5 = null;
            String path = null;
            String languagePath = GlobalClass.languageSourcePath();
            try {
                // asset path: first md5 character as folder, e.g. c/cfb40e806e4802288110a4d4e7a8930d
                md5 = AllFunction.md5(languagePath + "/" + cardKey + "/" + 0 + ".m4a");
                path = md5.substring(0, 1) + "/" + md5;
                afd = activity.assets.openFd(path);
            } catch (FileNotFoundException e) {
                try {
                    md5 = AllFunction.md5(languagePath + "/" + cardKey + "/" + 0 + ".mp3");
                    path = md5.substring(0, 1) + "/" + md5;
                    afd = activity.assets.openFd(path);
                } catch (FileNotFoundException ee) {
                    // When neither audio asset exists, afd stays null and the word is spoken by
                    // TTS instead, if TTS can play.
                    if (activity.globalV.ttsEnableToPlay(activity.activity)) {
                        // get the language code in order to get the word
                        // from the record and speak it
                        String code = GlobalClass.languageSourceCode();
                        String word = record.getValue(code);
                        activity.globalV.speakWords(word);
                    }
                } catch (Exception ee) {
                    Log.e(activity.logTag, "Error with " + ee.getMessage());
                }
            } catch (Exception e) {

                Log.e(activity.logTag, "Error with " + e.getMessage());
            }
            // play the desired audio file
            AllFunction.mediaPlayerSetup(activity.mp, afd, 1f);

            // send intent activity
            activity.sendLanguageActivityIntent(cardKey, key, recall);
            return;

        case 2:
            // 1. check lock
            // 1-1. returns if program is locked
            if (activity.globalV.getModeLock()) {
                return;
            }
            // 2. check mode content
            // 2-1. check identify mode
            if (activity.globalV.getModeContent() == 1) {
                // 2-1-1. save position passed from the message
                activity.reactState = msg.getData().getInt("position");
                // 2-1-2. show the dialog or adview
                activity.globalV.dialog_options(activity.activity, true);
                return;
            }
            // 2-2. pick a random card
            activity.reactState = AllFunction.randomDisplay(activity.cards,
                    MainAfterActivity.getDisplayIndex(activity));
            // 2-3. show the dialog
            activity.globalV.dialogShop(activity.activity);
            return;

        case 3:
            // 1. save the scroll position
            activity.scrollPosition = MainAfterActivity.getCoverFlow(activity).getScrollPosition();
            // 2. get language information from the message
            bundle = msg.getData();
            String languageCode = bundle.getString("selectLanguageCode");
            String sourcePath = bundle.getString("selectLanguagePath");
            // 2-2. pass language code and path to settings
            activity.globalV.setSource(new String[] {languageCode, sourcePath});
            // 2-3. update title (info) and main image
            List<LanguageEntry> languages = activity.globalV.getLanguages();
            for (LanguageEntry eachLanguage : languages) {
                String code = eachLanguage.getValue("code");
                if (code.equals(languageCode)) {
                    activity.language.setText(eachLanguage.getValue("title"));
                    break;
                }
            }
            // 2-3-1. update main image
            int modeContent = activity.globalV.getModeContent();
            boolean helper = activity.globalV.getHelper();
            boolean multiple = GlobalClass.multipleOrNot();
            activity.loadSetMainImage(sourcePath, modeContent, helper, multiple);

            // 2-3-2. check if language source version alphabet or not
            //        readjust mode content if context changes
            if (!activity.globalV.getAlphabetOrNot() &&
                    activity.globalV.getModeContent() == 4) {
                activity.globalV.setModeContent(1);
                activity.bottomReact(1, activity.globalV.getAlphabetOrNot());
            }
            // 3. get the cards from the GlobalClass
            activity.cards = activity.globalV.getCards();
            // 3-1. get the display index from the cards
            MainAfterActivity.setDisplayIndex(activity,
                    AllFunction.mainDisplay(PlaybackClock.getTimer(), activity.cards));
            // 3-2. reset the CoverFlow
            activity.resetCoverflow();

            activity.buttomToolbarUpdate(
                    activity.globalV.getModeContent(), activity.globalV.getAlphabetOrNot());

            return;

        case 4:
            // Only updates the title, and leaves the title unchanged if no code matches.
            languageCode = msg.getData().getString("selectLanguageCode");
            languages = activity.globalV.getLanguages();
            for (LanguageEntry language : languages) {
                if (language.getValue("code").equals(languageCode)) {
                    activity.language.setText(language.getValue("title"));
                    break;
                }
            }
            return;



        case 6:
            // Unlike case 3, the scroll position is reset to the start before reloading the cards.
            activity.scrollPosition = 0;
            activity.cards = activity.globalV.getCards();
            MainAfterActivity.setDisplayIndex(activity,
                    AllFunction.mainDisplay(PlaybackClock.getTimer(), activity.cards));
            activity.resetCoverflow();

            activity.displayAdView();

            return;

        case 7:
            // Picks a random card before the ad dialog is requested.
            activity.reactState = AllFunction.randomDisplay(activity.cards,
                    MainAfterActivity.getDisplayIndex(activity));
            // 2. check adview availability
            activity.globalV.dialog_ads_request(activity.activity,
                    false, AllFunction.isConnectedtoInternet(activity.activity), 1);
            return;

        case 5:
            // The title comes straight from the global source title rather than from the language
            // list.
            activity.language.setText(GlobalClass.languageSourceTitle());
            return;
        }

    }

}
