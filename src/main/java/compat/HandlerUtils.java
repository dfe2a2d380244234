/*
 * A single static pass-through to Handler.hasCallbacks. The class keeps no state and cannot be
 * instantiated.
 */
package compat;

import android.os.Handler;

/**
 * Handler helpers for the views that schedule their own runnables.
 */
public final class HandlerUtils {
    private HandlerUtils() {}

    /** Whether [runnable] is still waiting in [handler]'s queue. */
    public static boolean hasCallbacks(Handler handler, Runnable runnable) {
        return handler.hasCallbacks(runnable);
    }
}
