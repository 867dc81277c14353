package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Base of the screens' handlers: runs on the main looper and keeps a weak reference to its
 * activity.
 */
public abstract class ActivityHandler extends Handler {

    protected final WeakReference<Activity> owner;

    public ActivityHandler(Activity activity) {
        // On the main looper, handleMessage runs on the UI thread whatever thread sends.
        super(Looper.getMainLooper());
        // Weak, so a closed activity can be collected while messages wait; subclasses must check
        // get() for null.
        owner = new WeakReference<Activity>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
    }
}
