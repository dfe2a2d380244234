/*
 * Shows one reward brand's details for the brand id passed in the launching intent. The view model
 * loads the brand, and each time brandFlow emits, the screen redraws the brand card, the bind
 * buttons, the status text and an HTML introduction. The introduction goes through
 * replaceYoutubeIframes and is shown in a WebView. That WebView's client sends navigations out to
 * a Custom Tab and grows the view to its content height, and its chrome client shows fullscreen
 * video over the window's decor view. Bind, rebind and unbind actions log an analytics event, open
 * a phone dialog and call the view model; pull-to-refresh reloads the same id.
 */
package com.norladex.cloudCommunity.reward.ui

import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import app.binding.RewardBrandDetailBinding
import app.util.DeviceInfo
import ui.ToolbarHelper
import com.google.firebase.analytics.FirebaseAnalytics
import com.norladex.cloudCommunity.activities.showError
import com.norladex.cloudCommunity.model.user.LoginUser
import com.norladex.cloudCommunity.reward.domain.PaymentRewardBrand
import com.norladex.cloudCommunity.utils.subscribeInLifecycle
import com.norladex.communityPlus.R

/**
 * The launching intent must carry EXTRA_BRAND_ID; without it onCreate finishes the activity before
 * any observer or listener is attached.
 */
class RewardBrandDetailActivity : BaseRewardBrandDetailActivity() {

    // region Private Properties ================================================================================================
    // 與控制器溝通的方式
    private val viewModel: RewardBrandDetailViewModel by viewModels()

    // 畫面綁定
    private val viewBinding by lazy { RewardBrandDetailBinding.inflate(layoutInflater) }

    // endregion
    // region Private Methods ================================================================================================
    private fun createWebViewClient(): WebViewClient {
        // Navigation rules for the introduction WebView; returning true blocks the load in the
        // WebView after the URL has been handed to a Custom Tab.
        return object : WebViewClient() {
            // 攔截網址導覽
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val url = request.url.toString()
                // A YouTube URL leaves the WebView only as a main-frame navigation. Any URL
                // without youtube.com or youtu.be, including youtube-nocookie.com addresses and
                // subframe navigations, is opened in a Custom Tab and blocked.
                return if (isYoutubeHost(url)) {
                    // 只在主框架（地址列變更）時才跳出
                    if (request.isForMainFrame) {
                        openInCustomTab(url)
                        true
                    } else {
                        // iframe 內部的導覽，我們交給 WebView 自己處理（不要攔截）
                        false
                    }
                } else {
                    // 其他網站一律用外部瀏覽器開啟
                    openInCustomTab(url)
                    true
                }
            }

            // 舊版 API 的網址導覽，一律用外部瀏覽器開啟
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // In this overload both branches open a Custom Tab and return true, so every URL
                // leaves the WebView whatever its host.
                return if (isYoutubeHost(url)) {
                    openInCustomTab(url)
                    true
                } else {
                    openInCustomTab(url)
                    true
                }
            }

