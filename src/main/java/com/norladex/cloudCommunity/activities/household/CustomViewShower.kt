/*
 * Accepts a view and its callback and returns Unit without using either.
 */
package com.norladex.cloudCommunity.activities.household

import android.view.View
import android.webkit.WebChromeClient

internal object CustomViewShower : Function2<View, WebChromeClient.CustomViewCallback, Unit> {

    override fun invoke(
        view: View,
        callback: WebChromeClient.CustomViewCallback
    ) {
        NoOpCustomViewAction
    }
}
