/*
 * These are string constants only, so every reader and writer of a flag uses one shared name.
 */
package prefs;

/** Keys of app-wide flags kept in PrefsStore. */
public final class PrefKeys {
    /** True until the first start finished its first-open steps. */
    public static final String FIRST_OPEN = "PREF_FIRST_OPEN";
    /** False once a stored device UUID was found and reused. */
    public static final String UUID_INVALID = "PREF_UUID_INVALID";
    /** Branch deep links start only while this is true (the default). */
    public static final String BRANCH_ENABLED = "PREF_BRANCH_ENABLED";

    private PrefKeys() {
    }
}