            // 網頁加載
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Posting runs the measurement in a later pass of the UI thread's queue, after
                // onPageFinished has returned.
                view?.post {
                    fitWebViewHeight(view)
                }
            }

            // 根據網頁內容，設定 WebView 高度
            private fun fitWebViewHeight(webView: WebView) {
                // contentHeight is in CSS pixels and scale converts it to view pixels, for example
                // 1200 × 2.625 = 3150. A zero height leaves the layout untouched, and
                // requestLayout runs only when the height actually changes.
                val contentHeight = (webView.contentHeight * webView.scale).toInt()
                if (contentHeight > 0) {
                    val params = webView.layoutParams
                    if (params.height != contentHeight) {
                        params.height = contentHeight
                        webView.requestLayout()
                    }
                }
            }
        }
    }

    // 取得影片 ID
    private fun extractYoutubeVideoId(url: String): String? {
        val patterns = listOf(
            // https://www.youtube.com/watch?v=VIDEO_ID
            Regex("youtube\\.com/watch\\?[^#&?]*v=([^#&?]+)", RegexOption.IGNORE_CASE),
            // https://www.youtube.com/embed/VIDEO_ID
            Regex("youtube\\.com/embed/([^#&?/]+)", RegexOption.IGNORE_CASE),
            // https://youtu.be/VIDEO_ID
            Regex("youtu\\.be/([^#&?/]+)", RegexOption.IGNORE_CASE)
        )

        for (p in patterns) {
            val m = p.find(url)
            // Each pattern has one capture group, so a match gives groupValues of size 2 and index
            // 1 is the id.
            if (m != null && m.groupValues.size > 1) {
                return m.groupValues[1]
            }
        }
        return null
    }

    // 檢核是否為 Youtube 影片來源
    private fun isYoutubeHost(url: String): Boolean {
        // A plain substring test on the whole URL, so a query string containing youtube.com also
        // counts, while youtube-nocookie.com does not match.
        return url.contains("youtube.com", ignoreCase = true) ||
                url.contains("youtu.be", ignoreCase = true)
    }

    // 開啟 Custom Tab
    private fun openInCustomTab(url: String) {
        // Uses a default Custom Tabs intent, launched with this activity as the context.
        val customTabsIntent = CustomTabsIntent.Builder()
            .build()
        customTabsIntent.launchUrl(this, Uri.parse(url))
    }

    /**
     * 將內容中 YouTube 的 <iframe> 片段轉換為
     * 以縮圖顯示的點擊播放外觀，並內嵌 youtube-nocookie 的播放器。
     */
    private fun replaceYoutubeIframes(html: String): String {
        // 支援三種網址：
        // https://www.youtube.com/watch?v=ID
        // https://www.youtube.com/embed/ID
        // https://youtu.be/ID
        val iframeRegex = Regex(
            pattern = """<iframe[^>]+src=["'](https?:\/\/(?:www\.)?(?:youtube\.com|youtu\.be)[^"']+)["'][^>]*>(?:<\/iframe>)?""",
            options = setOf(RegexOption.IGNORE_CASE)
        )

        // Without any matching iframe the original HTML is returned unchanged.
        if (!iframeRegex.containsMatchIn(html)) return html

        return iframeRegex.replace(html) { m ->
            val fullIframe = m.value
            // When no video id can be extracted, the iframe becomes a plain link, which the
            // WebView client then opens in a Custom Tab when tapped.
            val url = m.groupValues.getOrNull(1) ?: return@replace fullIframe

            // 從上面的其中一種網址中解析 videoId
            val videoId = extractYoutubeVideoId(url)
                ?: return@replace """<div><a href="${url}" style="color:#1a73e8;text-decoration:underline;">開啟影片</a></div>"""

            // The player URL is stored only in data-src. The wrapper's onclick copies it into src
            // and hides the thumbnail and play badge, so the player loads only on tap.
            // padding-bottom 56.25% is 9/16 of the width, which keeps a 16:9 box.
            val posterUrl = "https://img.youtube.com/vi/$videoId/hqdefault.jpg"
            // youtube-nocookie 內嵌網址，允許自動播放 (autoplay=1)
            val playerUrl =
                "https://www.youtube-nocookie.com/embed/$videoId?playsinline=1&rel=0&modestbranding=1&autoplay=1"

            """
                <div style="position:relative;padding-bottom:56.25%;height:0;overflow:hidden;border-radius:8px;background:#000;cursor:pointer;"
                     onclick="var f=this.querySelector('iframe');var t=this.querySelector('.yt-thumb');var p=this.querySelector('.yt-play');f.src=f.dataset.src;f.style.display='block';if(t)t.style.display='none';if(p)p.style.display='none';">
                    <div class="yt-thumb" style="position:absolute;top:0;left:0;right:0;bottom:0;background:url('$posterUrl') center center / cover no-repeat;"></div>
                    <div class="yt-play" style="position:absolute;top:50%;left:50%;transform:translate(-50%,-50%);width:56px;height:56px;border-radius:50%;background:rgba(0,0,0,0.6);display:flex;align-items:center;justify-content:center;">
                        <div style="margin-left:4px;width:0;height:0;border-top:10px solid transparent;border-bottom:10px solid transparent;border-left:16px solid white;"></div>
                    </div>
                    <iframe data-src="$playerUrl"
                            style="position:absolute;top:0;left:0;width:100%;height:100%;border:0;display:none;"
                            allow="accelerometer; autoplay; clipboard-write; encrypted-media; gyroscope; picture-in-picture"
                            allowfullscreen>
                    </iframe>
                </div>
            """.trimIndent()
        }
    }
    // endregion

    // region Public Methods ================================================================================================
    // 取消綁定
    fun showUnbindDialog(brand: PaymentRewardBrand) {
        // The click is logged with its label before the confirmation dialog opens.
        FirebaseAnalytics.getInstance(this).logEvent(
            "PaymentReward_vender_click",
            bundleOf(
                "vender_name" to brand.vendorName,
                "reward_name" to brand.rewardName,
                "click_name" to "解除綁定"
            )
        )

        val title = getString(R.string.reward_brand_unbind)
        val message = getString(R.string.reward_brand_unbind_msg, brand.maskedPhone)
        // With showInput false the dialog only confirms. A null member id is passed on as an empty
        // string.
        showPhoneInputDialog(title, message, false) {
            // A null paymentRewardMemberId is sent as an empty string.
            viewModel.deleteBindBrand(brand.id, brand.paymentRewardMemberId ?: "")
        }
    }

    // 再次綁定
    fun showBindDialog(brand: PaymentRewardBrand) {
        FirebaseAnalytics.getInstance(this).logEvent(
            "PaymentReward_vender_click",
            bundleOf(
                "vender_name" to brand.vendorName,
                "reward_name" to brand.rewardName,
                "click_name" to "編輯綁定"
            )
        )

        val title = getString(R.string.reward_brand_update_bind)
        val message = getString(R.string.reward_brand_update_bind_msg)
        // The input is prefilled with the brand's stored phone, or left empty when that is null,
        // and the entered phone is sent with the brand id.
        showPhoneInputDialog(title, message, showInput = true, defaultInput = brand.phone ?: "") { newPhone ->
            viewModel.bindRewardBrand(brand.id, newPhone)
        }
    }
    // endregion

    // region Overrides / Overloads ================================================================================================
    // 生命週期-創建
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The content view is set before the extra is read, so a missing id finishes the activity
        // and returns before any setup below.
        setContentView(viewBinding.root)

        // 取得參數
        val brandId = intent?.getStringExtra(EXTRA_BRAND_ID) ?: run { finish(); return }

        // 初始化 Toolbar
        ToolbarHelper.initToolbar(this, viewBinding.toolbar, getString(R.string.bonus_rewards_section))

        // WebClient
        viewBinding.wvContent.webViewClient = createWebViewClient()

        // 訂閱觀察者
        // 訂閱載入狀態
        subscribeInLifecycle(viewModel.loadingStateFlow) {
            // The loading flow drives the swipe-refresh spinner, including the spinner started by
            // the refresh gesture.
            viewBinding.srlContent.isRefreshing = it
        }

        // 訂閱錯誤資訊
        subscribeInLifecycle(viewModel.errorStateFlow) {
            showError(it)
        }

        // UI 訂閱
        subscribeInLifecycle(viewModel.brandFlow) { currentBrand ->
            currentBrand ?: return@subscribeInLifecycle

            // 更新整體標題
            viewBinding.toolbar.mTitleTextView.text = getString(R.string.reward_brand_detail_title)
            // 廠商資訊
            RewardBrandViewHolder(viewBinding.vgBrandInfo).bind(currentBrand, currentBrand.image?.cdnUrl, null)

            // On every emission the brand card is rebound, its bind button is hidden, and its icon
            // is sized to 100dp square.
            viewBinding.vgBrandInfo.apply {
                // 隱藏更多按鈕
                btnBind.visibility = View.GONE
                // 廠商圖示大小
                ivRewardBrand.updateLayoutParams {
                    width = DeviceInfo.getInstance(this@RewardBrandDetailActivity).intDpToPx(100)
                    height = DeviceInfo.getInstance(this@RewardBrandDetailActivity).intDpToPx(100)
                }
            }

            // The WebView setup below runs only when the introduction is non-null, and it runs
            // again on every such emission. A null introduction leaves earlier content in place.
            // The rewritten HTML is finally loaded with youtube-nocookie as the base URL, so the
            // page's origin is that host.
            currentBrand.introduction?.let { html ->
                // 將 youtube 的 iframe 換成點擊縮圖後才播放的形式
                val safeHtml = replaceYoutubeIframes(html)

                // JavaScript must be on for the thumbnail onclick. Together with autoplay=1 in the
                // player URL, turning off the gesture requirement lets the video start right after
                // the thumbnail tap.
                viewBinding.wvContent.settings.apply {
                    // 允許執行 JavaScript
                    javaScriptEnabled = true
                    // 啟用 DOM 儲存
                    domStorageEnabled = true
                    // 禁止字體縮放，避免版面跑掉
                    textZoom = 100
                    // 禁止縮放
                    setSupportZoom(false)
                    // 不保留原始寬度，讓我們自己控制寬度
                    useWideViewPort = false
                    mediaPlaybackRequiresUserGesture = false
                    // Compatibility mode lets some http sub-resources load inside the https base
                    // page.
                    mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                }

                // 隱藏捲軸
                viewBinding.wvContent.isVerticalScrollBarEnabled = false
                viewBinding.wvContent.isHorizontalScrollBarEnabled = false

                // Third-party cookies are accepted only for this WebView instance, which affects
                // the embedded player's requests.
                val cm = CookieManager.getInstance()
                // 允許 cookie
                cm.setAcceptCookie(true)
                // 允許第三方 cookie
                cm.setAcceptThirdPartyCookies(viewBinding.wvContent, true)

                viewBinding.wvContent.apply {
                    // 按下或滑動時，允許父層攔截觸控事件
                    setOnTouchListener { v, event ->
                        if (event.action == MotionEvent.ACTION_MOVE || event.action == MotionEvent.ACTION_DOWN) {
                            // On down and move events the parent is allowed to intercept again, so
                            // the enclosing refresh or scroll container can take vertical
                            // gestures. Returning false still lets the WebView handle the event.
                            v.parent?.requestDisallowInterceptTouchEvent(false) // 放行
                        }
                        false
                    }

                    // WebChromeClient 處理 YouTube 全螢幕
                    webChromeClient = object : WebChromeClient() {
                        // customView and customViewCallback hold the fullscreen view between show
                        // and hide; both are null when nothing is fullscreen.
                        private var customView: View? = null
                        private var customViewCallback: CustomViewCallback? = null

                        // YouTube 進入全螢幕時會叫這個
                        override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
                            // Without a view there is nothing to show, so the callback is released
                            // at once.
                            if (view == null) {
                                // 保險：如果沒有 view 就直接回收
                                callback?.onCustomViewHidden()
                                return
                            }

                            // 如果上一個還沒關，先關掉
                            if (customView != null) {
                                // A fullscreen view still being held is closed through its
                                // callback before the new one is tracked.
                                customViewCallback?.onCustomViewHidden()
                                customView = null
                            }

                            customView = view
                            customViewCallback = callback

                            // The cast requires the decor view to be a FrameLayout. The video view
                            // is added last with MATCH_PARENT, so it covers the whole window.
                            val decor = window.decorView as FrameLayout
                            decor.addView(
                                view,
                                FrameLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT
                                )
                            )
                        }

                        // YouTube 退出全螢幕時會叫這個
                        override fun onHideCustomView() {
                            // Undoes onShowCustomView in order: the view is removed, the WebView
                            // is told through the callback, and both fields are cleared so a later
                            // show starts clean.
                            val decor = window.decorView as FrameLayout
                            customView?.let { decor.removeView(it) }
                            customViewCallback?.onCustomViewHidden()
                            customView = null
                            customViewCallback = null
                        }
                    }
                }

                // 以 youtube-nocookie 作為 baseUrl 載入內容
                viewBinding.wvContent.loadDataWithBaseURL(
                    "https://www.youtube-nocookie.com",
                    safeHtml,
                    "text/html",
                    "UTF-8",
                    null
                )
            }

            // Exactly one of the two buttons is visible: bind when unbound, settings when bound.
            viewBinding.apply {
                // 是否已綁定
                btnBindBrand.isVisible = !currentBrand.isBound
                btnBindBrand.setOnClickListener {
                    // Reads the view model's current brand at click time, and prefills the dialog
                    // with the logged-in user's phone instead of the brand's phone.
                    viewModel.brandFlow.value?.let { data ->
                        FirebaseAnalytics.getInstance(this@RewardBrandDetailActivity).logEvent(
                            "PaymentReward_link_vender",
                            bundleOf(
                                "vender_name" to data.vendorName,
                                "reward_name" to data.rewardName,
                                "click_location" to "廠商明細頁"
                            )
                        )

                        val title = getString(R.string.reward_brand_update_bind_title, data.vendorName)
                        val message = getString(R.string.reward_brand_update_bind_msg)
                        showPhoneInputDialog(title, message, showInput = true, defaultInput = LoginUser.getInstance().phone ?: "") { newPhone ->
                            viewModel.bindRewardBrand(data.id, newPhone)
                        }
                    }
                }
                btnBindSetting.isVisible = currentBrand.isBound
                btnBindSetting.setOnClickListener {
                    val title = getString(R.string.reward_brand_dialog_setting_title)
                    val btn1 = getString(R.string.reward_brand_update_bind)
                    val btn2 = getString(R.string.reward_brand_unbind)
                    // Both options reuse the public dialogs with the brand captured by this
                    // emission.
                    showOptionsDialog(title, listOf(
                        btn1 to { showBindDialog(currentBrand) },
                        btn2 to { showUnbindDialog(currentBrand) }
                    ))
                }
                // 綁定狀態
                tvBindStatus.text =
                    if (currentBrand.isBound)
                        // The bound status shows the masked phone, not the raw one.
                        getString(R.string.reward_brand_bind_status_bind, currentBrand.maskedPhone)
                    else
                        getString(R.string.reward_brand_bind_status_unbind)
            }
        }

        // Loading starts after all subscriptions exist; refresh reloads the same id taken from the
        // intent.
        viewModel.loadBrand(brandId)

        viewBinding.srlContent.setOnRefreshListener { viewModel.loadBrand(brandId) }
    }

    // 處理返回鍵點選事件
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up navigation finishes the activity; any other item returns false without calling super.
        return if (item.itemId == android.R.id.home) { finish(); true } else { false }
    }

    override fun onResume() {
        super.onResume()
        // 記錄廠商頁瀏覽事件
        viewModel.brandFlow.value?.let {
            // Logs only when brandFlow already holds a brand, so a resume before the first load
            // completes logs nothing.
            FirebaseAnalytics.getInstance(this).logEvent(
                "PaymentReward_view_vender",
                bundleOf(
                    "vender_name" to it.vendorName,
                    "reward_name" to it.rewardName
                )
            )
        }
    }

    // endregion

    companion object {
        /**
         * Intent key read with getStringExtra in onCreate; its value is passed to loadBrand as the
         * brand id.
         */
        const val EXTRA_BRAND_ID = "EXTRA_BRAND_ID"
    }
}
