package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import kuma.LingoCards.Global.AllFunction;
import kuma.LingoCards.MainAfterActivity;
import kuma.lingocards.english.R;

/**
 * Opens the app's Facebook page when online.
 */
public class FacebookIconClickListener implements View.OnClickListener {

    public final MainAfterActivity activity;

    public FacebookIconClickListener(MainAfterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (AllFunction.isConnectedtoInternet(activity)) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(activity.getString(R.string.facebook_url))));
        } else {
            Toast.makeText(activity, R.string.NSLS_INTERNET_IS_REQUIRED, Toast.LENGTH_LONG).show();
        }
    }
}
