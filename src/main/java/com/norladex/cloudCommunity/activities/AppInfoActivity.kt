/*
 * Shows a diagnostics screen with app version, device model, OS version, user id, current time,
 * network status and notification permission, and runs a test-notification round trip. A tap on
 * the test button asks the presenter to send a notification, and the presenter answers through
 * showTestSuccess or handleError. Success starts a 30-second countdown that either ends in a
 * timeout message or is cancelled when an EventBus TestNotificationEvent arrives. The info is
 * rebuilt in onCreate, in onResume and on each connectivity broadcast while the screen is resumed,
 * and a menu item shares a JPEG screenshot through a FileProvider URI.
 */
package com.norladex.cloudCommunity.activities

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import app.binding.DiagnosticsSettingsBinding
import app.util.DateUtils
import app.util.DeviceInfo
import contract.AppInfoPresenter
import contract.AppInfoView
import com.norladex.cloudCommunity.model.ServiceConstants
import com.norladex.cloudCommunity.model.user.LoginUser
import com.norladex.cloudCommunity.mvpPresenter.TestNotificationPresenter
import com.norladex.communityPlus.R
import events.NotificationStatusCheckEvent as TestNotificationEvent
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import widget.FailureResultView
import widget.SuccessResultView

class AppInfoActivity : HiltAppInfoActivityBase(), AppInfoView {

    lateinit var presenter: AppInfoPresenter

    private val vb: DiagnosticsSettingsBinding by lazy {
        DiagnosticsSettingsBinding.bind(contentView)
    }
    /**
     * Holds the running countdown coroutine so that the notification event, an error or onDestroy
     * can cancel it; it stays null until showTestSuccess has run, which is why each cancel goes
     * through ?.
     */
    private var job: Job? = null

    @Inject
    lateinit var loginUser: LoginUser

    /**
     * Connectivity-change broadcasts matched by this filter make networkBroadcastReceiver redraw
     * the status lines; the receiver is registered only between onResume and onPause.
     */
    private val netWorkFilter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")

    override fun getLayoutResId() = R.layout.activity_app_info

    override fun setupViews() {}

    override fun setupPresenter() {}

    override fun setupToolbar4() {
        super.initToolbar(vb.toolbar.toolbar, getString(R.string.setting_version), R.drawable.ic_back_blue)
    }

    /**
     * Called by the presenter once the request went out; each addTestResult call first runs
     * clearTestResults on the lines already shown, then the 30-second countdown starts.
     */
    override fun showTestSuccess() {
        addTestResult(getString(R.string.app_device_test_posted_request), true)
        addTestResult(getString(R.string.app_device_test_receiving_notification), true)
        startTimeDown()
    }

    /**
     * Reached from onEvent on the main thread; hiding the timer and cancelling the job stops the
     * countdown before it reaches the timeout message.
     */
    override fun onTestNotificationReceived() {
        addTestResult(getString(R.string.app_device_test_received_notification), true)
        clearTestResults()
        vb.timerTextView.visibility = View.GONE
        job?.cancel(CancellationException())
    }

    /**
     * Error path from the presenter; job may still be null if the request failed before
     * showTestSuccess, in which case the cancel does nothing.
     */
    override fun handleError(errorHandler: ServiceConstants.ErrorHandler) {
        super.showError(errorHandler)
        addTestResult(getString(R.string.app_device_test_request_fail), false)
        vb.timerTextView.visibility = View.GONE
        vb.fixIssueButton.visibility = View.VISIBLE

        job?.cancel(CancellationException())
    }

