/*
 * Runs a one-shot camera scan, asks the server what the scanned text means, and acts on the
 * answer. The barcode view's lifecycle follows the activity. Each decodeSingle call delivers at
 * most one result, so every path that goes back to scanning goes through resumeScan, which resumes
 * the camera and arms decoding again. A decoded code pauses the camera, and the activity then
 * either finishes (after a page, link or API call succeeds) or shows a dialog whose OK or cancel
 * restarts the scan.
 */
package com.norladex.cloudCommunity.activities.ScanCode

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.norladex.cloudCommunity.activities.WebviewActivity
import com.norladex.cloudCommunity.dialog.ConfirmDialog
import com.norladex.cloudCommunity.dialog.MessageDialog
import com.norladex.cloudCommunity.model.ServiceConstants
import com.norladex.cloudCommunity.model.scanCode.ScanCodeResult
import com.norladex.cloudCommunity.model.scanCode.ScanCodeResultMethod
import com.norladex.cloudCommunity.model.scanCode.ScanCodeResultType
import com.norladex.cloudCommunity.model.scanCode.ScanCodeService
import com.norladex.cloudCommunity.model.user.LoginUser
import com.norladex.cloudCommunity.utils.DeepLinkUtils
import com.norladex.communityPlus.R
import app.util.ApiClient
import callback.ResultCallback

/**
 * Scans a QR code with the camera (zxing-android-embedded) and hands the text to the server
 * (qrCodes/parseStr), which says what it means: an API to call, a page to open, an app link, or
 * an error. The callers check the camera permission before they open this screen.
 */
class ScanCodeActivity : AppCompatActivity() {

    /**
     * Created in onCreate and used by the callback, the lifecycle methods and resumeScan, so none
     * of them may run before onCreate.
     */
    private lateinit var barcodeView: DecoratedBarcodeView

    /**
     * Blank or null text is ignored and scanning is armed again; otherwise the camera pauses so no
     * further frames are read while the server is asked.
     */
    private val barcodeCallback = BarcodeCallback { result ->
        val text = result?.text
        if (text.isNullOrBlank()) {
            resumeScan()
            return@BarcodeCallback
        }
        barcodeView.pause()
        onCodeScanned(text)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        barcodeView = DecoratedBarcodeView(this)
        setContentView(barcodeView)
        // Arms a single decode; after it fires, nothing more is decoded until resumeScan arms it
        // again.
        barcodeView.decodeSingle(barcodeCallback)
    }

    override fun onResume() {
        super.onResume()
        barcodeView.resume()
    }

    override fun onPause() {
        super.onPause()
        barcodeView.pause()
    }

    /**
     * Returns when the activity is finishing, so a dialog callback that arrives while the screen
     * closes does not restart the camera.
     */
    private fun resumeScan() {
        if (isFinishing) return
        barcodeView.resume()
        barcodeView.decodeSingle(barcodeCallback)
    }

    /** Asks the server what the scanned text means, then acts on its answer. */
    fun onCodeScanned(text: String) {
        // A late answer after the activity started finishing is dropped; a failure or a null
        // result shows the server's message, or the network-error fallback.
        ScanCodeService.fetchQRCodeAction(text, ResultCallback<ScanCodeResult> { isSuccess, result, errorHandler ->
            if (isFinishing) return@ResultCallback
            if (!isSuccess || result == null) {
                showMessageAndRescan(errorHandler?.errorMessage)
            } else {
                handleResult(result)
            }
        })
    }

    private fun handleResult(result: ScanCodeResult) {
        when (result.type) {
            // An API action is only called after the user confirms; a blank button title falls
            // back to the confirm string, and cancelling returns to scanning.
            ScanCodeResultType.api -> ConfirmDialog.Builder(this)
                .setTitle(result.resultMsg)
                .setOkButtonText(result.btnTitle.ifBlank { getString(R.string.confirm) })
                .setOkClickEvent { callApi(result) }
                .setCancelClickEvent { resumeScan() }
                .build()
                .showIfStarted(this)

            // Either way the scanner finishes without setting a result, unlike the API and
            // deep-link paths, which report RESULT_OK.
            ScanCodeResultType.openUrl -> {
                if (result.useWebview()) {
                    startActivity(Intent(this, WebviewActivity::class.java).apply {
                        putExtra("EXTRA_WEBVIEW_URL", result.url)
                    })
                } else {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(result.url)))
                }
                finish()
            }

            ScanCodeResultType.deepLink -> {
                // A false return means the link was not handled, so the server's errMsg is shown
                // and scanning restarts.
                if (DeepLinkUtils.handleAppLink(this, result.url)) {
                    setResult(Activity.RESULT_OK)
                    finish()
                } else {
                    showMessageAndRescan(result.errMsg)
                }
            }

            else -> showMessageAndRescan(result.errMsg)
        }
    }

    /** Calls the API the server named, with the login token, and shows its outcome. */
    private fun callApi(result: ScanCodeResult) {
        // The current login token is sent as the Authorization header on both GET and POST.
        val headers = hashMapOf("Authorization" to LoginUser.getInstance().getToken())
        // The raw response goes through checkAndGetData; on success resultMsg (the same text as
        // the dialog title) is toasted and the scanner closes with RESULT_OK.
        val callback = ApiClient.ResponseCallback { _, response ->
            ServiceConstants.checkAndGetData(response) { isSuccess, _, errorHandler ->
                if (isFinishing) return@checkAndGetData
                if (isSuccess) {
                    Toast.makeText(this, result.resultMsg, Toast.LENGTH_SHORT).show()
                    setResult(Activity.RESULT_OK)
                    finish()
                } else {
                    showMessageAndRescan(errorHandler?.errorMessage)
                }
            }
        }
        // GET sends no parameters; any other method is sent as a POST with an empty JSON body.
        if (result.method == ScanCodeResultMethod.GET) {
            ApiClient.getAsync(result.url, null, headers, callback)
        } else {
            ApiClient.postWithHeaders(result.url, org.json.JSONObject(), headers, callback)
        }
    }

    /**
     * A null or blank message becomes the network-error string, and pressing OK returns to
     * scanning.
     */
    private fun showMessageAndRescan(message: String?) {
        MessageDialog.Builder(this)
            .setMessage(message?.takeIf { it.isNotBlank() } ?: getString(R.string.network_error))
            .setOnOkClickEvent { resumeScan() }
            .build()
            .showIfStarted(this)
    }
}
