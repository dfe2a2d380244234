/*
 * Holds one Handler bound to the main looper; handler and mainHandler are two names for the same
 * instance.
 */
package util;

import android.os.Handler;
import android.os.Looper;

/** Posts work to the main (UI) thread. */
public final class MainThread {
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final Handler mainHandler = handler;

    private MainThread() {
    }
}
