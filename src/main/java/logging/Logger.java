/*
 * All four methods reach Log, at debug or info level, only while enabled is set. A null message
 * prints as the text null through String.valueOf.
 */
package logging;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

/**
 * The app's debug log. Messages go to logcat under one tag while logging is on; init turns it on
 * for debuggable builds only.
 */
public final class Logger {
    private static final String TAG = "CommunityPlus";
    /**
     * Starts as true, so anything logged before init runs still reaches logcat.
     */
    private static boolean enabled = true;

    private Logger() {
    }

    public static void init(Context context) {
        // FLAG_DEBUGGABLE is a single bit of flags, so a non-zero AND means the build is
        // debuggable.
        enabled = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static void d(Object message) {
        if (enabled) Log.d(TAG, String.valueOf(message));
    }

    public static void debug(Object message) {
        d(message);
    }

    public static void log(String tag, Object message) {
        if (enabled) Log.d(tag, String.valueOf(message));
    }

    public static void info(String tag, Object message) {
        if (enabled) Log.i(tag, String.valueOf(message));
    }
}
