/*
 * Base class for tests that drive Compose screens. It sets up one rule on a
 * StandardTestDispatcher, one AppHarness per test instance, and short helpers that wait for, type
 * into and click nodes by their text. Activities opened through main are registered in opened and
 * torn down before the harness stops.
 */
package com.norladex.cloudCommunity

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.After
import org.junit.Rule
import com.norladex.cloudCommunity.activities.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A job run through the app's Compose screens, on a screen tall enough to show their forms whole. */
@Config(qualifiers = "h800dp")
abstract class ComposeJobTest {
    /** Coroutines the screens launch resume on the test thread, as they resume on the main thread on a device. */
    @OptIn(ExperimentalTestApi::class)
    @get:Rule val compose = createEmptyComposeRule(StandardTestDispatcher())
    /**
     * JUnit creates a new instance for each test, so each test gets its own harness and a freshly
     * seeded stub.
     */
    protected val run = AppHarness()
    /** What the test opened, closed afterwards even when it fails, so no screen outlives it. */
    protected val opened = mutableListOf<() -> Unit>()

    @After
    fun stop() {
        // Reversed so the last screen opened closes first, and run before run.stop so that no
        // screen still calls the stub once it is shut.
        opened.reversed().forEach { it() }
        run.stop()
    }

    protected fun <T> settle(what: String, condition: () -> T?) = run.settle(compose, what, condition)

    protected fun waitFor(text: String) = run.waitForText(compose, text)

    /**
     * The node must both accept text and show the given text, usually its label or hint; anything
     * other than exactly one match makes the action fail.
     */
    protected fun type(field: String, text: String) = compose.onNode(hasSetTextAction() and hasText(field)).performTextInput(text)

    protected fun click(text: String) = compose.onNode(hasClickAction() and hasText(text)).performClick()

    /** The main screen, closed with the test. */
    protected fun main(intent: Intent = Intent()): MainActivity {
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        opened += { controller.pause().stop().destroy() }
        return controller.get()
    }

    /**
     * Returns the activity once it is finishing with RESULT_OK; a page that finishes with another
     * code keeps the wait going until the timeout.
     */
    protected fun finishedWithOk(activity: Activity) =
        settle("the page closed with OK") { activity.takeIf { it.isFinishing && shadowOf(it).resultCode == Activity.RESULT_OK } }
}
