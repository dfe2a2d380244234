/*
 * Debounces searches on the main looper. Only the latest Runnable given to resetTimer is kept in
 * pending. Example: calls at 0, 300 and 600 ms run only the last search, at 1100 ms.
 */
package com.norladex.cloudCommunity.model.delivery;

import android.os.Handler;
import android.os.Looper;

/**
 * Waits for typing to pause before a search runs: each resetTimer drops the search still waiting
 * and schedules the new one, which runs on the main thread once no newer call has come for the
 * delay.
 */
public class SearchTimerHandler {
    private static final long DELAY_MILLIS = 500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable pending;

    public void resetTimer(Runnable search) {
        cancel();
        pending = search;
        handler.postDelayed(search, DELAY_MILLIS);
    }

    public void cancel() {
        if (pending != null) {
            handler.removeCallbacks(pending);
            pending = null;
        }
    }
}
