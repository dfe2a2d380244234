/*
 * Shows one community event, chosen by the eventCode and officeCode extras, unless remote config
 * lists that code; in that case it sends the user to a web registration form through MainActivity
 * and closes. In the normal path loadEventPage creates an EventPresenterImpl, asks it to load the
 * event and the banners, and attaches an EventBannerAdapter to the recycler view. The EventView
 * overrides take the results: banners and the event go into the adapter, hint dialogs are shown,
 * or the register, sign-up and webview screens are started with request codes 35, 33 and 34.
 * onActivityResult maps those codes back to presenter reloads and the sign-up success dialog.
 * Banner taps, dialog buttons and the calendar export are logged to Firebase Analytics and
 * GaTrackHelper.
 */
package com.norladex.cloudCommunity.activities

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.CalendarContract
import android.provider.CalendarContract.Events
import android.view.MenuItem

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.norladex.cloudCommunity.AppSettings
import com.norladex.cloudCommunity.adapter.EventBannerAdapter
import com.norladex.cloudCommunity.dialog.PopupDialog
import com.norladex.cloudCommunity.model.banner.Banner
import com.norladex.cloudCommunity.model.norvalioEvent.NorvalioEvent
import com.norladex.cloudCommunity.model.userActionLog.UserActionLog
import com.norladex.cloudCommunity.mvpPresenter.EventPresenterImpl
import com.norladex.cloudCommunity.signUpEvent.UserSignUpOfEventActivity
import com.norladex.cloudCommunity.utils.AnalyticsUtils
import com.norladex.cloudCommunity.utils.RemoteConfigManager
import com.norladex.communityPlus.R

import java.util.ArrayList

import contract.EventPresenter
import contract.EventView

import repository.EventRepository
import analytics.GaTrackHelper
import dateformat.DateFormats
import databinding.SingleEventBinding
import helper.EventBundleBuilder
import helper.ActivityNavigator

/**
 * Passes itself to the presenter as the EventView. presenter and adapter are assigned only in the
 * non-redirect branch of loadEventPage, so later code that reads them relies on that branch having
 * run.
 */
class SingleEventActivity : BaseActivityViewBinding(), EventView {

    lateinit var binding: SingleEventBinding
    lateinit var presenter: EventPresenter
    lateinit var adapter: EventBannerAdapter

    override fun getViewBinding(): SingleEventBinding {
        return binding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Inflated before super.onCreate so that binding is already set if getViewBinding is
        // called during it; reading the lateinit field before assignment throws.
        binding = SingleEventBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
    }

    override fun setupToolbar() {
        setToolbar(binding.toolbar, getString(R.string.single_event_title),  R.drawable.btn_nav_close_black)
    }

    override fun onViewsReady() {

    }

    override fun loadEventPage() {
        // A missing extra becomes an empty code rather than null, so the presenter and the
        // redirect check always get a String.
        val eventCode = intent.getStringExtra("eventCode") ?: ""
        val officeCode = intent.getStringExtra("officeCode") ?: ""

        // Event codes listed in remote config open the web registration form instead of the event page
        val redirectUrlStringEventCodes = RemoteConfigManager.getInstance().getString("norvalio_kidsArtContest_2021_redirection") ?: "A017987"
        // The config value is a comma-separated list and is not trimmed. For example, "A017987,B2"
        // with eventCode "B2" redirects. With "A017987, B2" the piece is " B2", so "B2" does not
        // match.
        if (redirectUrlStringEventCodes.split(",").contains(eventCode)){
            val url = "https://webapp.community-app.example/events/partner-kidsArtContest-2021/registration-form"
            val webUri = Uri.parse(url).buildUpon()
                .appendQueryParameter("utm_source", AnalyticsUtils.getUtmSource())
                .appendQueryParameter("utm_medium", AnalyticsUtils.getUtmMedium())
                .appendQueryParameter("utm_campaign", AnalyticsUtils.getUtmCampaign())
                .appendQueryParameter("utm_content", AnalyticsUtils.getUtmContent())
                .appendQueryParameter("utm_term", AnalyticsUtils.getUtmTerm())
                .appendQueryParameter("norvalioOfficeCode", officeCode)
                .appendQueryParameter("syOfficeCode", officeCode)
                .appendQueryParameter("addressRequired", "true")
            // The whole web form URI, including the UTM tags and office codes, is encoded as the
            // single url parameter of this deep link, which MainActivity receives as its intent
            // data.
            val deepLinkingRoomUri = Uri.parse("https://links.community-app.example/activity/none/openUrl").buildUpon()
                .appendQueryParameter("url", webUri.toString())
                .appendQueryParameter("addressRequired", "true")

            val redirectIntent = Intent(this, MainActivity::class.java)
                redirectIntent.data = deepLinkingRoomUri.build()
                // CLEAR_TOP brings an existing MainActivity forward and removes the activities
                // above it. finish() then closes this page so the user does not return to it.
                redirectIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivity(redirectIntent)
            finish()
        }else {

            // Built only here, with the same codes read from the intent, so the presenter loads
            // exactly the event this activity was opened for.
            presenter = EventPresenterImpl(this, EventRepository(), eventCode, officeCode, ActivityNavigator(this))
            presenter.loadEvent()

            presenter.loadBanners()

            // The adapter is given the presenter, and the later showBanners and addEventToList
            // calls fill it.
            adapter = EventBannerAdapter(presenter)
            binding.recyclerView.adapter = adapter
            adapter.setOnBannerClickListener(object : EventBannerAdapter.OnBannerClickListener {
                override fun onBannerClick(banner: Banner) {
                    // Banners that need a direction dialog show the popup first. The others open
                    // MainActivity straight away with their notification data.
                    if (banner.shouldShowDirectionDialog()) {
                        showBannerDirectionDialog(banner)
                    } else {
                        val mainIntent = Intent(this@SingleEventActivity, MainActivity::class.java).apply {
                            putExtra("NOTIFICATION_DATA", banner.notificationData)
                        }
                        startActivity(mainIntent)
                    }

                    // Logged after either branch, so every banner tap is recorded with its title
                    // whether or not a dialog is shown.
                    FirebaseAnalytics.getInstance(this@SingleEventActivity).logEvent("norvalio_host_event",
                        Bundle().apply {
                            putString("page_name", "活動列表")
                            putString("func_name", "Banner")
                            putString("banner_title", banner.title)
                        })
                }
            })
        }

    }

