/*
 * Lazily starts one background HandlerThread and exposes a Handler bound to its looper. Work
 * posted through that handler runs one task at a time, in posting order, on that single thread.
 */
package com.norladex.cloudCommunity.model;

import android.os.Handler;
import android.os.HandlerThread;

public class DbThreadManager {
    private static DbThreadManager dbThreadManager = null;
    private Handler dbHandler;
    private HandlerThread dbHandlerThread;

    private DbThreadManager() {
        dbHandlerThread = new HandlerThread("DB_THREAD");
        dbHandlerThread.start();
        dbHandler = new Handler(dbHandlerThread.getLooper());
    }

    public static DbThreadManager getInstance() {
        // The first call creates the instance and starts the thread in the constructor. Nothing in
        // this class stops the thread, so the same looper serves every later caller.
        if (dbThreadManager == null) {
            synchronized (DbThreadManager.class) {
                if (dbThreadManager == null) {
                    dbThreadManager = new DbThreadManager();
                }
            }
        }
        return dbThreadManager;
    }

    public Handler getDbHandler() {
        return dbHandler;
    }

}
