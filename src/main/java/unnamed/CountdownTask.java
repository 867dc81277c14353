package unnamed;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

/**
 * Shows the level-up dialog's countdown on the UI thread. TICK (seconds left in arg1) shows the
 * countdown text with the count; DONE shows the close text and lets a tap on it close the dialog.
 */
public class CountdownTask extends Handler implements View.OnClickListener {

    public static final int TICK = 1;
    public static final int DONE = 2;

    public final TextView countdownView;
    public final String countdownText;
    public final String closeText;
    public final AlertDialog dialog;

    public CountdownTask(TextView countdownView, String countdownText, String closeText, AlertDialog dialog) {
        // Bound to the main looper, so messages can be sent from any thread while the views are
        // only touched on the UI thread.
        super(Looper.getMainLooper());
        this.countdownView = countdownView;
        this.countdownText = countdownText;
        this.closeText = closeText;
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case TICK:
            // With arg1 = 3 the view reads countdownText followed by " 3".
            countdownView.setText(countdownText + " " + msg.arg1);
            break;
        case DONE:
            countdownView.setText(closeText);
            // A tap closes the dialog only after DONE has set this listener.
            countdownView.setOnClickListener(this);
            break;
        }
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
