/*
 * Sends a tap on the right menu's title to the store's publisher search, built from the company
 * string resource, or shows a long toast when the device is offline.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import kuma.LingoCards.Global.AllFunction;
import kuma.LingoCards.MainAfterActivity;
import kuma.lingocards.english.R;

/**
 * Right menu's title: opens the store's list of the company's apps when online.
 */
public class MoreLanguagesClickListener implements View.OnClickListener {

    public final MainAfterActivity activity;

    public MoreLanguagesClickListener(MainAfterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (AllFunction.isConnectedtoInternet(activity)) {
            // The query "pub:" followed by the company resource asks the store to list every app
            // published under that name.
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://search?q=pub:" + activity.getString(R.string.company))));
        } else {
            Toast.makeText(activity, R.string.NSLS_INTERNET_IS_REQUIRED, Toast.LENGTH_LONG).show();
        }
    }
}
