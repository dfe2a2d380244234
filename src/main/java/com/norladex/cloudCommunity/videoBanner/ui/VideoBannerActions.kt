/*
 * Groups the video banner's event callbacks into one value; every callback defaults to a no-op, so
 * callers pass only the ones they handle.
 */
package com.norladex.cloudCommunity.videoBanner.ui

data class VideoBannerActions(
    val onPlaying: () -> Unit = {},
    val onBuffering: () -> Unit = {},
    val onResetExposure: () -> Unit = {},
    val onPositionUpdate: (Float, Long) -> Unit = { _, _ -> },
    val onDurationUpdate: (Float) -> Unit = {},
    val onVideoReset: (String) -> Unit = {},
    val onJumpClick: () -> Unit = {},
    val onMuted: () -> Unit = {},
    val onVolumeButtonClick: () -> Unit = {}
)
