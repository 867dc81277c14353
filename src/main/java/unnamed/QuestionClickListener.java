/*
 * Forwards any tap on its view to the activity's tutorial method. The activity is fixed at
 * construction and the view is ignored.
 */
package unnamed;

import android.view.View;

import kuma.LingoCards.MainAfterActivity;

/**
 * Left menu's question mark: opens the tutorial.
 */
public class QuestionClickListener implements View.OnClickListener {

    public final MainAfterActivity activity;

    public QuestionClickListener(MainAfterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.tutorial();
    }
}
