package unnamed;

import android.util.Pair;

import it.moondroid.coverflow.components.ui.containers.FeatureCoverFlow;

import kuma.LingoCards.MainAfterActivity;
import kuma.LingoCards.Utils.TextToSpeechManager;

/**
 * Shows the centred card's label (its level, "Coming soon", ...) in the large title, and clears
 * it while the covers move.
 */
public class CoverScrollListener implements FeatureCoverFlow.OnScrollPositionListener {

    public final MainAfterActivity activity;

    public CoverScrollListener(MainAfterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolledToPosition(int position) {
        // Any status other than statusUnavailable counts as having a voice.
        boolean noVoice = activity.globalV.getTTSStatus() == TextToSpeechManager.statusUnavailable;
        Pair<String, Boolean> label = RemarkLabelBuilder.buildLabel(activity,
                activity.cards.get(position), noVoice);
        // Only the label's text is used here; its Boolean part is not read.
        activity.lingocard.setText(label.first);
    }

    @Override
    public void onScrolling() {
        // Cleared while scrolling so a label never shows over a moving cover.
        activity.lingocard.setText("");
    }
}
