package unnamed;

import android.view.View;

import kuma.LingoCards.MainAfterActivity;

/**
 * Bottom toolbar's website button: shows the website view (Back hides it).
 */
public class BottomRightFirstClickListener implements View.OnClickListener {

    public final MainAfterActivity activity;

    public BottomRightFirstClickListener(MainAfterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only makes it visible; webViewInit loaded the page earlier and hid it.
        activity.webview.setVisibility(View.VISIBLE);
    }
}
