/*
 * Draws the video banner from parameters the caller holds. A WebView in a rounded 16:9 box plays
 * an embedded YouTube page built by playerHtml, with a sound label over its bottom-right corner
 * and the ad's name beneath. The WebView's update step reloads the page only when the video id,
 * mute state or panel state changes, and it tracks the last applied combination in the view's tag.
 * Clicks reach the callbacks through VideoBannerActions, and state flows through
 * VideoBannerUiState.
 */
package com.norladex.cloudCommunity.videoBanner.ui

import android.annotation.SuppressLint
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

import com.norladex.cloudCommunity.home.ui.HomeViewModel
import com.norladex.cloudCommunity.videoBanner.domain.VideoBannerAd
import com.norladex.communityPlus.R

/**
 * The home page's video banner: the ad's YouTube video in a 16:9 player that plays muted unless the
 * user turned the sound on, is paused while a dialog (the notification panel) covers the page, and a
 * sound button. A tap on the title strip below the player opens the ad's target (onVideoBannerClick);
 * touching the player counts as user interaction.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun VideoBannerContainer(
    videoBannerAd: VideoBannerAd,
    vm: HomeViewModel,
    isDialogMode: Boolean,
    isMuted: Boolean,
    onVideoBannerClick: () -> Unit,
    onUserInteraction: () -> Unit,
    onToggleMute: () -> Unit,
    modifier: Modifier = Modifier
) {
    val actions = VideoBannerActions(onJumpClick = onVideoBannerClick, onVolumeButtonClick = onToggleMute)
    // Rebuilt on each recomposition from the parameters. The update lambda below reads it, so a
    // new isMuted or isDialogMode value reaches the WebView.
    val uiState = VideoBannerUiState(
        ad = videoBannerAd,
        isMuted = isMuted,
        isNotificationPanelOpen = isDialogMode,
        currentVideoId = videoBannerAd.youtubeId,
        currentVideoMuted = vm.currentVideoMuted
    )
    Column(modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(16f / 9f)
                .clip(RoundedCornerShape(8.dp))
                .background(MaterialTheme.colorScheme.inverseSurface)
        ) {
            // factory runs once per WebView; update runs after it and again on each recomposition
            // that changes what it reads.
            AndroidView(
                modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f),
                factory = { context ->
                    WebView(context).apply {
                        settings.javaScriptEnabled = true
                        settings.domStorageEnabled = true
                        // Lets the embed's autoplay start without a tap.
                        settings.mediaPlaybackRequiresUserGesture = false
                        webViewClient = WebViewClient()
                        webChromeClient = WebChromeClient()
                        // Returning false reports the touch but still leaves it to the WebView, so
                        // the player stays usable.
                        setOnTouchListener { _, _ -> onUserInteraction(); false }
                    }
                },
                update = { webView ->
                    val key = "${uiState.currentVideoId}|${uiState.isMuted}|${uiState.isNotificationPanelOpen}"
                    if (webView.tag != key) {
                        // Storing the applied key in the tag lets a recomposition with unchanged
                        // values skip the reload. For example, toggling sound turns
                        // "x|false|false" into "x|true|false" and reloads the player muted.
                        webView.tag = key
                        if (uiState.isNotificationPanelOpen) {
                            // Opening the panel only pauses the WebView. Closing it resumes and
                            // reloads the page, so the video starts again from the beginning.
                            webView.onPause()
                        } else {
                            webView.onResume()
                            // The youtube.com base URL gives the page that origin for the embed; a
                            // null video id becomes an empty id.
                            webView.loadDataWithBaseURL(
                                "https://www.youtube.com",
                                playerHtml(uiState.currentVideoId ?: "", uiState.isMuted),
                                "text/html", "utf-8", null
                            )
                        }
                    }
                }
            )
            // The label's text follows isMuted, and a tap on it calls onToggleMute; the new state
            // arrives as a new isMuted parameter.
            Text(
                text = stringResource(if (uiState.isMuted) R.string.video_banner_muted else R.string.video_banner_unmuted),
                color = MaterialTheme.colorScheme.inverseOnSurface,
                style = MaterialTheme.typography.labelMedium,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(8.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .background(MaterialTheme.colorScheme.inverseSurface)
                    .clickable { actions.onVolumeButtonClick() }
                    .padding(horizontal = 10.dp, vertical = 4.dp)
            )
        }
        Text(
            text = videoBannerAd.name,
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.bodyLarge,
            modifier = Modifier
                .fillMaxWidth()
                .clickable { actions.onJumpClick() }
                .padding(vertical = 8.dp)
        )
    }
}

/** An autoplaying, looping YouTube embed of videoId, muted or not. */
private fun playerHtml(videoId: String, muted: Boolean): String {
    // YouTube's mute parameter takes 1 or 0. playlist repeats the id because loop needs a playlist
    // to repeat a single video.
    val mute = if (muted) 1 else 0
    return "<html><body style=\"margin:0\"><iframe width=\"100%\" height=\"100%\" frameborder=\"0\" " +
        "allow=\"autoplay; encrypted-media\" allowfullscreen " +
        "src=\"https://www.youtube.com/embed/$videoId?autoplay=1&mute=$mute&playsinline=1&loop=1&playlist=$videoId\">" +
        "</iframe></body></html>"
}
