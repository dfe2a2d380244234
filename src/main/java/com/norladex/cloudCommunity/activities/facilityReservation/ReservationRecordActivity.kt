/*
 * Shows the user's facility reservations in a paged, swipe-to-refresh list and lets them cancel
 * one. Pages flow from the view model into ReservationAdapter, while a second collector maps the
 * adapter's load states onto the refresh spinner, the empty-state container and error toasts. A
 * cancel tap goes through the adapter's cancelClickEvent to a confirm dialog, and confirming calls
 * the cancel service and refreshes the list on success. Each dialog step logs a Firebase event
 * with the facility's name and id.
 */
package com.norladex.cloudCommunity.activities.facilityReservation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.norladex.cloudCommunity.dialog.ConfirmDialog
import com.norladex.cloudCommunity.loadMorePaging.bindRefreshing
import com.norladex.cloudCommunity.loadMorePaging.showErrorToast
import com.norladex.cloudCommunity.loadMorePaging.updateNoDataVisibility
import com.norladex.cloudCommunity.model.ServiceConstants
import com.norladex.cloudCommunity.model.facility.FacilityReservation
import com.norladex.cloudCommunity.model.facility.FacilityReservationService
import com.norladex.communityPlus.R
import app.binding.FacilityReservationRecordBinding
import app.binding.ReservationRecordBinding
import app.util.DateUtils

class ReservationRecordActivity : InjectableReservationActivity() {
    /**
     * One adapter instance is shared by both collectors, the swipe refresh and the cancel result
     * handler.
     */
    private val listAdapter = ReservationAdapter()

    val viewModel: ReservationRecordViewModel by viewModels()

    /**
     * Lazy, so inflation waits until the first access, and getViewBinding and initViews work on
     * this same instance.
     */
    val binding: ReservationRecordBinding by lazy {
        ReservationRecordBinding.inflate(layoutInflater)
    }

    override fun getViewBinding(): androidx.viewbinding.ViewBinding {
        return binding
    }

    override fun setupToolbar() {
        initToolbar(
            binding.toolbar,
            getString(R.string.facility_reservation_record_title),
            R.drawable.ic_arrow_left
        )
    }

    private fun showCancelConfirmDialog(
        activity: ReservationRecordActivity,
        reservation: FacilityReservation
    ) {
        // Logs the attempt before the dialog appears. The event name and bundle keys match the
        // confirm and keep events; only actionName differs.
        val firebaseAnalytics = FirebaseAnalytics.getInstance(activity)
        val bundle = Bundle()
        bundle.putString("actionName", "嘗試取消預約")
        bundle.putString("facilityName", reservation.facility.name)
        bundle.putString("facilityId", reservation.facility.objectId)
        firebaseAnalytics.logEvent("公設預約", bundle)
        val message = activity.getString(R.string.cancel_reservation_note)
        // OK goes to the cancel service. The cancel button only logs that the reservation was kept
        // and leaves the list untouched.
        ConfirmDialog.Builder(activity)
            .setMessage(message)
            .setOkClickEvent {
                cancelReservation(activity, reservation)
            }
            .setCancelClickEvent {
                logKeepReservation(reservation, activity)
            }
            .build()
            .showIfStarted(activity)
    }

    private fun cancelReservation(
        activity: ReservationRecordActivity,
        reservation: FacilityReservation
    ) {
        // The progress dialog stays up until onCancelResult hides it, which happens on both the
        // success and failure paths.
        activity.showProcessing()
        // The callback's reservation is cast to a nullable FacilityReservation but not used
        // afterwards. The list is reloaded through refresh instead of patching one row.
        FacilityReservationService.cancelReservationRecordById(
            reservation.objectId,
            "cancelled"
        ) { succeeded, updatedReservation, errorHandler ->
            onCancelResult(activity, succeeded, updatedReservation as FacilityReservation?, errorHandler)
        }
        // This is logged right after the request is issued, without waiting for its result, so it
        // records the user's confirmation, not a completed cancellation.
        val firebaseAnalytics = FirebaseAnalytics.getInstance(activity)
        val bundle = Bundle()
        bundle.putString("actionName", "確定取消預約")
        bundle.putString("facilityName", reservation.facility.name)
        bundle.putString("facilityId", reservation.facility.objectId)
        firebaseAnalytics.logEvent("公設預約", bundle)
    }

    private fun onCancelResult(
        activity: ReservationRecordActivity,
        succeeded: Boolean,
        reservation: FacilityReservation?,
        error: ServiceConstants.ErrorHandler
    ) {
        // On success the whole list is refreshed so the new status comes from the server. On
        // failure only the service's error message is shown and the rows stay as they were.
        if (succeeded) {
            activity.listAdapter.refresh()
        } else {
            activity.showToast(error.errorMessage)
        }
        activity.hideProgressDialog()
    }

    private fun logKeepReservation(
        reservation: FacilityReservation,
        activity: ReservationRecordActivity
    ) {
        val firebaseAnalytics = FirebaseAnalytics.getInstance(activity)
        val bundle = Bundle()
        bundle.putString("actionName", "沒有取消預約")
        bundle.putString("facilityName", reservation.facility.name)
        bundle.putString("facilityId", reservation.facility.objectId)
        firebaseAnalytics.logEvent("公設預約", bundle)
    }

    private fun refreshList(activity: ReservationRecordActivity) {
        activity.listAdapter.refresh()
    }

