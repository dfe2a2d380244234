/*
 * Holds the state the video banner is built from: the ad, mute and notification-panel flags, and
 * playback details of the current video.
 */
package com.norladex.cloudCommunity.videoBanner.ui

import com.norladex.cloudCommunity.videoBanner.domain.VideoBannerAd

data class VideoBannerUiState(
    val ad: VideoBannerAd,
    val isMuted: Boolean,
    val isNotificationPanelOpen: Boolean,
    val currentVideoId: String? = null,
    val currentVideoPosition: Float = 0.0f,
    val currentVideoTimestamp: Long = 0L,
    val currentVideoDuration: Float? = null,
    val currentVideoMuted: Boolean = true,
    val hasEnteredBackground: Boolean = false
)
