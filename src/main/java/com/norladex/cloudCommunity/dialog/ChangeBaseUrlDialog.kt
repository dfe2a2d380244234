/*
 * Developer dialog that switches the server the app talks to. It shows one button per preset
 * environment plus a field for a custom base URL. Picking a preset writes all of that preset's
 * URLs into ServiceConstants and PrefsStore, clears the DictionaryHelper cache, relabels
 * AppConfig.VERSION and closes. A custom URL replaces only the base URL. onCreate must run
 * setupWindow, which sets the layout, before initViews, because the views can only be found after
 * the content view exists.
 */
package com.norladex.cloudCommunity.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import config.AppConfig

import app.util.PrefsStore

import com.norladex.cloudCommunity.model.ServiceConstants
import com.norladex.cloudCommunity.utils.DictionaryHelper
import com.norladex.communityPlus.R

class ChangeBaseUrlDialog(context: Context) : Dialog(context) {
    /**
     * The view fields stay null until initViews runs, and they are dereferenced with !!
     * afterwards, so they are usable only after onCreate.
     */
    private var urlContainer: LinearLayout? = null
    private var urlEditText: EditText? = null
    private var confirmTextView: TextView? = null
    private var nowTextView: TextView? = null
    private var urlTextView: TextView? = null

    /**
     * Each preset groups a display title with its API base URL, host, share URL, web URL and the
     * environment word used in URLs, and all of them are applied together when the preset is
     * chosen.
     */
    enum class ChangeBaseEnums(val title: String, val baseUrl : String,val baseHost: String, val baseShareUrl:String, val baseWebUrl: String, val envWordInUrl: String) {
        Release("正式", "https://api.service.example/api/v2/","https://app.service.example/", "https://news.service.example/post/","https://app.service.example/", ""),
        Stage("Stag", "https://api-staging.service.example/api/v2/","https://app-staging.service.example/","https://news-staging.service.example/post/", "https://app-staging.service.example/", "staging"),
        Beta("Beta", "https://api-beta.service.example/api/v2/","https://app-beta.service.example/", "https://news-beta.service.example/post/","https://app-beta.service.example/", "beta"),
        Test("Test", "https://api-test.service.example/api/v2/","https://app-test.service.example/","https://news-test.service.example/post/", "https://app-test.service.example/", "test"),
        Test2("Test2", "https://api-test2.service.example/api/v2/","https://app-test2.service.example/", "https://news-test2.service.example/post/","https://app-test2.service.example/", "test2")
    }

    private fun initViews() {
        urlContainer = findViewById(R.id.urlContainer)
        urlEditText = findViewById(R.id.urlEditText)
        confirmTextView = findViewById(R.id.confirmTextView)
        nowTextView = findViewById(R.id.nowTextView)
        urlTextView = findViewById(R.id.urlTextView)
    }

    private fun createUrlButton(title: String?, container: ViewGroup?, listener: View.OnClickListener?): View {
        // Inflated with attachToRoot false, because the caller adds the view to the container
        // itself.
        val root: View = LayoutInflater.from(context).inflate(
                R.layout.item_filter_button, container, false
        )
        val contentTextView = root.findViewById<TextView>(R.id.contentTextView)
        contentTextView.text = title
        root.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        root.setOnClickListener(listener)
        // Every button is marked selected, so all of them show the layout's selected state rather
        // than only the one chosen.
        root.isSelected = true
        return root
    }

