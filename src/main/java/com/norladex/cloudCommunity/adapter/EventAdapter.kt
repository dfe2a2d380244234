/*
 * Fills a RecyclerView of event rows from a list that the caller replaces through setList. On
 * every bind, each EventViewHolder writes text, visibility, image and button state into its
 * binding. Rows are recycled, so bind sets the visibility of each optional view in both branches
 * and nothing carries over from the previous event. Clicks on the registration, info, phone and
 * community views first send analytics through GaTrackHelper and FirebaseAnalytics. They then
 * invoke the adapter's callbacks, open the dialer or show a dialog.
 */
package com.norladex.cloudCommunity.adapter

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsBundleBuilder
import app.binding.EventItemBinding
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.firebase.analytics.FirebaseAnalytics
import com.norladex.cloudCommunity.dialog.SelectionDialog
import com.norladex.cloudCommunity.model.norvalioEvent.NorvalioEvent
import com.norladex.cloudCommunity.model.norvalioEvent.NorvalioEvent.ActivitiesStatus
import com.norladex.cloudCommunity.model.userActionLog.UserActionLog
import com.norladex.cloudCommunity.mvpPresenter.EventView
import com.norladex.communityPlus.R
import analytics.GaTrackHelper
import app.util.DeviceInfo

/**
 * Binds each NorvalioEvent to one row, while routing registration-button clicks to onEventClickEvent
 * and info-button clicks to gotoWebViewEvent.
 */
class EventAdapter(private val presenter: EventView): RecyclerView.Adapter<EventAdapter.EventViewHolder>() {

    /**
     * Called with the info action's URL when the info button is tapped; if left null, the tap
     * still logs analytics but opens nothing.
     */
    var gotoWebViewEvent: ((String) -> Unit)? = null
    /**
     * Called with the row's event after the registration button's analytics are logged; if null,
     * the tap only logs.
     */
    var onEventClickEvent: ((NorvalioEvent) -> Unit)? = null
    private var list = emptyList<NorvalioEvent>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventAdapter.EventViewHolder {
        val binding = EventItemBinding.inflateAndAttach(LayoutInflater.from(parent.context), parent, false)
        return EventViewHolder(binding)
    }

