package unnamed;

import android.util.Log;

/** Debug log lines under one tag. */
public class Logger {

    /** fmt may be null (an exception without a message); it is a format only when args follow. */
    public static void log(String fmt, Object... args) {
        // Without args, fmt is logged as is, so a "%" in it can't break formatting, and null logs
        // "null".
        Log.d("LingoCards", args.length == 0 ? String.valueOf(fmt) : String.format(fmt, args));
    }
}
