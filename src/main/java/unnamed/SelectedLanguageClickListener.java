package unnamed;

import android.content.Intent;
import android.view.View;

import kuma.LingoCards.MainAfterActivity;
import kuma.LingoCards.MotherLanguageActivity;

/**
 * Left menu's language image: opens the mother-language picker; its choice returns as request 2.
 */
public class SelectedLanguageClickListener implements View.OnClickListener {

    public final MainAfterActivity activity;

    public SelectedLanguageClickListener(MainAfterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The picker's result reaches the activity's onActivityResult with request code 2; keep
        // that number distinct from other requests.
        activity.startActivityForResult(new Intent(activity, MotherLanguageActivity.class), 2);
    }
}