    fun showBannerDirectionDialog(banner: Banner) {
        val popupSetting = banner.popupSetting
        // The submit action is set on the banner's popup setting before the dialog is created from
        // it.
        popupSetting.setSubmitAction(banner.notificationData)
        val dialog =  PopupDialog.create(popupSetting)

        dialog.setOnUrlClickListener { url ->
            GaTrackHelper.logUserActionByFunc(this@SingleEventActivity, "albjb_info_click")
            Intent(this@SingleEventActivity, WebviewActivity::class.java).also {
                it.putExtra("EXTRA_WEBVIEW_URL", url)
                launchIntent(it)
            }
        }
        // OK opens MainActivity with the same notification data as a direct banner tap.
        dialog.setOnOkClickListener {
            GaTrackHelper.logUserActionByFunc(this@SingleEventActivity, "albjb_ok_click")
            val mainIntent = Intent(this@SingleEventActivity, MainActivity::class.java).apply {
                putExtra("NOTIFICATION_DATA", banner.notificationData)
            }
            startActivity(mainIntent)
            dialog.W()
        }
        dialog.setOnCloseClickListener {
            GaTrackHelper.logUserActionByFunc(this@SingleEventActivity, "albjb_close_click")
        }

        dialog.B0(supportFragmentManager,"")
    }

    override fun showExclusiveHintDialog(norvalioEvent: NorvalioEvent) {
        // Confirming moves on to the sign-up page. Cancelling does nothing.
        showConfirmDialog(getString(R.string.event_dialog_title),
            getString(R.string.event_exclusive_community_hint_message, norvalioEvent.norvalioOfficePhone),
            getString(R.string.event_dialog_ok),
            object: BaseActivityViewBinding.DialogCallback {
                override fun onPositive() {
                    openSignUpPage(norvalioEvent)
                }
                override fun onNegative() {

                }
            })
    }

    override fun showExclusiveCommunityDialog(norvalioEvent: NorvalioEvent) {
        showMessageDialog(
            "",
            getString(R.string.event_exclusive_community_message, norvalioEvent.norvalioOfficePhone),
            getString(R.string.button_close),
            object: BaseActivityViewBinding.DialogCallback {
                // Only the close button is logged. The dialog has no other action.
                override fun onPositive() {
                    FirebaseAnalytics.getInstance(this@SingleEventActivity).run {
                        logEvent(
                            "norvalio_host_event",
                            EventBundleBuilder.build(Bundle().apply {
                                putString("page_name", "活動列表")
                                putString("func_name", "跳出框(此活動限定住戶報名..)-關閉")
                            }, norvalioEvent)
                        )
                    }
                }
                override fun onNegative() {

                }
            })
    }

