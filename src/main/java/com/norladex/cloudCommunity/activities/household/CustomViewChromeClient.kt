/*
 * Handles a WebView's custom views and page progress for HouseholdServiceDetailActivity. On show,
 * it stores the view and callback on the activity and attaches the view to the WebView's root. On
 * hide, it detaches that stored view and clears both values. Progress reports clear the shared
 * loading flag at one value.
 */
package com.norladex.cloudCommunity.activities.household

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.compose.runtime.MutableState

class CustomViewChromeClient(
    private val showWebCustomView: (View, WebChromeClient.CustomViewCallback) -> Unit,
    private val webView: WebView,
    private val activity: HouseholdServiceDetailActivity,
    private val hideWebCustomView: () -> Unit,
    private val isWebLoadingDelegate: MutableState<Boolean>
) : WebChromeClient() {

    override fun onHideCustomView() {
        super.onHideCustomView()
        hideWebCustomView()
        val root = webView.rootView
        // If the root is not a ViewGroup, only super and hideWebCustomView run, and the stored
        // view stays set.
        if (root is ViewGroup) {
            val view = HouseholdServiceDetailActivity.`getWebCustomView$p`(activity)
            // A null stored view means nothing is attached, so a repeated hide does nothing
            // further.
            if (view != null) {
                root.removeView(view)
                HouseholdServiceDetailActivity.`updateWebCustomView$p`(activity, null)
                HouseholdServiceDetailActivity.`setWebCustomViewCallback$p`(activity, null)
            }
        }
    }

    override fun onProgressChanged(
        view: WebView,
        newProgress: Int
    ) {
        // Only this value clears the loading flag and dispatches a synthetic touch event at the
        // view's origin. Every value still reaches super.
        if (newProgress == 0x64) {
            HouseholdServiceDetailActivity.`setLoading$p`(isWebLoadingDelegate, false)
            view.dispatchTouchEvent(
                MotionEvent.obtain(
                    0L,
                    0L,
                    0x1,
                    0.0f,
                    0.0f,
                    0x0
                )
            )
        }
        super.onProgressChanged(view, newProgress)
    }

    override fun onShowCustomView(
        view: View,
        customViewCallback: WebChromeClient.CustomViewCallback
    ) {
        super.onShowCustomView(view, customViewCallback)
        showWebCustomView(view, customViewCallback)
        val root = webView.rootView
        if (root is ViewGroup) {
            // The view and callback are stored before attaching, so onHideCustomView can later
            // find and remove this same view.
            HouseholdServiceDetailActivity.`updateWebCustomView$p`(activity, view)
            HouseholdServiceDetailActivity.`setWebCustomViewCallback$p`(activity, customViewCallback)
            root.addView(
                view,
                ViewGroup.LayoutParams(-0x1, -0x1)
            )
        }
    }
}
