/*
 * Registers itself as a lifecycle callback when getInstance is first called. It counts started
 * activities to detect when the app moves between background and foreground. On each change it
 * calls an optional listener and writes a breadcrumb to Crashlytics. A static weak reference holds
 * the most recently started activity and is cleared whenever any activity stops.
 */
package com.norladex.cloudCommunity.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.lang.ref.WeakReference;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = "MyActivityManager";

    /**
     * Only the first call registers the instance with its Application, so later calls ignore their
     * argument and return the same tracker.
     */
    public static ActivityTracker getInstance(Application application) {
        if (instance == null) {
            synchronized (ActivityTracker.class) {
                if (instance == null) {
                    instance = new ActivityTracker();
                    application.registerActivityLifecycleCallbacks(instance);
                }
            }
        }
        return instance;
    }

    private static ActivityTracker instance;
    /**
     * Held weakly so the tracker does not keep a stopped activity in memory.
     */
    private static WeakReference<Activity> sCurrentActivityWeakRef;

    /**
     * Counts activities that are started and not yet stopped; a change from 0 to 1 means the app
     * came to the foreground and a change from 1 to 0 means it went to the background.
     */
    private int startedCount = 0;

    public static void setCurrentActivity(Activity activity) {
        sCurrentActivityWeakRef = new WeakReference<>(activity);
    }

    public interface OnEnterForegroundListener {
        void onEnterForeground();
    }

    private OnEnterForegroundListener onEnterForegroundListener;

    public void setOnEnterForegroundListener(OnEnterForegroundListener onEnterForegroundListener) {
        this.onEnterForegroundListener = onEnterForegroundListener;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    /**
     * Example: A starts (0 to 1, foreground), B starts (1 to 2, "Start" log), A stops (2 to 1,
     * "Stop" log), B stops (1 to 0, background log).
     */
    @Override
    public void onActivityStarted(Activity activity) {
        setCurrentActivity(activity);
        // The listener fires only on the first start; the foreground breadcrumb is also written
        // only when a listener is set.
        if (startedCount == 0) {
            if (onEnterForegroundListener != null) {
                onEnterForegroundListener.onEnterForeground();
                FirebaseCrashlytics.getInstance()
                        .log("從 " + activity.getClass().getName() + " 進入前景");
            }
        } else {
            FirebaseCrashlytics.getInstance().log("Start " + activity.getClass().getName());
        }
        ++startedCount;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Cleared on every stop, even while another activity is still started, until the next
        // onActivityStarted sets it again.
        setCurrentActivity(null);
        --startedCount;
        if (startedCount == 0) {
            FirebaseCrashlytics.getInstance()
                    .log("從 " + activity.getClass().getName() + " 進入背景");
        } else {
            FirebaseCrashlytics.getInstance().log("Stop " + activity.getClass().getName());
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }


    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