    private fun showSignUpSuccessDialog(event: NorvalioEvent, message: String) {
        showDualButtonDialog(
            getString(R.string.event_signup_success),
            message,
            getString(R.string.event_add_to_calendar),
            getString(R.string.button_close),
            object: BaseActivityViewBinding.DialogCallback {
                override fun onPositive() {
                    GaTrackHelper.logUserAction(this@SingleEventActivity, UserActionLog().setFuncName("al_success_calendar_click"))
                    FirebaseAnalytics.getInstance(this@SingleEventActivity).logEvent(
                        "norvalio_host_event",
                        EventBundleBuilder.build(Bundle().apply {
                            putString("page_name", "活動列表")
                            putString("func_name", "跳出窗(活動報名成功)-加到行事曆")
                        }, event)
                    )
                    // Opens the system calendar editor pre-filled with the event's name,
                    // description, venue and, when they parse, its times.
                    val intent = Intent(Intent.ACTION_EDIT).apply {
                        type = "vnd.android.cursor.item/event"
                    }
                    // If parsing the start date throws, the end date is skipped as well because
                    // both share this try. The editor still opens, just without times.
                    try {
                        val startDate = DateFormats.dateFormat.parse(event.startDate)
                        intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startDate?.time)
                        val endDate = DateFormats.dateFormat.parse(event.endDate)
                        intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endDate?.time)
                    } catch (e: Exception) {
                        //ignore exception
                    }
                    intent.putExtra(Events.TITLE, event.name)
                    intent.putExtra(Events.DESCRIPTION, event.description)
                    intent.putExtra(Events.EVENT_LOCATION, event.venue)
                    startActivity(intent)
                }

                override fun onNegative() {
                    GaTrackHelper.logUserAction(this@SingleEventActivity, UserActionLog().setFuncName("al_success_close_click"))
                    FirebaseAnalytics.getInstance(this@SingleEventActivity).logEvent(
                        "norvalio_host_event",
                        EventBundleBuilder.build(Bundle().apply {
                            putString("page_name", "活動列表")
                            putString("func_name", "跳出窗(活動報名成功)-關閉")
                        }, event)
                    )
                }
            })
    }

    override fun showBanners(list: ArrayList<Banner>) {
        adapter.setBanners(list)
    }

    override fun addEventToList(norvalioEvent: NorvalioEvent) {
        adapter.addItems(listOf(norvalioEvent))
    }

    override fun openEventRegister(event: NorvalioEvent, officeCode: String) {
        val intent = Intent(this, EventRegisterActivity::class.java).apply {
            putExtra("event", event)
            putExtra("officeCode", officeCode)
        }
        // The image string is cached in AppSettings before the register screen starts, while the
        // event itself travels in the intent.
        val url = event.imageBase64
        AppSettings.cacheEventImage(url)
        // Request code 35 is matched in onActivityResult with result 2 or RESULT_OK.
        startActivityForResult(intent, 35)
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.hold_with_duration)
    }

    override fun openSignUpPage(event: NorvalioEvent) {
        val intent = Intent(this, UserSignUpOfEventActivity::class.java).apply {
            putExtra("event", event)
        }
        // Request code 33: only a RESULT_OK return refreshes the event.
        startActivityForResult(intent, 33)
    }

    override fun openEventWebview(event: NorvalioEvent) {
        val intent = Intent(this, WebviewActivity::class.java).apply {
            // The URL comes from the event's nextAction navigation data.
            putExtra("EXTRA_WEBVIEW_URL", event.nextAction.navData.url)
        }

        startActivityForResult(intent, 34)
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.hold_with_duration)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The sign-up page uses refreshEvent, while the register and webview returns use
        // loadEvent.
        if (resultCode == Activity.RESULT_OK && requestCode == 33) {
            presenter.refreshEvent()
        }

        // Any result from the webview, including cancel, reloads the event.
        if (requestCode == 34) {
            presenter.loadEvent()
        }
        if (resultCode == 2 && requestCode == 35) {
            presenter.loadEvent()
        }
        if (resultCode == Activity.RESULT_OK && requestCode == 35) {
            presenter.loadEvent()

            try {
                // A missing result intent or event throws here. It is recorded to Crashlytics and
                // the success dialog is skipped, but the reload above has already been requested.
                val event = data!!.getParcelableExtra<NorvalioEvent>("event")!!
                val msg: String = data.getStringExtra("msg") ?: ""
                showSignUpSuccessDialog(event, msg)
            }catch (e: Throwable){
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    override fun onBackPressed() {
        // The presenter is told to exit after finish() is requested.
        finish()
        presenter.onExit()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            // The toolbar's close icon acts the same as the back key. Other menu items are not
            // handled and return false.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return false
    }
}
