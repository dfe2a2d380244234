/*
 * Shows a tuition payment page in a WebView and turns the page's completion signal into a tuition
 * submission. initData reads the payer URL and two form values from the launching intent, posts
 * them through ctbTuitionServer to get HTML, and loads that HTML. The page reports back through
 * the "callback" JavaScript bridge. On success, the presenter submits the tuition and answers
 * through showPaidReceipt or showPendingStatus. onCreate must fill binding before the base class
 * setup runs.
 */
package com.norladex.cloudCommunity.activities.ctbTuition

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.webkit.JavascriptInterface
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.binding.ActivityCtbPayWebBinding
import com.norladex.cloudCommunity.dialog.MessageDialog
import com.norladex.cloudCommunity.model.ctbTuition.CtbTuition
import com.norladex.cloudCommunity.model.ctbTuition.ctbTuitionServer
import com.norladex.cloudCommunity.mvpPresenter.TuitionPresenter
import contract.CtbTuitionView
import com.norladex.communityPlus.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class CtbPayWebActivity : CtbPayWebActivityBase(), CtbTuitionView
{
   private val SCREEN_TITLE = "localbond_view_tuition_confirm"
   companion object
   {
      private val TAG = CtbPayWebActivity::class.simpleName
   }

   private val presenter: TuitionPresenter by viewModels()

   lateinit var binding:ActivityCtbPayWebBinding

   override fun getViewBinding(): ActivityCtbPayWebBinding = binding

   override fun initViews() {}

   //region override from 'CtbPayWebActivityBase'
   override fun setupToolbar() = initToolbar(binding.toolbar, getString(R.string.ctb_tuition_title), NOT_SET_TOOL_BAR_ICON)
   override fun initData()
   {
      val payerUrl = intent.getStringExtra("payerUrl") ?: ""
      val rfu = intent.getStringExtra("rfu") ?: ""
      val restransId = intent.getStringExtra("restransId") ?: ""

      // If any of the three extras is absent it becomes "", so a missing "rfu" closes the screen
      // before any request is made.
      if(payerUrl.isEmpty() || rfu.isEmpty() || restransId.isEmpty()) finish()
      else
      {
         val rfuBody = rfu.toRequestBody("text/plain".toMediaType())
         val restransIdBody = restransId.toRequestBody("text/plain".toMediaType())

         binding.webView.settings.apply {
            javaScriptEnabled = true
            displayZoomControls = false
            loadWithOverviewMode = true
         }

         // Page script reaches gotoTuitionResult under this name, for example
         // callback.gotoTuitionResult(true).
         binding.webView.addJavascriptInterface(this, "callback")

         lifecycleScope.launch(Dispatchers.Main) {
            showProcessing()
            try {
               // The payer URL doubles as the base URL, so relative links in the returned HTML
               // resolve against the payment host.
               val html = ctbTuitionServer.getPayerHtmlCode(payerUrl, rfuBody, restransIdBody)
               binding.webView.loadDataWithBaseURL(payerUrl, html, "text/html", "UTF-8", "")
            } catch (t: Throwable) {
               finish()
            }
            // This runs after both the success and the catch branch, so the progress indicator is
            // hidden even when finish() was called.
            hideProgressDialog()
         }

      }
   }
   //endregion


   //region JavaScript interface
   @JavascriptInterface
   fun gotoTuitionResult(jsonResult: Boolean)
   {
      // A false result does nothing, and the page stays open.
      if(jsonResult)
      {
         try
         {
            val schoolCode   = intent.getStringExtra("schoolCode") ?: ""
            val tuitionCode  = intent.getStringExtra("tuitionCode") ?: ""
            val tuitionAmount = intent.getStringExtra("tuitionAmount") ?: ""

            // This is reached from the WebView's JavaScript bridge rather than from the UI code,
            // and any exception here is swallowed without notice to the page.
            presenter.submitTuition(schoolCode, tuitionCode, tuitionAmount)
         }
         catch (t: Throwable) { }
      }
   }
   //endregion

   //region override from 'CtbTuitionView'
   override fun showPendingStatus(ctbTuition: CtbTuition)
   {
      // A pending status is shown as a failed payment, and confirming the dialog closes the
      // screen.
      MessageDialog.Builder(this)
         .setMessage(getString(R.string.ctb_tuition_pay_failed))
         .setOkText(getString(R.string.button_ok))
         .setOnOkClickEvent { finish() }
         .build()
         .showIfStarted(this)
   }

   override fun showPaidReceipt(ctbTuition: CtbTuition)
   {
      Intent(this, CtbTuitionResultActivity::class.java).apply {
         putExtra("ctbTuition", ctbTuition)
         putExtra("toolbarTitle", getString(R.string.ctb_tuition_result_transaction_title))
      }.also {
         startActivity(it)
         // The result is set before finish() so the calling screen receives RESULT_OK.
         setResult(RESULT_OK)
         finish()
      }
   }

   override fun setSubmitEnabled(enable: Boolean) {}
   //endregion

   //region override from 'CtbPayWebActivityBase'
   override fun onCreate(savedInstanceState: Bundle?)
   {
      // Inflation must come before super.onCreate because getViewBinding and setupToolbar read the
      // lateinit binding, and reading it earlier throws UninitializedPropertyAccessException.
      binding = ActivityCtbPayWebBinding.inflate(layoutInflater)
      super.onCreate(savedInstanceState)
      presenter.view = this
   }

   override fun onCreateOptionsMenu(menu: Menu): Boolean
   {
      menuInflater.inflate(R.menu.menu_one_item, menu)
      // The menu's single item is relabelled as the close action that onOptionsItemSelected
      // handles.
      menu.getItem(0)?.apply { title = getString(R.string.ctb_tuition_toolbar_close) }
      return super.onCreateOptionsMenu(menu)
   }

   override fun onOptionsItemSelected(item: MenuItem): Boolean
   {
      if (item.itemId == R.id.action_item1)
      {
         finish()
      }

      return super.onOptionsItemSelected(item)
   }
   //endregion

}
