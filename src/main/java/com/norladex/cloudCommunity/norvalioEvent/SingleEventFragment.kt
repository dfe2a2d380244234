/*
 * Shows one event, with a ConcatAdapter listing banners above a single event card. The view
 * methods, which the presenter (given this fragment) calls back, fill those lists and open
 * dialogs, web pages or the register destination. Presenter, adapters and arguments are lazy and
 * are built on first use in onViewCreated, so the arguments must be present by then. Sign-up goes
 * to the register destination with UTM data. Its outcome comes back as the "register event"
 * fragment result, which reloads the event and may offer to add it to the calendar.
 */
package com.norladex.cloudCommunity.norvalioEvent

import android.content.Intent
import android.os.Bundle
import android.provider.CalendarContract
import android.view.View
import android.widget.Toast
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.SingleEventBinding
import app.tuition.EventLookupService
import app.util.DateUtils
import com.norladex.cloudCommunity.activities.BannerAdapter
import com.norladex.cloudCommunity.activities.MainActivity
import com.norladex.cloudCommunity.activities.WebviewActivity
import com.norladex.cloudCommunity.adapter.EventAdapter
import com.norladex.cloudCommunity.dialog.ConfirmDialog
import com.norladex.cloudCommunity.model.banner.Banner
import com.norladex.cloudCommunity.model.norvalioEvent.NorvalioEvent
import com.norladex.cloudCommunity.model.user.LoginUser
import com.norladex.cloudCommunity.mvpPresenter.NorvalioEventPresenterImpl
import com.norladex.cloudCommunity.utils.AnalyticsUtils
import com.norladex.cloudCommunity.view.viewHolder.BannerEventListener
import com.norladex.communityPlus.R
import record.SinyiEventRecord

/**
 * One event of the event graph, opened with its office and event codes (a push message, a banner or a
 * link): the event card under the event banners, and its sign-up.
 */
class SingleEventFragment : InjectableSingleEventFragment(), NorvalioEventView {

    lateinit var loginUser: LoginUser

    override val binding by lazy { SingleEventBinding.inflate(layoutInflater) }

    /**
     * Reads eventCode and officeCode; requireArguments throws if the fragment was created without
     * arguments.
     */
    private val args by lazy { SingleEventFragmentArgs.fromBundle(requireArguments()) }

    /**
     * The same event and office codes feed both the lookup and the SinyiEventRecord.
     */
    private val presenter by lazy {
        NorvalioEventPresenterImpl(this, EventLookupService(), args.eventCode, args.officeCode,
            SinyiEventRecord(args.eventCode, args.officeCode))
    }

    private val eventAdapter by lazy { EventAdapter(presenter) }