    private fun setupWindow() {
        // The window feature has to be requested before setContentView, or Android rejects the
        // request once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_change_base_url)
        val window = window
        // Removing the dim flag leaves the screen behind the dialog undimmed.
        window!!.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    private fun setupContent() {
        // One button per preset, in declaration order. Each click lambda captures its own
        // constant.
        for (name in ChangeBaseEnums.values()) {
            urlContainer!!.addView(createUrlButton(
                    name.title,
                    urlContainer
            ) { view -> onUrlOptionSelected(name, view) })
        }
        confirmTextView!!.setOnClickListener { view -> onConfirmClicked(view) }

        // Server name without its trailing "-" separator
        val versionUrl = AppConfig.VERSION.substring(0, if (AppConfig.VERSION.isNotEmpty()) AppConfig.VERSION.length - 1 else 0)
        // For example, a VERSION of "Beta-" is shown as "Beta", and an empty VERSION gives an
        // empty label.
        nowTextView!!.text = "目前server：$versionUrl"
        urlTextView!!.text = "目前url：${ServiceConstants.getBaseUrl()}"
        urlTextView!!.setOnClickListener { view -> onUrlTextClicked(view) }
        urlEditText!!.setOnLongClickListener { view -> onUrlLongClicked(view) }
    }

    private fun onUrlOptionSelected(name: ChangeBaseEnums, view: View) {
        // The in-memory values apply immediately, while the PrefsStore writes below keep the
        // choice for later launches.
        ServiceConstants.setBaseUrl(name.baseUrl)
        ServiceConstants.setEnvWordInUrl(name.envWordInUrl)
        ServiceConstants.setBaseWebUrl(name.baseWebUrl)
        ServiceConstants.setBaseShareUrl(name.baseShareUrl)
        ServiceConstants.setBaseHostUrl(name.baseHost)
        PrefsStore.putString(context.applicationContext, "PREFERENCE_BASE_URL_CACHE", name.baseUrl)
        PrefsStore.addNotClearKey(context.applicationContext, "PREFERENCE_BASE_URL_CACHE")
        // The name is stored with a trailing "-" to match the format given to AppConfig.VERSION,
        // which setupContent strips for display.
        PrefsStore.putString(context.applicationContext, "PREFERENCE_BASE_URL_NAME_CACHE", "${name.title}-")
        PrefsStore.putString(context.applicationContext, "PREFERENCE_BASE_HOST_URL_CACHE", name.baseHost)
        PrefsStore.putString(context.applicationContext, "PREFERENCE_BASE_WEB_URL_CACHE", name.baseWebUrl)
        PrefsStore.putString(context.applicationContext, "PREFERENCE_ENV_WORD_IN_URL", name.envWordInUrl)
        // Unlike the custom-URL path, this path also clears DictionaryHelper's cache and updates
        // the host, web, share and environment-word values.
        DictionaryHelper.getInstance().clearCache(context)
        AppConfig.VERSION = "${name.title}-"
        Toast.makeText(context, "設置成功", Toast.LENGTH_SHORT).show()
        dismiss()
    }

    private fun onConfirmClicked(view: View) {
        val baseUrl = urlEditText!!.text.toString()
        // Nothing is trimmed, so a field holding only spaces counts as non-empty and is saved.
        if (baseUrl.isNotEmpty()) {
            // Only the base URL changes here, and the host, web, share and environment-word
            // settings keep their previous values.
            ServiceConstants.setBaseUrl(baseUrl)
            PrefsStore.putString(context.applicationContext, "PREFERENCE_BASE_URL_CACHE", baseUrl)
            PrefsStore.addNotClearKey(context.applicationContext, "PREFERENCE_BASE_URL_CACHE")
            PrefsStore.putString(context.applicationContext, "PREFERENCE_BASE_URL_NAME_CACHE", "自定義-")
            AppConfig.VERSION = "自定義-"
            Toast.makeText(context, "設置成功", Toast.LENGTH_SHORT).show()
            dismiss()
        } else {
            Toast.makeText(context, "網址不可以為空", Toast.LENGTH_SHORT).show()
        }
    }

    private fun onUrlTextClicked(view: View) {
        // Copies the active base URL into the field and places the cursor at its end, so it can be
        // edited.
        urlEditText!!.setText(ServiceConstants.getBaseUrl())
        urlEditText!!.setSelection(urlEditText!!.text.length)
    }

    // Long press completes a local server address, or starts one when the field is empty
    private fun onUrlLongClicked(view: View): Boolean {
        if(urlEditText!!.text?.isNotEmpty() == true){
            val appendString = "${urlEditText!!.text}:3002/api/v2/"
            urlEditText!!.setText(appendString)
            urlEditText!!.setSelection(appendString.length)
        }else {
            urlEditText!!.setText("http://192.168.")
            urlEditText!!.setSelection(0)
        }
        // Returning true consumes the long press, so the field's default long-press handling does
        // not also run.
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupWindow()

        initViews()
        // Must follow setupWindow and initViews, because it uses the views they set up.
        setupContent()
    }

}
