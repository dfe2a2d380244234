/*
 * Holds two static strings set by the setters and joins them into a User-Agent prefix; both
 * strings start empty.
 */
package appinfo;

/** The installed app's name and version, set once at start, for the requests' User-Agent. */
public final class AppInfo {
    private static String versionName = "";
    private static String packageName = "";

    private AppInfo() {
    }

    public static void setVersionName(String name) {
        versionName = name;
    }

    public static void setPackageName(String name) {
        packageName = name;
    }

    /** "package/version " — ApiClient appends the platform's http.agent. */
    public static String userAgentPrefix() {
        // For example, package a.b and version 1.2 give "a.b/1.2 "; before either setter runs, the
        // result is "/ ".
        return packageName + "/" + versionName + " ";
    }
}
