/*
 * Screen that lists resident-committee content in one RecyclerView. onCreate inflates the binding,
 * creates the presenter and starts it. The presenter reports back through the CommitteeOnlyView
 * methods, which fill the shared adapter with the committee member and the store-service list. The
 * adapter's click listeners log each tap to both GaTrackHelper and Firebase Analytics, then open a
 * web page or the phone dialer.
 */
package com.norladex.cloudCommunity.activities.committeeOnly

import com.norladex.communityPlus.R
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.binding.CommitteeOnlyBinding
import com.google.firebase.analytics.FirebaseAnalytics
import com.norladex.cloudCommunity.activities.BaseActivityViewBinding
import com.norladex.cloudCommunity.activities.WebviewActivity
import com.norladex.cloudCommunity.adapter.CustomerServiceAdapter
import com.norladex.cloudCommunity.model.norvalioResidentCommitteeMember.NorvalioResidentCommitteeMember
import com.norladex.cloudCommunity.model.norvalioStoreServPool.NorvalioStoreService
import com.norladex.cloudCommunity.model.norvalioStoreServPool.getNorvalioStoreServUrl
import com.norladex.cloudCommunity.model.userActionLog.UserActionLog
import analytics.GaTrackHelper

class CommitteeOnlyActivity : BaseActivityViewBinding(), CommitteeOnlyView {
    /**
     * Set at the start of onCreate; getViewBinding reads it, so any use before inflation throws
     * UninitializedPropertyAccessException.
     */
    lateinit var vb: CommitteeOnlyBinding
    lateinit var presenter: CommitteeOnlyPresenter

    private var title: String = ""

    private var committeeOnlyAdapter: CustomerServiceAdapter = CustomerServiceAdapter()

    override fun getViewBinding(): ViewBinding = vb
    override fun onCreate(savedInstanceState: Bundle?) {
        // Inflated before super.onCreate because getViewBinding returns vb, and the base class may
        // ask for it during its own onCreate.
        vb = CommitteeOnlyBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        // The presenter gets this activity as its view; results return through
        // showCommitteeMember, showStoreServPoolList or showError.
        presenter = CommitteeOnlyPresenter(this)
        presenter.start()
    }

    override fun initData() {
        // If the extras or the key are missing, the title falls back to an empty string.
        title = intent.extras?.getString("EXTRA_TITLE") ?: ""
        vb.recyclerView.setAdapter(committeeOnlyAdapter)
        vb.recyclerView.setLayoutManager(LinearLayoutManager(this))
    }

    override fun initViews() {}


    override fun setupToolbar() {
        // Uses the title field, which stays empty unless initData has already run.
        super.initToolbar(vb.toolbar, title, R.drawable.btn_nav_back)
    }

    override fun onBackPressed() {
        // Navigation happens first, then a Firebase event is logged with fixed page and function
        // labels.
        goBack()
        FirebaseAnalytics.getInstance(this).logEvent(
            "resident_committee",
            Bundle().apply {
                putString("page_name", "管委會專區")
                putString("func_name", "返回鍵")
            }
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Sends the toolbar home button through onBackPressed so it logs the same event; other
        // items return false without calling super.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return false
    }

    /**
     * A null message becomes an empty toast.
     */
    override fun showError(message: String?) = showToast(message.orEmpty())

    override fun showCommitteeMember(member: NorvalioResidentCommitteeMember) {

        // The member goes to the same adapter that holds the store-service list.
        committeeOnlyAdapter.setResidentCommitteeMember(member)
    }

    override fun showStoreServPoolList(norvalioStoreServPoolList: List<NorvalioStoreService?>) {
        committeeOnlyAdapter.setStoreServPools(norvalioStoreServPoolList)
        // The listeners are set each time a list arrives, together with the list itself.
        committeeOnlyAdapter.setStoreServiceListener(
            {
                // Each tap is logged twice, to GaTrackHelper and to Firebase, and the Firebase
                // event carries the tapped item's category and name.
                GaTrackHelper.logUserAction(this, UserActionLog().setFuncName("col_lend_click"))
                FirebaseAnalytics.getInstance(this).logEvent(
                    "resident_committee",
                    Bundle().apply {
                        putString("page_name", "管委會專區")
                        putString("func_name", "我有興趣")
                        putString("category", it.categoryName)
                        putString("serv_name", it.name)
                    }
                )
                // The page URL comes from getNorvalioStoreServUrl, using the tapped service's
                // objectId.
                startActivity(
                    Intent(this, WebviewActivity::class.java)
                        .putExtra("EXTRA_WEBVIEW_URL", getNorvalioStoreServUrl(it.objectId))
                )
            })
        committeeOnlyAdapter.setPhoneCallListener { phoneNo: String? ->
            GaTrackHelper.logUserAction(this, UserActionLog().setFuncName("col_call_service_click"))
            FirebaseAnalytics.getInstance(this).logEvent(
                "resident_committee",
                Bundle().apply {
                    putString("page_name", "管委會專區")
                    putString("func_name", "專屬顧問")

                }
            )
            // Uri.encode keeps characters such as spaces or # intact in the tel: URI, and
            // ACTION_DIAL only opens the dialer without placing the call.
            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Uri.encode(phoneNo))))
        }
        committeeOnlyAdapter.setCommonProblemListener {
            GaTrackHelper.logUserAction(this, UserActionLog().setFuncName("col_community_QA_click"))
            FirebaseAnalytics.getInstance(this).logEvent(
                "resident_committee",
                Bundle().apply {
                    putString("page_name", "管委會專區")
                    putString("func_name", "社區管理常見問題")
                }
            )
            // Opens a fixed FAQ page in the in-app WebviewActivity, through the same extra key
            // used for service pages.
            startActivity(
                Intent(this, WebviewActivity::class.java).putExtra(
                    "EXTRA_WEBVIEW_URL",
                    "https://app.example/resident/frequently-asked-questions"
                )
            )
        }
    }


}
