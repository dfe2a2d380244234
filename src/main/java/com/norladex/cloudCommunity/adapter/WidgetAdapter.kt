/*
 * Shows each widget as a row with a title and a WebView preview of its URL. Taps on the row's
 * click view or its more-info text log the widget and open WebviewActivity with the widget's URL
 * and title. WebView settings are applied once, when each holder is created, and each bind loads
 * the URL again.
 */
package com.norladex.cloudCommunity.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import analytics.GaTrackHelper
import app.binding.WebViewBinding
import com.norladex.cloudCommunity.activities.WebviewActivity
import com.norladex.cloudCommunity.model.userActionLog.UserActionLog
import com.norladex.cloudCommunity.model.widgets.Widget

class WidgetAdapter(private val widgetsList: List<Widget>) : RecyclerView.Adapter<WidgetAdapter.WidgetViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WidgetViewHolder {
        // Inflated without a parent, so the root's XML layout params are not applied.
        return WidgetViewHolder(
            WebViewBinding.inflate(
                LayoutInflater.from(parent.context)
            )
        )
    }

    override fun onBindViewHolder(holder: WidgetViewHolder, position: Int) {
        bindWidget(holder, position, widgetsList)
    }

    override fun getItemCount(): Int {
        return widgetsList.size
    }

    private fun bindWidget(holder: WidgetViewHolder, position: Int, widgetsList: List<Widget>) {
        with(holder.binding) {
            var widget = widgetsList[position]

            titleTextView.text = widget.title
            webView.loadUrl(widget.url)
            // Requests a 500-pixel vertical scroll right after the load starts, not after the page
            // has finished loading.
            webView.scrollTo(0, 500)

            // One listener serves both views, so a tap on either one logs and opens the same
            // widget.
            val clickListener = WidgetClickListener(widget)
            clickView.setOnClickListener(clickListener)
            moreInfoTextView.setOnClickListener(clickListener);
        }
    }

    class WidgetClickListener(private val widget: Widget) : View.OnClickListener {
        override fun onClick(view: View?) {
            // A null view gives a null context, which both steps receive; startActivity is then
            // skipped by the safe call.
            val context = view?.context
            logClick(context)
            openWebView(context)
        }

        /**
         * The function name is lt_ followed by the widget's item value, logged under the
         * life_tools page.
         */
        fun logClick(context: Context?) {
            GaTrackHelper.logUserAction(
                context,
                UserActionLog().addBasicInfo(context)
                    .setFuncName("lt_" + widget.item)
                    .setPageName("life_tools")
            )
        }

        fun openWebView(context: Context?) {
            val intent = Intent(context, WebviewActivity::class.java)
            intent.putExtra("EXTRA_WEBVIEW_URL", widget.url)
            intent.putExtra("EXTRA_WEBVIEW_TITLE", widget.title)
            context?.startActivity(intent)
        }
    }

    class WidgetViewHolder(val binding: WebViewBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Runs once per holder, so recycled rows keep these settings and each bind only loads a
         * new URL.
         */
        init {
            // 設定 WebView
            val webView = binding.webView
            configureWebView(webView)
        }

        private fun configureWebView(webView: WebView) {
            // 啟用 JavaScript
            webView.settings.javaScriptEnabled = true
            webView.settings.allowFileAccess = false
            webView.settings.domStorageEnabled = true
            webView.settings.loadWithOverviewMode = true
            webView.settings.useWideViewPort = true // 讓圖片自動縮放適配螢幕
            webView.settings.setSupportZoom(true)
            webView.settings.builtInZoomControls = true
            webView.settings.displayZoomControls = false
        }
    }
}
