package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import kuma.LingoCards.Global.AllFunction;
import kuma.lingocards.english.R;

/**
 * A tap on another language's app (right menu): opens that app if it is installed, otherwise its
 * store page.
 */
public class LanguageSwitchClickListener implements View.OnClickListener {

    public final LanguageMenuAdapter adapter;
    public final String pkgName;

    public LanguageSwitchClickListener(LanguageMenuAdapter adapter, String pkgName) {
        this.adapter = adapter;
        this.pkgName = pkgName;
    }

    @Override
    public void onClick(View view) {
        // The adapter's activity is the one that closes when the other app starts.
        open(LanguageMenuAdapter.getActivity(adapter), pkgName);
    }

    /**
     * Launches the installed app with "Launch_Already" and closes this one; else, when online,
     * opens its store page.
     */
    public static void open(Activity activity, String pkgName) {
        if (AllFunction.isPackageExisted(pkgName, activity)) {
            Intent launch = activity.getPackageManager().getLaunchIntentForPackage(pkgName);
            launch.putExtra("Launch_Already", true);
            activity.startActivity(launch);
            // This app finishes only when the other app was launched; the store and offline paths
            // keep it open.
            activity.finish();
        } else if (AllFunction.isConnectedtoInternet(activity)) {
            // The store page is tried only when a connection is reported.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkgName)));
        } else {
            // The app is not installed and there is no connection, so only a long toast shows and
            // nothing opens.
            Toast.makeText(activity, R.string.NSLS_INTERNET_IS_REQUIRED, Toast.LENGTH_LONG).show();
        }
    }
}
