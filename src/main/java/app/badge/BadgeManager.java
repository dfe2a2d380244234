/*
 * Contract for launcher badge support: which launchers an implementation covers, and setting a
 * component's badge count, which may throw ShortcutBadgeException.
 */
package app.badge;

import android.content.ComponentName;
import android.content.Context;

import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadgeException;

public interface BadgeManager {
    List getLauncherList();

    void setBadgeCount(Context context,
                       ComponentName componentName,
                       int count)
            throws ShortcutBadgeException;
}
