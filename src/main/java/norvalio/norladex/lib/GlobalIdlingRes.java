/*
 * Wraps one process-wide Espresso CountingIdlingResource behind static increment and decrement
 * calls, so app code can mark work in progress that tests wait on.
 */
package norvalio.norladex.lib;

import androidx.annotation.Keep;
import androidx.test.espresso.idling.CountingIdlingResource;

@Keep
public class GlobalIdlingRes {
    private static String TAG = GlobalIdlingRes.class.getSimpleName();
    public static CountingIdlingResource globalIdlingRes =
            new CountingIdlingResource("globalIdlingRes");


    // Mirrors the resource's counter for debugging
    private static int debugCount = 0;

    public static void increment() {
        globalIdlingRes.increment();
        ++debugCount;
    }

    /**
     * Skips the decrement when the resource is already idle, so an extra call leaves the counter
     * at zero instead of going below it; debugCount follows the same rule.
     */
    public static void decrement() {
        if (!globalIdlingRes.isIdleNow()) {
            globalIdlingRes.decrement();
            --debugCount;
        }
    }
}
