/*
 * Offers one static method that passes a context and a badge count straight to
 * ShortcutBadger.applyCount; the private constructor keeps the class from being instantiated.
 */
package app.badge;

import android.content.Context;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * Shows a count on the launcher icon, through ShortcutBadger; a launcher without badge support shows nothing.
 */
public final class AppBadgeManager {
    private AppBadgeManager() {}

    public static void setCount(Context context, int count) {
        ShortcutBadger.applyCount(context, count);
    }
}
