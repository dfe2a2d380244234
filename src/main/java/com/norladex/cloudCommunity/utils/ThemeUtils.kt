/*
 * Context extensions that read values from the current theme. resolveThemeAttribute does the
 * lookup with references followed, and the color and resource-id helpers read the resulting
 * TypedValue.
 */
package com.norladex.cloudCommunity.utils

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import com.norladex.communityPlus.R

fun Context.resolveColorAttr(@AttrRes attr: Int): Int {
    val typedValue = resolveThemeAttribute(attr)
    // Without a resource id the attribute holds the color value itself
    return if (typedValue.resourceId != 0) ContextCompat.getColor(this, typedValue.resourceId) else typedValue.data
}

/**
 * JvmName keeps this from clashing on the JVM with the extension above, which compiles to the same
 * (Context, Int) signature.
 */
@JvmName("resolveColorAttrOf") fun resolveColorAttr(context: Context, @AttrRes attr: Int): Int = context.resolveColorAttr(attr)

fun Context.resolveAttrResourceId(@AttrRes attr: Int): Int {
    val typedValue = resolveThemeAttribute(attr)
    // Zero when the attribute resolves to an inline value rather than a resource.
    return typedValue.resourceId
}

fun Context.resolveThemeAttribute(@AttrRes attr: Int): TypedValue {
    val theme: Resources.Theme = this.theme
    val typedValue = TypedValue()
    theme.resolveAttribute(attr, typedValue, true)
    return typedValue
}

fun Context.getAppThemeContext(): ContextThemeWrapper {
    return ContextThemeWrapper(this, R.style.AppTheme)
}