    override fun onBindViewHolder(holder: EventViewHolder, position: Int) {
        bindEvent(holder, position, list)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Keeps the given list as is and redraws every row, since notifyDataSetChanged carries no
     * per-item change information; an empty list leaves zero rows.
     */
    fun setList(list: List<NorvalioEvent>) {
        this.list = list
        notifyDataSetChanged()
    }

    private fun bindEvent(holder: EventViewHolder, position: Int, list: List<NorvalioEvent>) {
        holder.bind(list[position])
    }

    /**
     * Declared inner so its click handlers can read the adapter's gotoWebViewEvent and
     * onEventClickEvent fields.
     */
    inner class EventViewHolder(private val binding: EventItemBinding) : RecyclerView.ViewHolder(binding.root) {

        // Null when the info button's parent is not a ConstraintLayout; its params are then left as they are.
        private val defaultInfoActionLayoutParams =
            (binding.infoActionButton.layoutParams as? ConstraintLayout.LayoutParams)?.let { ConstraintLayout.LayoutParams(it) }

        /**
         * with(itemView) supplies the row's context, which is used for strings, colors, Glide,
         * analytics, the dialog and the dialer below.
         */
        fun bind(event: NorvalioEvent) { with(itemView) {
            binding.apply {
                themeTextView.text = event.name
                dateTextView.text = event.activityPeriod
                venueTextView.text = event.venue
                // An empty sign-up period hides the whole registration group rather than showing a
                // blank value.
                if (event.signUpPeriod.isNotEmpty()) {
                    registrationTextView.text = event.signUpPeriod
                    registrationGroup.setVisibility(View.VISIBLE)
                } else {
                    registrationGroup.setVisibility(View.GONE)
                }
                // A quota of -1 shows the unlimited string; any other value is printed with the
                // unit suffix, so 12 becomes 12 followed by that suffix.
                remainingQuotaTextView.text =
                    if(event.remainingQuota == -1) {
                        context.getString(R.string.unlimited)
                    } else {
                        event.remainingQuota.toString() + "人"
                    }
                descriptionTextView.text = event.description

                // With no estate name the community group is gone. The more label is INVISIBLE in
                // both branches, keeping its space, until the posted check below finds the text
                // cut off.
                if(event.norvalioEstateName.isEmpty()) {
                    availableCommunityGroup.setVisibility(View.GONE)
                    availableCommunityMoreTextView.setVisibility(View.INVISIBLE)
                } else {
                    availableCommunityTextView.text = event.norvalioEstateNameForDisplay
                    availableCommunityGroup.setVisibility(View.VISIBLE)

                    availableCommunityMoreTextView.setVisibility(View.INVISIBLE)
                    // Tapping the row opens a dialog listing every estate name, which the text
                    // view may show only in part.
                    availableCommunityRow.setOnClickListener { view ->
                        showAvailableCommunityDialog(context, event, view)
                    }

                    // Posted because the TextView has no layout until it has been measured;
                    // checking right away would find the layout null and never show the more
                    // label.
                    availableCommunityTextView.post(Runnable {
                        showMoreTextIfEllipsized(binding)
                    });
                }

                if(event.norvalioOfficePhone.isEmpty()) {
                    phoneGroup.setVisibility(View.GONE)
                } else {
                    phoneGroup.setVisibility(View.VISIBLE)
                    phoneTextView.text = event.norvalioOfficePhone

                    // Tapping the number logs the tap and opens the dialer with it.
                    phoneTextView.setOnClickListener { view ->
                        callOfficePhone(context, event, view)
                    }
                }

                // The badge needs both flags, so a signed-up event that does not need sign-up
                // shows no badge.
                if (event.isSignUpStatus && event.isNeedSignUp) {
                    registeredImageView.visibility = View.VISIBLE
                } else {
                    registeredImageView.visibility = View.GONE
                }
                // A failed load for an earlier event may have hidden eventImageView in this
                // recycled row, so a successful load must make it visible again.
                Glide.with(context)
                    .load(event.imageUrl)
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Returning true tells Glide the failure is handled, so it puts no
                            // error drawable on the target and the view is simply hidden.
                            binding.eventImageView.visibility = View.GONE
                            return true
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            showImage(resource, model, target, dataSource, isFirstResource)
                            // Returning false lets Glide set the drawable into eventImageView
                            // itself; showImage only restores visibility.
                            return false
                        }

                        private fun showImage(
                            resource: Drawable,
                            model: Any?,
                            target: Target<Drawable>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ) {
                            binding.eventImageView.visibility = View.VISIBLE
                        }
                    })
                    .into(binding.eventImageView)

                // Reset before the when because finish hides the button and noAction disables it;
                // without this, a recycled row would keep that state.
                binding.registrationButton.visibility = View.VISIBLE
                binding.registrationButton.isEnabled = true
                // Each next action picks a background and text color; any key not listed falls
                // back to the register look.
                when(event.nextAction.key) {
                    ActivitiesStatus.register -> {
                        binding.registrationButton.setBackgroundResource(R.drawable.btn_activities_sign_up_selector)
                        binding.registrationButton.setTextColor(ContextCompat.getColor(context, R.color.white_color))
                    }
                    ActivitiesStatus.checkIn -> {
                        binding.registrationButton.setBackgroundResource(R.drawable.btn_activities_check_selector)
                        binding.registrationButton.setTextColor(ContextCompat.getColor(context, R.color.primary))
                    }
                    ActivitiesStatus.survey -> {
                        binding.registrationButton.setBackgroundResource(R.drawable.btn_activities_survey_selector)
                        binding.registrationButton.setTextColor(ContextCompat.getColor(context, R.color.secondaryVariant))
                    }
                    ActivitiesStatus.finish -> {
                        binding.registrationButton.visibility = View.GONE
                    }
                    ActivitiesStatus.playRewardGame -> {
                        binding.registrationButton.setBackgroundResource(R.drawable.btn_event_play_reward_game_selector)
                        binding.registrationButton.setTextColor(ContextCompat.getColor(context, R.color.white_color))
                    }
                    ActivitiesStatus.noAction -> {
                        binding.registrationButton.setBackgroundResource(R.drawable.btn_event_no_action_selector)
                        binding.registrationButton.setTextColor(ContextCompat.getColor(context, R.color.gray_9d))
                        // Disabled, so noAction shows a grey button that ignores taps.
                        binding.registrationButton.isEnabled = false
                    }
                    else -> {
                        binding.registrationButton.setBackgroundResource(R.drawable.btn_activities_sign_up_selector)
                        binding.registrationButton.setTextColor(ContextCompat.getColor(context, R.color.white_color))
                    }
                }

                // The log name puts the key's string into the template, so a key that prints as
                // survey gives al_survey_click. Both analytics calls run before onEventClickEvent.
                binding.registrationButton.setOnClickListener { view ->
                    GaTrackHelper.logUserAction(
                        context,
                        UserActionLog()
                            .setFuncName("al_key_click".replace("key", event.nextAction.key.toString()))
                            .setId(event.eventCode)
                    )

                    FirebaseAnalytics.getInstance(view.context)
                        .logEvent(
                            "norvalio_host_event",
                            AnalyticsBundleBuilder.withEvent(
                                Bundle().apply{
                                    putString("page_name", "活動列表")
                                    putString("func_name", event.nextAction.text.toString())
                                }, event
                            )
                        )

                    onEventClickEvent?.invoke(event)
                }

                // The label comes from the same nextAction that chose the style above.
                binding.registrationButton.text = event.nextAction.text

                // When shown, the info button's listener, text, visibility and position are all
                // set here; otherwise it is hidden and disabled.
                if(event.shouldShowInfoAction()) {
                    binding.infoActionButton.setOnClickListener { view ->
                        GaTrackHelper.logUserAction(
                            context,
                            UserActionLog()
                                .setFuncName("al_spin_reward_description_click")
                                .setId(event.eventCode)
                        )

                        gotoWebViewEvent?.invoke(event.infoAction.url)

                        FirebaseAnalytics.getInstance(view.context)
                            .logEvent(
                                "norvalio_host_event",
                                AnalyticsBundleBuilder.withEvent(
                                    Bundle().apply{
                                        putString("page_name", "活動列表")
                                        putString("func_name", "點我看獎品")
                                    }, event
                                )
                            )
                    }
                    binding.infoActionButton.text = event.infoAction.displayName
                    binding.infoActionButton.visibility = View.VISIBLE
                    binding.infoActionButton.isEnabled = true
                    // With finish the registration button is gone, so the info button is moved to
                    // span from the middle guideline to the parent's end, with 5dp and 20dp side
                    // margins.
                    if(event.nextAction.key == ActivitiesStatus.finish) {
                        // These margins are written into the button's current params object, not
                        // into a copy.
                        val layoutParams = binding.infoActionButton.layoutParams as ViewGroup.MarginLayoutParams
                        layoutParams.leftMargin = DeviceInfo.getInstance(context).intDpToPx(5)
                        layoutParams.rightMargin = DeviceInfo.getInstance(context).intDpToPx(20)

                        // ConstraintSet copies the layout's current constraints, rewires the
                        // button's start and end, then applies them back, since ConstraintLayout
                        // keeps constraints in each child's params.
                        val constraintSet = ConstraintSet()
                        constraintSet.clone(binding.constraint)
                        constraintSet.connect(binding.infoActionButton.id, ConstraintSet.START, binding.widthMiddleGuideline.id, ConstraintSet.END)
                        constraintSet.connect(binding.infoActionButton.id, ConstraintSet.END, binding.constraint.id, ConstraintSet.END)
                        constraintSet.applyTo(binding.constraint)
                    } else if (defaultInfoActionLayoutParams != null) {
                        // A fresh copy of the saved params undoes a previous finish layout on a
                        // recycled row. Copying each time also keeps the saved original from being
                        // edited in place by a later finish bind.
                        binding.infoActionButton.layoutParams = ConstraintLayout.LayoutParams(defaultInfoActionLayoutParams)
                    }
                } else {
                    binding.infoActionButton.visibility = View.GONE
                    binding.infoActionButton.isEnabled = false
                }
            }
        } }

        /**
         * Logs the tap, then opens a dialog with the title, the event's estate names, the event
         * code and a close label.
         */
        private fun showAvailableCommunityDialog(context: Context, event: NorvalioEvent, view: View) {
            GaTrackHelper.logUserAction(
                context, UserActionLog()
                    .setFuncName("al_more_comm_info_click")
                    .setId(event.eventCode)
            )
            SelectionDialog(
                context, context.getString(R.string.event_available_community_period),
                event.getNorvalioEstateNameStringList(), event.eventCode, context.getString(R.string.button_close))
                .show()
        }

        /**
         * Only the last line is checked: if it reports any ellipsized characters, the more label
         * becomes visible. A null layout or zero lines leaves the label hidden.
         */
        private fun showMoreTextIfEllipsized(binding: EventItemBinding) {
            val layout = binding.availableCommunityTextView.layout
            if (layout != null) {
                val lastLine = layout.lineCount - 1
                if (lastLine >= 0) {
                    val ellipsisCount = layout.getEllipsisCount(lastLine)
                    if (ellipsisCount > 0)
                        binding.availableCommunityMoreTextView.setVisibility(View.VISIBLE)
                }
            }
        }

        /**
         * Logs the tap to both analytics services, then starts ACTION_DIAL, which fills the number
         * into the dialer without placing the call, so no call permission is needed.
         */
        private fun callOfficePhone(context: Context, event: NorvalioEvent, view: View) {
            GaTrackHelper.logUserAction(
                context, UserActionLog()
                    .setFuncName("al_call_click")
                    .setId(event.eventCode)
            )

            FirebaseAnalytics.getInstance(view.context)
                .logEvent(
                    "norvalio_host_event",
                    AnalyticsBundleBuilder.withEvent(
                        Bundle().apply{
                            putString("page_name", "活動列表")
                            putString("func_name", "聯絡電話")
                        }, event
                    )
                )

            // Uri.encode escapes characters such as # and spaces that would otherwise break the
            // tel: URI.
            context.startActivity(
                Intent(
                    Intent.ACTION_DIAL,
                    Uri.parse("tel:" + Uri.encode(event.norvalioOfficePhone))
                )
            )
        }
    }
}