    /**
     * Created with the fragment, but its listener reaches the lazy presenter only when a banner is
     * tapped.
     */
    private val bannerAdapter = BannerAdapter(object : BannerEventListener {
        override fun onBannerClick(banner: Banner) {
            presenter.showBanner(banner)
        }
    })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.mTitleTextView.text = getString(R.string.single_event_title)
        binding.toolbar.toolbar.setNavigationIcon(R.drawable.btn_nav_close_black)
        // The close icon finishes the whole activity rather than going back within the graph.
        binding.toolbar.toolbar.setNavigationOnClickListener { requireActivity().finish() }
        eventAdapter.onEventClickEvent = { presenter.handleEvent(it) }
        eventAdapter.gotoWebViewEvent = { openWebview(it) }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = ConcatAdapter(bannerAdapter, eventAdapter)
        // Listens for the result the register destination sends. Every result reloads the event,
        // and only registerSuccess true shows the dialog; an absent msg is shown as empty text.
        setFragmentResultListener("register event") { _, bundle ->
            presenter.onRefresh()
            if (bundle.getBoolean("registerSuccess")) {
                showSignUpSuccessDialog(bundle.getParcelable("event")!!, bundle.getString("msg") ?: "")
            }
        }
        // Runs after the adapters are attached, so whatever the presenter shows lands in the
        // lists.
        presenter.onRefresh()
        presenter.refresh()
    }

    private fun openWebview(url: String) {
        startActivity(Intent(requireContext(), WebviewActivity::class.java).putExtra("EXTRA_WEBVIEW_URL", url))
    }

    private fun showSignUpSuccessDialog(event: NorvalioEvent, message: String) {
        ConfirmDialog.Builder(requireContext())
            .setTitle(getString(R.string.event_signup_success))
            .setMessage(message)
            .setOkButtonText(getString(R.string.event_add_to_calendar))
            .setCancelButtonText(getString(R.string.button_close))
            .setOkClickEvent { addToCalendar(event) }
            .build().showIfStarted(this)
    }

    /**
     * Opens the calendar's new-event editor prefilled from the event. Start and end are parsed
     * with secondsDateTimeFormat into epoch milliseconds. A date that fails to parse leaves the
     * times out (a begin time already added stays), and the editor still opens with title,
     * description and venue.
     */
    private fun addToCalendar(event: NorvalioEvent) {
        val intent = Intent(Intent.ACTION_EDIT).setType("vnd.android.cursor.item/event")
        try {
            intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, DateUtils.secondsDateTimeFormat.parse(event.startDate)!!.time)
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, DateUtils.secondsDateTimeFormat.parse(event.endDate)!!.time)
        } catch (ignore: Exception) {
        }
        intent.putExtra(CalendarContract.Events.TITLE, event.name)
            .putExtra(CalendarContract.Events.DESCRIPTION, event.description)
            .putExtra(CalendarContract.Events.EVENT_LOCATION, event.venue)
        startActivity(intent)
    }

    /** Sign-up needs the user's contact address: the hint leads to the address step of the graph's host. */
    private fun showHint(event: NorvalioEvent) {
        ConfirmDialog.Builder(requireContext())
            .setTitle(getString(R.string.event_dialog_title))
            .setMessage(getString(R.string.event_exclusive_community_hint_message, event.norvalioOfficePhone))
            .setOkButtonText(getString(R.string.event_dialog_ok))
            .setCancelButtonVisible(false)
            .build().showIfStarted(this)
    }

    private fun openMainWithNotification(banner: Banner) {
        startActivity(Intent(requireContext(), MainActivity::class.java).putExtra("NOTIFICATION_DATA", banner.notificationData))
    }

    override fun showErrorMessage(messageId: Int) = showMessageRes(messageId)

    override fun showToastMessage(messageId: Int) = Toast.makeText(requireContext(), messageId, Toast.LENGTH_SHORT).show()

    /**
     * Keeps only Banner items; anything else in the list is dropped.
     */
    override fun showEventBanners(events: java.util.ArrayList<*>) = bannerAdapter.setBannerList(events.filterIsInstance<Banner>())

    override fun showEventDetail(event: NorvalioEvent) = showHint(event)

    override fun showEventShare(event: NorvalioEvent) = showHint(event)

    /**
     * Sign-up through a link opens the event's nextAction URL in WebviewActivity.
     */
    override fun showEventRegister(event: NorvalioEvent) = openWebview(event.nextAction.navData.url)

    override fun showEventCancel(event: NorvalioEvent) {
        ConfirmDialog.Builder(requireContext())
            .setMessage(getString(R.string.event_exclusive_community_message, event.norvalioOfficePhone))
            .setOkButtonText(getString(R.string.button_close))
            .setCancelButtonVisible(false)
            .build().showIfStarted(this)
    }

    /**
     * The event card list always holds exactly this one event.
     */
    override fun showEvent(event: NorvalioEvent) = eventAdapter.setList(listOf(event))

    /**
     * Both banner callbacks hand the banner's notification data to MainActivity instead of
     * navigating within this graph.
     */
    override fun showBannerDetail(banner: Banner) = openMainWithNotification(banner)

    override fun openBannerLink(banner: Banner) = openMainWithNotification(banner)

    override fun showEventWithUtm(event: NorvalioEvent, utm: String) {
        // Passes the event, the utm text and a fresh UTM JSON; the register destination answers
        // through the "register event" result above.
        findNavController().navigate(EventRegisterDirections.toEventRegister(event, utm, AnalyticsUtils.buildUtmJson().toString()))
    }
}
