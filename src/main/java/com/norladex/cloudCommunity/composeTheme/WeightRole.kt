package com.norladex.cloudCommunity.composeTheme

/**
 * Weight role applied to a text style through withWeight.
 */
enum class WeightRole {
    Regular,
    Medium,
    Bold
}
