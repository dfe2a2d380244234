/*
 * Lists three navigation-icon choices for an app bar: Back, Close or None.
 */
package com.norladex.cloudCommunity.composeTheme

enum class AppBarNavigationIcon {
    Back,
    Close,
    None
}
