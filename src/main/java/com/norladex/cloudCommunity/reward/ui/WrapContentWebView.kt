/*
 * Makes the WebView measure against an effectively unbounded AT_MOST height, so it takes the full
 * height of its content.
 */
package com.norladex.cloudCommunity.reward.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.webkit.WebView

class WrapContentWebView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.webViewStyle)
    : WebView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Let the view grow to the full height of its content
        val newHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, View.MeasureSpec.AT_MOST)
        // The shift keeps the size below 2^30, because MeasureSpec stores its mode in the top two
        // bits.
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec)
    }
}
