/*
 * Lets the user edit a store service's title, content and notices. onCreate reads the ServiceInfo
 * and store objectId from the launching Intent, fills three EditTexts with the service's values,
 * and then sets up the listeners. On save, the title length and non-blank content are checked, and
 * the three field values are sent as a JSON object through StoreService.updateServiceInfo. On
 * success the returned serviceInfo goes back to the caller with RESULT_OK and the screen closes;
 * on failure it stays open for another try.
 */
package com.norladex.cloudCommunity.activities.storeManagement

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import analytics.GaTrackHelper
import com.norladex.cloudCommunity.activities.BaseActivity2
import com.norladex.cloudCommunity.model.ServiceConstants
import com.norladex.cloudCommunity.model.cooperativeStore.Store
import com.norladex.cloudCommunity.model.cooperativeStore.StoreService
import com.norladex.cloudCommunity.model.cooperativeStore.serviceInfo.ServiceInfo
import com.norladex.cloudCommunity.model.userActionLog.UserActionLog
import com.norladex.communityPlus.R
import org.json.JSONObject

class StoreManagementServiceEditActivity : BaseActivity2() {

    private lateinit var serviceTitleEditText: EditText
    private lateinit var serviceContentEditText: EditText
    private lateinit var serviceNoticesEditText: EditText
    private lateinit var backImageView: ImageView
    private lateinit var saveTextView: TextView

    /**
     * These copies of the incoming values are used only to fill the fields once. Saving reads the
     * current text straight from the EditTexts.
     */
    private var title = ""
    private var content = ""
    private var notice = ""
    /**
     * This value is passed unchanged to the update call. It is null when the Intent has no
     * "objectId" extra.
     */
    private var storeObjectId: String? = ""
    private lateinit var serviceInfo: ServiceInfo

    override fun getLayoutResId(): Int {
        return R.layout.activity_store_management_service_edit
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Order matters: populateFields needs the strings set by loadServiceInfo and the views
        // found by the two init methods. Otherwise an uninitialized lateinit property throws.
        loadServiceInfo()
        initEditTexts()
        initTextViews()
        populateFields()
        bindListeners()
    }

    /**
     * 從 Intent 中讀取服務資訊。
     */
    protected fun loadServiceInfo() {
        // The cast is non-nullable, so launching without a "serviceInfo" extra, or with another
        // type, throws here.
        serviceInfo = intent.getSerializableExtra("serviceInfo") as ServiceInfo
        storeObjectId = intent.getStringExtra("objectId")

        title = serviceInfo.title
        content = serviceInfo.content
        notice = serviceInfo.contentInfo
    }

    /**
     * 初始化所有輸入欄位。
     */
    protected fun initEditTexts() {
        serviceTitleEditText = findViewById(R.id.serviceTitleEditText)
        serviceContentEditText = findViewById(R.id.serviceContentEditText)
        serviceNoticesEditText = findViewById(R.id.serviceNoticesEditText)
    }

    /**
     * 初始化按鈕。
     */
    protected fun initTextViews() {
        backImageView = findViewById(R.id.backImageView)
        saveTextView = findViewById(R.id.saveTextView)
    }

    /**
     * 將現有資料填入輸入框。
     */
    protected fun populateFields() {
        serviceTitleEditText.setText(title)
        serviceContentEditText.setText(content)
        serviceNoticesEditText.setText(notice)
    }

    /**
     * 綁定各種事件監聽器。
     */
    private fun bindListeners() {
        // Only the two multi-line fields get the touch listener; the title field keeps the default
        // touch handling.
        serviceContentEditText.setOnTouchListener(EditTextTouchListener(serviceContentEditText))
        serviceNoticesEditText.setOnTouchListener(EditTextTouchListener(serviceNoticesEditText))

        // The toolbar arrow and the system back key both log "sse_back_click" and close with the
        // same slide-out.
        backImageView.setOnClickListener(this::handleBackClick)
        saveTextView.setOnClickListener(SaveClickListener())
    }

    /**
     * 處理返回按鈕點擊事件。
     */
    private fun handleBackClick(view: View?) {
        GaTrackHelper.logUserAction(this, UserActionLog().setFuncName("sse_back_click"))
        finishWithSlideOut()
    }