    override fun initViews() {
        // The lambda is read at click time, so each row's cancel button opens the dialog for that
        // row's own reservation.
        listAdapter.cancelClickEvent = { showCancelConfirmDialog(this, it) }
        binding.recyclerView.adapter = listAdapter

        // submitData suspends while a PagingData generation is active, and each new emission from
        // the cached flow replaces the previous one.
        lifecycleScope.launchWhenCreated {
            viewModel.flow.collect {
                listAdapter.submitData(it)
            }
        }

        // This runs in its own coroutine because the collector above never returns while
        // submitData suspends.
        lifecycleScope.launchWhenCreated {
            listAdapter.loadStateFlow.collect {
                it.bindRefreshing(binding.swipeRefreshLayout)
                // The adapter's current itemCount is passed along with the load state, so the
                // empty-state container can react to a finished load that produced no rows.
                it.updateNoDataVisibility(binding.noRecordContainer, listAdapter.itemCount)
                it.showErrorToast(this@ReservationRecordActivity)
            }
        }
        // A swipe only invalidates the data. The spinner is stopped later by bindRefreshing when
        // the load state changes.
        binding.swipeRefreshLayout.setOnRefreshListener { refreshList(this) }
    }

    override fun initData() {
    }

    class ReservationAdapter :
        PagingDataAdapter<FacilityReservation, ReservationAdapter.ReservationViewHolder>(
            diffCallback = object : DiffUtil.ItemCallback<FacilityReservation>() {
                /**
                 * Rows are matched by objectId, and a row is redrawn only when updatedAt differs.
                 * A reservation cancelled on the server therefore rebinds after refresh once its
                 * updatedAt changes.
                 */
                override fun areItemsTheSame(
                    oldItem: FacilityReservation,
                    newItem: FacilityReservation
                ) =
                    oldItem.objectId == newItem.objectId

                override fun areContentsTheSame(
                    oldItem: FacilityReservation,
                    newItem: FacilityReservation
                ) =
                    oldItem.updatedAt == newItem.updatedAt
            }
        ) {

        // Defaults to a no-op, so a click that arrives before initViews assigns the handler does
        // nothing.
        var cancelClickEvent: (FacilityReservation) -> Unit = {}

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ReservationViewHolder {
            val binding =
                FacilityReservationRecordBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            return ReservationViewHolder(binding)
        }

        override fun onBindViewHolder(
            holder: ReservationViewHolder,
            position: Int
        ) {
            // getItem returns null for a position with no loaded item. Such a row is left unbound
            // and keeps whatever the recycled view last showed.
            getItem(position)?.also {
                holder.bind(it)
            }
        }

        inner class ReservationViewHolder(
            private val binding: FacilityReservationRecordBinding
        ) : RecyclerView.ViewHolder(binding.root) {
            fun bind(reservation: FacilityReservation) {
                // with supplies the Context for getString and resources, and this@with names that
                // same Context explicitly for ContextCompat.getColor.
                with(itemView.context) {
                    binding.apply {
                        facilityTitleTextView.text = reservation.facility.name
                        // The booking period is inserted into a localized format string. Its text
                        // colour and visibility both come from the reservation's own derived
                        // properties.
                        reservationTimeTextView.text =
                            String.format(
                                getString(R.string.reservation_booked_date),
                                reservation.bookingPeriod
                            )
                        reservationTimeTextView.setTextColor(
                            androidx.core.content.ContextCompat.getColor(
                                this@with,
                                reservation.timeLogTextColor
                            )
                        )
                        reservationTimeTextView.visibility = reservation.bookedViewVisibility
                        reservationStatusTextView.setTextColor(
                            androidx.core.content.ContextCompat.getColor(
                                this@with,
                                reservation.statusTextColor
                            )
                        )
                        reservationStatusTextView.text = getString(reservation.statusToString)
                        countTextView.setTextColor(resources.getColor(reservation.timeLogTextColor))
                        countTextView.text = String.format(
                            getString(R.string.reservation_use_count),
                            reservation.userCount
                        )
                        enterTimeTextView.visibility = reservation.checkedInViewVisibility
                        departureTimeTextView.visibility = reservation.checkedOutViewVisibility
                        enterTimeTextView.setTextColor(
                            resources.getColor(reservation.timeLogTextColor)
                        )
                        enterTimeTextView.text = String.format(
                            getString(R.string.checked_in_time),
                            DateUtils.formatParsedIso(reservation.checkedInDate, DateUtils.dateTimeFormat)
                        )
                        departureTimeTextView.text = String.format(
                            getString(R.string.checked_out_time),
                            DateUtils.formatParsedIso(reservation.checkedOutDate, DateUtils.dateTimeFormat)
                        )
                        // Both cancel-related views are judged against the clock at bind time. A
                        // row that stays on screen keeps its state until it is bound again.
                        cancelDisableTextView.visibility =
                            reservation.getCancelDisableTextViewVisibility(System.currentTimeMillis())

                        cancelButton.visibility =
                            reservation.getCanceledButtonVisibility(System.currentTimeMillis())

                        // A fresh listener is set on every bind and captures this row's
                        // reservation, so a recycled holder never triggers a cancel for the item
                        // it showed before.
                        cancelButton.setOnClickListener {
                            cancelClickEvent.invoke(reservation)
                        }
                    }
                }
            }
        }
    }
}
