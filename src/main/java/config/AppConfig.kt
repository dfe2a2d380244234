/*
 * Holds the app's build switches and builds URLs and preference keys from a package name, a code
 * or an item name. Server URLs are built from ServiceConstants' base URLs on every call, so they
 * follow whatever base is current at that moment.
 */
package config

import com.norladex.cloudCommunity.model.ServiceConstants
import com.norladex.cloudCommunity.utils.AppVersion

/**
 * Build and server settings. VERSION is the name of the chosen server environment followed by
 * "-" (e.g. "Beta-"), empty while the built-in production URLs are used.
 */
object AppConfig {
    /**
     * JvmField makes VERSION a plain static field that Java code reads and writes directly.
     * isBaseUrlSet only checks that it is non-empty.
     */
    @JvmField
    var VERSION: String = ""

    const val IS_APP_FOR_ADMIN = false

    /**
     * This is computed on every read, so it follows AppVersion.isDebugVersion at that moment
     * rather than a value captured at start.
     */
    @JvmStatic
    val isReleaseBuild: Boolean
        get() = !AppVersion.isDebugVersion

    /** True once another server than the built-in one was chosen in this process. */
    @JvmStatic
    fun isBaseUrlSet(): Boolean = VERSION.isNotEmpty()

    @JvmStatic
    fun getIpUrl(): String = ServiceConstants.getBaseUrl() + "ip"

    /**
     * The market scheme opens the package's listing in the store app, while getWebUrl gives the
     * same listing over https.
     */
    @JvmStatic
    fun getMarketUrl(packageName: String): String = "market://details?id=$packageName"

    @JvmStatic
    fun getWebUrl(packageName: String): String =
        "https://play.google.com/store/apps/details?id=$packageName"

    @JvmStatic
    fun buildRegisterUrl(code: String?): String = ServiceConstants.getBaseWebUrl() + "register?code=" + code

    /** Preference key of the once-only flag kept for a named item. */
    @JvmStatic
    fun getPrefKey(name: String?): String = "PREF_SHOWN_$name"
}