    override fun onBackPressed() {
        GaTrackHelper.logUserAction(this, UserActionLog().setFuncName("sse_back_click"))
        finishWithSlideOut()
    }

    /**
     * 處理 EditText 中的觸控事件，有焦點時讓父容器不攔截觸控，以允許內部滾動。
     */
    private class EditTextTouchListener(
        private val editText: EditText
    ) : View.OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            // While the field has focus, the parent is told not to intercept, so a drag scrolls
            // the field's own text instead of the surrounding layout. Returning false leaves the
            // EditText's normal cursor and selection handling in place.
            if (editText.hasFocus()) {
                v.parent.requestDisallowInterceptTouchEvent(true)
                // A scroll action lifts that request again and is consumed here.
                if ((event.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_SCROLL) {
                    v.parent.requestDisallowInterceptTouchEvent(false)
                    return true
                }
            }
            return false
        }
    }

    /**
     * 儲存按鈕點擊：驗證輸入後送出更新。
     */
    private inner class SaveClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            GaTrackHelper.logUserAction(v.context, UserActionLog().setFuncName("sse_save_click"))
            // The progress indicator is shown before validation, so the failing branch below calls
            // hideLoading before returning.
            showProgressDialog(false)
            // Both messages are appended with no separator. For example, a 3-character title with
            // blank content shows both strings in one toast.
            val sb = StringBuilder().apply {
                if (serviceTitleEditText.text.toString().length.isTitleInvalid()) {
                    append(getString(R.string.service_invalid_title))
                }
                // Trimming chars <= ' ' removes spaces, tabs and newlines, so content made only of
                // those counts as empty.
                if (serviceContentEditText.text.toString().trim { it <= ' ' }.isEmpty()) {
                    append(getString(R.string.service_content_empty))
                }
            }

            if (sb.isNotEmpty()) {
                Toast.makeText(this@StoreManagementServiceEditActivity, sb.toString(), Toast.LENGTH_SHORT).show()
                hideLoading()
                return
            }

            sendServiceUpdate()
        }
    }

    /**
     * 驗證標題長度是否合法，接收者為標題內容的長度。
     *
     * @return true 表示不合法
     */
    private fun Int.isTitleInvalid(): Boolean {
        // Bounds are inclusive: lengths 4 to 12 pass, while 3 or 13 fail. The length is taken from
        // the untrimmed text in UTF-16 chars.
        return this < 4 || this > 12
    }

    /**
     * 發送更新服務資料請求並處理結果。
     */
    private fun sendServiceUpdate() {
        val json = JSONObject().apply {
            try {
                // Notices are sent as typed and are never validated; the title is sent untrimmed.
                put("serviceTitle", serviceTitleEditText.text.toString())
                put("serviceContent", serviceContentEditText.text.toString())
                put("serviceContentInfo", serviceNoticesEditText.text.toString())
            } catch (ignored: Exception) {
            }
        }
        // A null store from the callback becomes a Store built from an empty JSONObject, so
        // handleUpdateResult always gets a non-null Store.
        StoreService.updateServiceInfo(storeObjectId, json) { success, store, errorHandler ->
            handleUpdateResult(success, store as Store? ?: Store(JSONObject()), errorHandler)
        }
    }

    /**
     * 處理更新操作的回應結果。
     *
     * @param success 是否成功
     * @param store 店家資訊
     * @param errorHandler 錯誤處理器（若失敗）
     */
    private fun handleUpdateResult(
        success: Boolean,
        store: Store,
        errorHandler: ServiceConstants.ErrorHandler
    ) {
        // Runs on both outcomes to match the showProgressDialog call made on save.
        hideLoading()
        if (success) {
            Toast.makeText(this, getString(R.string.update_success), Toast.LENGTH_SHORT).show()
            val intent = Intent().apply {
                // The caller gets the server-returned service info under the same "serviceInfo"
                // key this screen was launched with.
                putExtra("serviceInfo", store.serviceInfo)
            }
            setResult(RESULT_OK, intent)
            finishWithSlideOut()
        } else {
            // The activity stays open with the typed text intact, so the user can save again.
            Toast.makeText(this, errorHandler.errorMessage, Toast.LENGTH_SHORT).show()
        }
    }
}
