package unnamed;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/**
 * Asks for run-time permissions; the answer comes to the activity's onRequestPermissionsResult.
 */
public class PermissionHelper {

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // Returns at once; the result arrives later and is matched by requestCode.
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