    /**
     * refreshDeviceInfo installs the test button listener before presenter is assigned, which
     * works because presenter is only read inside the click handler, not when the listener is set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupViews()
        setupToolbar4()
        setupPresenter()
        refreshDeviceInfo()
        // Paired with the unregister in onDestroy, so events reach onEvent for the whole life of
        // the activity, including while it is paused.
        EventBus.getDefault().register(this)
        presenter = TestNotificationPresenter(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TestNotificationEvent) {
        onTestNotificationReceived()
    }

    override fun onResume() {
        super.onResume()
        // Registered here and unregistered in onPause so the two calls stay balanced;
        // unregistering a receiver that is not registered throws IllegalArgumentException.
        ContextCompat.registerReceiver(this, networkBroadcastReceiver, netWorkFilter, ContextCompat.RECEIVER_EXPORTED)
        refreshDeviceInfo()
    }

    override fun onPause() {
        super.onPause()
        unregisterReceiver(networkBroadcastReceiver)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        job?.cancel(CancellationException())
        super.onDestroy()
    }

    @SuppressLint("SetTextI18n")
    override fun refreshDeviceInfo() {

        vb.appVersionTextView.text = getString(R.string.app_device_app_version, "3.03.0")
        vb.deviceModelTextView.text = getString(R.string.app_device_device_model, Build.MODEL)
        vb.osVersionTextView.text = "Android " + getString(R.string.app_device_os_version, Build.VERSION.RELEASE)
        vb.idTextView.text = getString(R.string.app_device_id, loginUser.meFlow.value.objectId)
        vb.currentTimeTextView.text = getString(R.string.device_info_current_time, SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(Calendar.getInstance().time))

        // Default behaviour: a click shows the result group and the timer, records the posting
        // line, asks the presenter to send, then hides the button itself.
        vb.testNotificationButton.apply {
            setOnClickListener {
                vb.testNotificationGroup.visibility = View.VISIBLE
                vb.timerTextView.visibility = View.VISIBLE
                addTestResult(getString(R.string.app_device_test_posting_request), true)
                presenter.sendTestNotification()
                it.visibility = View.GONE
            }
            text = getString(com.norladex.communityPlus.R.string.app_device_test_notification)
            setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_notification_done, 0)
        }

        if (DeviceInfo.getInstance(this).isNetworkConnected) {
            vb.internetStatusTextView.text = getString(R.string.app_device_net_status, "正常")
            vb.internetStatusTextView.setTextColor(ContextCompat.getColor(this, R.color.black_text_color))
            vb.internetDisableImageView.visibility = View.GONE
        } else {
            vb.internetStatusTextView.text = getString(R.string.app_device_net_status, "異常")
            vb.internetStatusTextView.setTextColor(ContextCompat.getColor(this, R.color.red_text))
            vb.internetDisableImageView.visibility = View.VISIBLE
        }

        if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            vb.notificationSettingTextView.text = getString(R.string.app_device_notification_setting, "開啟")
            vb.notificationSettingTextView.setTextColor(ContextCompat.getColor(this, R.color.black_text_color))
        } else {
            vb.notificationSettingTextView.text = getString(R.string.app_device_notification_setting, "未開啟")
            vb.notificationSettingTextView.setTextColor(ContextCompat.getColor(this, R.color.red_text))
            // Replaces the look and listener set above, so with notifications disabled the button
            // opens the system notification settings for this package instead of starting a test.
            vb.testNotificationButton.apply {
                setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_notification_failure, 0)
                text = getString(R.string.app_device_goto_notification_setting)
                setOnClickListener {
                    Intent().apply {
                        action = "android.settings.APP_NOTIFICATION_SETTINGS"
                        putExtra("android.provider.extra.APP_PACKAGE", packageName)
                        startActivity(this)
                    }
                }
            }
        }

        vb.fixIssueButton.setOnClickListener {
            Intent(this, WebviewActivity::class.java).apply {
                putExtra("EXTRA_WEBVIEW_URL", "https://www.app-help.example/manual-android")
                startActivityFromRight(this)
            }
        }
    }

    // Counts down while waiting for the test notification and reports a timeout at zero.
    private fun startTimeDown() {
        // Starts at 30; each pass waits 1000 ms and then decrements, so the timer reads 29s after
        // one second and 0s after thirty, after which the loop exits and notificationTimeOut runs.
        val maxCount = 30
        // Runs on the IO dispatcher, so every view change goes through
        // withContext(Dispatchers.Main) in the helpers; lifecycleScope also cancels the job when
        // the activity is destroyed.
        job = lifecycleScope.launch(Dispatchers.IO) {
            var currentCount: Int = maxCount

            while (currentCount > 0 && isActive) {
                delay(1000)
                currentCount--
                updateTimerTextView(currentCount)
            }
            notificationTimeOut()
        }
    }

    private suspend fun updateTimerTextView(remainingSecond: Int) {
        withContext(Dispatchers.Main) {
            vb.timerTextView.text = "${remainingSecond}s"
        }
    }

    private suspend fun notificationTimeOut() {
        withContext(Dispatchers.Main) {
            addTestResult(getString(R.string.app_device_test_receiving_notification_time_out), false)
            vb.fixIssueButton.visibility = View.VISIBLE
        }
    }

    /**
     * Calls clear() on each existing SuccessResultView before appending the new line to the
     * container.
     */
    private fun addTestResult(message: String, isSuccess: Boolean) {
        clearTestResults()
        val testResultView: LinearLayout = if (isSuccess) {
            SuccessResultView(this, message = message)
        } else {
            FailureResultView(this, message = message)
        }

        vb.testNotificationResultContainer.addView(testResultView)
    }

    /**
     * Only SuccessResultView children get clear(); every child stays in the container and
     * FailureResultView children are left unchanged.
     */
    private fun clearTestResults() {
        val childCount = vb.testNotificationResultContainer.childCount
        for (i in 0 until childCount) {
            val childView = vb.testNotificationResultContainer.getChildAt(i)
            if (childView is SuccessResultView) {
                childView.clear()
            }
        }
    }

    private val networkBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            refreshDeviceInfo()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_app_info, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Both ids are checked independently and true is returned for every item, so no selection
        // reaches super.
        if (item.itemId == android.R.id.home) {
            hideKeyboardAndFinish()
        }
        if (item.itemId == R.id.action_share_device_info) {
            shareAppInfo()
        }
        return true
    }

    private fun shareAppInfo() {

        // The file is named after the current ISO timestamp inside cacheDir; its URI is built
        // before the file exists and the content is written later in the coroutine.
        val dir = cacheDir.path
        val now = DateUtils.formatNowIso()

        val cacheFile = File(dir, "$now.jpg")
        // The authority string must match the one declared for the FileProvider, otherwise
        // getUriForFile throws IllegalArgumentException.
        val uri: Uri = FileProvider.getUriForFile(this, "$packageName.fileProvider", cacheFile)
        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_STREAM, uri)
            type = "image/*"
        }

        // Writes a screenshot of the current window into the shared file.
        lifecycleScope.launch {
            val rootView = window.decorView.rootView
            // The drawing cache is enabled only long enough for createBitmap to copy it, so the
            // copy stays usable after the cache is switched off again.
            rootView.isDrawingCacheEnabled = true
            val bitmap: Bitmap = Bitmap.createBitmap(rootView.drawingCache)
            rootView.isDrawingCacheEnabled = false
            // Compression and the file write happen off the main thread, as a JPEG at quality 100.
            withContext(Dispatchers.IO) {
                val outputStream = FileOutputStream(cacheFile)
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                outputStream.close()
            }
            // Runs on the main thread after withContext returns, so the file is fully written and
            // the stream closed before the chooser receives the URI.
            startActivity(Intent.createChooser(shareIntent, getString(R.string.app_device_share_info)))
        }
    }

}
