package kuma.LingoCards.Utils;

import android.app.Activity;
import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;

import java.util.Locale;

/**
 * Android's text-to-speech for the language being learnt. The status starts as not ready and
 * is settled once the engine has started and the language is set.
 */
public class TextToSpeechManager implements TextToSpeech.OnInitListener {

    public static final int STATUS_NOT_READY = 0;
    public static final int STATUS_READY = 1;
    public static final int STATUS_NEEDS_NETWORK = 2;
    public static final int statusUnavailable = 3;

    private final TextToSpeech tts;
    private Locale locale;
    /**
     * Stays not ready until the engine calls onInit, which happens after the constructor returns.
     */
    private int status = STATUS_NOT_READY;

    public TextToSpeechManager(Context context, Locale locale) {
        // Set before the engine is created because onInit reads it.
        this.locale = locale;
        tts = new TextToSpeech(context, this);
    }

    @Override
    public void onInit(int result) {
        if (result == TextToSpeech.SUCCESS)
            setLanguage(locale);
        else
            status = statusUnavailable;
    }

    public void setLanguage(Locale locale) {
        this.locale = locale;
        int result = tts.setLanguage(locale);
        // Read after setLanguage, so this is the voice of the new language.
        Voice voice = tts.getVoice();
        // Only these two results mean the language cannot be spoken; any other result counts as
        // ready or network-bound.
        if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED)
            status = statusUnavailable;
        else if (voice != null && voice.isNetworkConnectionRequired())
            status = STATUS_NEEDS_NETWORK;
        else
            status = STATUS_READY;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Whether a word can be spoken now. An activity that listens for utterances is told when the
     * word has been spoken.
     */
    @SuppressWarnings("deprecation")
    public boolean enableToPlay(Activity activity, boolean online) {
        // The listener is replaced on every call, so only the latest activity is told.
        if (activity instanceof TextToSpeech.OnUtteranceCompletedListener)
            tts.setOnUtteranceCompletedListener((TextToSpeech.OnUtteranceCompletedListener) activity);
        else
            tts.setOnUtteranceProgressListener(null);   // a wrapped null listener would throw on onDone
        // Not ready and unavailable always give false; a network voice needs the online flag.
        return status == STATUS_READY || (status == STATUS_NEEDS_NETWORK && online);
    }

    public boolean isSpeaking() {
        return tts.isSpeaking();
    }

    public void speak(String words) {
        // QUEUE_FLUSH drops any word still queued. The words are also the utterance id, so the
        // completion listener receives the spoken text.
        tts.speak(words, TextToSpeech.QUEUE_FLUSH, null, words);
    }
}
