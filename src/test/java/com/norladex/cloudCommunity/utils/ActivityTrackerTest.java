/*
 * Checks that ActivityTracker calls its enter-foreground listener once when the app goes from no
 * started activity to one, and again after every activity has stopped and another starts. Before
 * asking for the tracker, the test clears the tracker's static instance and initialises Firebase
 * itself. The @After method puts back the uncaught-exception handler the JVM had.
 */
package com.norladex.cloudCommunity.utils;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.FirebaseApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The app's foreground detection, as CommunityApplication joins it, with the real Firebase Crashlytics logging
 * each move (set up from the project's Firebase settings, as FirebaseInitProvider does on a device; Robolectric
 * starts no manifest provider). Plain Application until CommunityApplication joins the build.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActivityTrackerTest {
    /** Crashlytics ends the process on an uncaught exception, as on a device; later tests get the JVM's back. */
    private final Thread.UncaughtExceptionHandler jvmHandler = Thread.getDefaultUncaughtExceptionHandler();
    /**
     * Counts calls to the foreground listener. Each test instance starts it at zero.
     */
    private int foregroundEntries;

    @After
    public void restoreUncaughtExceptionHandler() {
        // Runs even when the test fails, so a handler installed during the test never reaches the
        // next test.
        Thread.setDefaultUncaughtExceptionHandler(jvmHandler);
    }

    @Test
    public void foregroundEntryIsReportedOnlyWhenTheFirstActivityStarts() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // Each test gets a new Application while statics live on: drop a tracker bound to an earlier one.
        java.lang.reflect.Field instance = ActivityTracker.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        FirebaseApp.initializeApp(app);
        ActivityTracker.getInstance(app).setOnEnterForegroundListener(() -> foregroundEntries++);

        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        // Two activities started back to back count as one entry, because the second starts while
        // the app is already in the foreground.
        assertEquals(1, foregroundEntries);

        first.pause().stop();
        second.pause().stop();
        Robolectric.buildActivity(Activity.class).setup();
        // With both stopped the app is in the background, so the third start counts a second
        // entry, two in all.
        assertEquals(2, foregroundEntries);
    }
}
