package unnamed;

import android.view.View;

import kuma.LingoCards.PlayActivity;

/**
 * Bottom bar's collection button: back to the lesson's word list.
 */
public class LeftFirstMenuClickListener implements View.OnClickListener {

    public final PlayActivity activity;

    public LeftFirstMenuClickListener(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.generalBack();
    }
}
