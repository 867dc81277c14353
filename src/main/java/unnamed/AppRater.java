package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * The "rate this app" prompt. Its state lives in the preferences "<package>.appirater": once the
 * user has rated or declined ("dontshowagain"), it is not shown again.
 */
public class AppRater {

    /**
     * Asks for a rating once the user has played enough (due), unless rated or declined before.
     * marketUrl is the app's store page, which rate() opens.
     */
    public static void show(Context context, String appName, String marketUrl, boolean due) {
        // The prompt's state has its own preferences file, kept apart from "Score".
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName() + ".appirater",
                Context.MODE_PRIVATE);
        // Not due, or rated or declined before: no dialog.
        if (!due || prefs.getBoolean("dontshowagain", false)) return;
        // One listener serves Rate and No thanks; onClick tells them apart by the button.
        ChoiceListener choice = new ChoiceListener(context, prefs.edit());
        // Later has no listener, so nothing is stored and the prompt comes back the next time it
        // is due.
        new AlertDialog.Builder(context)
                .setTitle("Rate " + appName)
                .setMessage("If you enjoy " + appName + ", please take a moment to rate it.")
                .setPositiveButton("Rate", choice)
                .setNeutralButton("Later", null)
                .setNegativeButton("No, thanks", choice)
                .show();
    }

    /** Opens the app's store page and records that the user rated. */
    public static void rate(Context context, SharedPreferences.Editor editor) {
        context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + context.getPackageName())));
        // Written only after startActivity returns.
        editor.putBoolean("dontshowagain", true).commit();
    }

    /** The prompt's Rate and No-thanks buttons. */
    public static class ChoiceListener implements DialogInterface.OnClickListener {

        public final Context context;
        public final SharedPreferences.Editor editor;

        public ChoiceListener(Context context, SharedPreferences.Editor editor) {
            this.context = context;
            this.editor = editor;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Any other button here is No thanks, which stores the same flag as rating.
            if (which == DialogInterface.BUTTON_POSITIVE) {
                rate(context, editor);
            } else {
                editor.putBoolean("dontshowagain", true).commit();
            }
        }
    }
}
