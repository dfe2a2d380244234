/*
 * Shows an event's details next to a sign-up form and submits the registration. The navigation
 * arguments supply the event, an office code and a UTM JSON string. onViewCreated fills the
 * read-only fields from the event and from LoginUser, then wires the attendee counter, the terms
 * checkbox, the optional suggester picker and the sign-up button. The counter and picker handlers
 * update the player and suggester fields, and the sign-up handler reads them. A successful sign-up
 * saves the email, posts a "register event" fragment result and navigates up.
 */
package com.norladex.cloudCommunity.norvalioEvent

import analytics.GaTrackHelper
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.core.widget.CompoundButtonCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import app.binding.ActivityEventRegisterBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.google.firebase.analytics.FirebaseAnalytics
import com.norladex.cloudCommunity.activities.ReadOnlyTermsActivity
import com.norladex.cloudCommunity.dialog.NumberPickerDialog
import com.norladex.cloudCommunity.fragment.BaseFragment2
import com.norladex.cloudCommunity.model.norvalioEvent.NorvalioEvent
import com.norladex.cloudCommunity.model.norvalioEvent.NorvalioEventService
import com.norladex.cloudCommunity.model.norvalioStaff.NorvalioStaff
import com.norladex.cloudCommunity.model.norvalioStaff.NorvalioStaffService
import com.norladex.cloudCommunity.model.user.LoginUser
import com.norladex.cloudCommunity.model.userActionLog.UserActionLog
import com.norladex.communityPlus.R
import androidx.core.content.ContextCompat
import tracking.populateEvent
import org.json.JSONObject
import com.bumptech.glide.request.target.Target
import android.graphics.drawable.Drawable

/**
 * Holds the per-screen form state (player, maxPlayer, suggester) in plain fields, so the counter
 * and picker only need to update these fields before sign-up reads them.
 */
class EventRegisterFragment : BaseFragment2() {

    private val SCREEN_TITLE = "localbond_view_activity_detail"

    override val binding by lazy { ActivityEventRegisterBinding.inflate(layoutInflater) }
    /**
     * The event, office code and UTM string all come from the same arguments bundle through
     * EventRegisterFragmentArgs, so the fragment must be created with those arguments or the first
     * access fails.
     */
    val event: NorvalioEvent by lazy { EventRegisterFragmentArgs.fromBundle(requireArguments()).event }
    val officeCode by lazy { EventRegisterFragmentArgs.fromBundle(requireArguments()).officeCode }
    /**
     * Attendee count starts at 1 and, through the counter handlers, stays between 1 and maxPlayer.
     */
    private var player = 1
    /**
     * Default upper bound for attendees; onViewCreated lowers it to event.remainingQuota when
     * fewer places remain, e.g. a quota of 2 makes it 2, while a quota of 5 leaves it at 3.
     */
    private var maxPlayer = 3
    /**
     * An empty NorvalioStaff stands for "no suggester" until the picker assigns a staff member.
     */
    private var suggester: NorvalioStaff = NorvalioStaff()
    /**
     * Parsed lazily, so the utm string is only turned into a JSONObject when sign-up passes it to
     * registerEvent; org.json throws JSONException at that moment if the string is not valid JSON.
     */
    val utmJSONObject by lazy { JSONObject(EventRegisterFragmentArgs.fromBundle(requireArguments()).utm) }

    val viewBinding: ActivityEventRegisterBinding
        get() = binding

    fun setupToolbar() {
        setupToolbar(
            binding.toolbar,
            getString(R.string.event_sign_up_activity_title),
            requireActivity(),
            true,
            R.drawable.ic_arrow_back_black_24dp
        )
    }

    /**
     * The single exit path for both the system back press and the toolbar home item, so the back
     * action is always logged before popping the navigation stack.
     */
    fun onBackClick() {
        GaTrackHelper.logUserAction(
            requireContext(), UserActionLog()
                .setFuncName("ar_back_click")
                .setId(event.eventCode)
        )
        this.findNavController().navigateUp()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Registering with the fragment as lifecycle owner keeps the callback active only while
        // this fragment is started, so back presses on other screens are not intercepted.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onBackClick()
                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The home id is the toolbar's navigation icon, enabled by setupToolbar's back arrow.
            android.R.id.home -> {
                onBackClick()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()

        binding.apply {
            themeTextView.text = event.name
            descriptionTextView.text = event.description
            dateTextView.text = event.activityPeriod
            venueTextView.text = event.venue
            registrationTextView.text = event.signUpPeriod
            phoneTextView.text = event.norvalioOfficePhone

            // Only events of type "norvalioEvent" get a fixed name prefixed to the organizer.
            if (event.eventType == "norvalioEvent") {
                organizationTextView.text = "信義房屋" + event.organizer
            } else {
                organizationTextView.text = event.organizer
            }

            // The phone row is only shown and made tappable when the event has an office phone.
            if (event.norvalioOfficePhone.isEmpty()) {
                phoneGroup.visibility = View.GONE
            } else {
                phoneGroup.visibility = View.VISIBLE
                phoneTextView.text = event.norvalioOfficePhone
                phoneTextView.setOnClickListener {
                    GaTrackHelper.logUserAction(
                        requireContext(), UserActionLog()
                            .setFuncName("al_call_click")
                            .setId(event.eventCode)
                    )
                    // ACTION_DIAL only opens the dialer with the number filled in; Uri.encode
                    // keeps characters such as '#' from being read as part of the URI syntax.
                    startActivity(
                        Intent(
                            Intent.ACTION_DIAL,
                            Uri.parse("tel:" + Uri.encode(event.norvalioOfficePhone))
                        )
                    )
                }
            }

            // Contact rows are read-only copies of the logged-in user's profile; only the email
            // row is editable and is sent with the registration.
            nameRow.binding.rightTextView.text = LoginUser.getInstance().fullName
            nameRow.binding.rightTextView.typeface = Typeface.DEFAULT_BOLD

            phoneRow.binding.rightTextView.text = LoginUser.getInstance().phone
            phoneRow.binding.rightTextView.typeface = Typeface.DEFAULT_BOLD

            addressRow.binding.rightTextView.text = LoginUser.getInstance().fullContactAddress
            addressRow.binding.rightTextView.typeface = Typeface.DEFAULT_BOLD

            // Pre-filled from LoginUser, which saveEmail updates after a successful sign-up, so
            // the next form shows the last email used.
            mailRow.binding.rightEditText.setText(LoginUser.getInstance().email)
            mailRow.binding.rightEditText.inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS

            if (event.norvalioEstateName.isEmpty()) {
                availableCommunityGroup.visibility = View.GONE
            } else {
                availableCommunityTextView.text = event.norvalioEstateNameForDisplay
            }
            // Shows the remaining-quota message and caps maxPlayer when the quota is below the
            // default; otherwise it shows the default cap.
            if (event.remainingQuota < maxPlayer) {
                playerDetailTextView.text =
                    getString(R.string.register_event_quota, event.remainingQuota)
                maxPlayer = event.remainingQuota
            } else {
                playerDetailTextView.text = getString(R.string.event_player_detail, maxPlayer)
            }
            if (event.signUpRemind.isNotEmpty()) {
                remindTextView.text = event.signUpRemind
            } else {
                remindTextView.visibility = View.GONE
            }

            // With only one place available, both buttons get the greyed icons and no listeners
            // are attached, so player stays at 1.
            if (event.remainingQuota == 1 || event.maxParticipantNumber == 1) {
                increaseImageView.setImageResource(R.drawable.ic_un_plus_button)
                decreaseImageView.setImageResource(R.drawable.ic_un_minus_button)
            } else {
                // Trace with maxPlayer 3: the first tap turns the minus icon on and sets player to
                // 2, the second sets 3 and greys the plus icon, and any further tap changes
                // nothing.
                increaseImageView.setOnClickListener {
                    // Checked before incrementing, because leaving 1 is the moment decreasing
                    // becomes possible.
                    if (player == 1) {
                        decreaseImageView.setImageResource(R.drawable.ic_minus_button)
                    }

                    if (player < maxPlayer) {
                        player++
                        playerTextView.text = player.toString()
                        GaTrackHelper.logUserAction(
                            requireContext(), UserActionLog()
                                .setFuncName("ar_confirm_attendance_add_click")
                                .setId(event.eventCode)
                        )
                        // The Firebase event is enriched with the event's own fields through
                        // populateEvent, which every analytics call in this screen shares.
                        FirebaseAnalytics.getInstance(it.context).logEvent(
                            "norvalio_host_event", Bundle().also {
                                it.putString("page_name", "報名資訊")
                                it.putString("func_name", "增加參與人數")
                            }.populateEvent(event)
                        )
                    }

                    if (player == maxPlayer) {
                        increaseImageView.setImageResource(R.drawable.ic_un_plus_button)
                    }
                }

                // Mirrors the increase handler: restores the plus icon if leaving the cap,
                // decrements while above 1 and greys the minus icon on reaching 1.
                decreaseImageView.setOnClickListener {

                    if (player == maxPlayer) {
                        increaseImageView.setImageResource((R.drawable.ic_plus_button))
                    }

                    if (player > 1) {
                        player--
                        playerTextView.text = player.toString()
                        GaTrackHelper.logUserAction(
                            requireContext(), UserActionLog()
                                .setFuncName("ar_confirm_attendance_subtract_click")
                                .setId(event.eventCode)
                        )
                        FirebaseAnalytics.getInstance(it.context).logEvent(
                            "norvalio_host_event", Bundle().also {
                                it.putString("page_name", "報名資訊")
                                it.putString("func_name", "減少參與人數")
                            }.populateEvent(event)
                        )
                    }

                    if (player == 1) {
                        decreaseImageView.setImageResource(R.drawable.ic_un_minus_button)
                    }
                }
            }

            //term
            termTextView.text = SpannableString(getString(R.string.event_term_text)).also { ss ->
                val clickableSpan = object : ClickableSpan() {
                    // The clickable span only takes effect because termTextView's movement method
                    // is set to LinkMovementMethod just below.
                    override fun onClick(widget: View) {
                        GaTrackHelper.logUserAction(
                            requireContext(), UserActionLog()
                                .setFuncName("ar_agree_click")
                                .setId(event.eventCode)
                        )

                        val intent = Intent(requireContext(), ReadOnlyTermsActivity::class.java)
                        intent.putExtra("eventTermName", event.serviceTermName)
                        startActivity(intent)
                    }
                }
                // The link and colour span run from offset 3 to the end of the text, so the first
                // three characters stay plain and cannot be tapped.
                ss.setSpan(clickableSpan, 3, ss.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                ss.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.primary)),
                    3, ss.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
            termTextView.movementMethod = LinkMovementMethod.getInstance()
            CompoundButtonCompat.setButtonTintList(
                termCheckBox, ContextCompat.getColorStateList(requireContext(), R.color.state_list_primary)
            )
            // Sign-up is only enabled while the terms box is checked, and unchecking it disables
            // the button again.
            termCheckBox.setOnCheckedChangeListener { v, isChecked ->
                signUpButton.isEnabled = isChecked
                FirebaseAnalytics.getInstance(v.context).logEvent(
                    "norvalio_host_event", Bundle().also {
                        it.putString("page_name", "報名資訊")
                        it.putString("func_name", "我同意勾選按鍵")
                    }.populateEvent(event)
                )
            }

            // don't show suggester when officeCode doesn't exist
            if (officeCode.isEmpty()) {
                suggesterGroup.visibility = View.GONE
            } else {
                // Staff are fetched each time the row is tapped, and nothing is cached between
                // taps.
                suggesterRow.setOnClickListener {
                    setLoading(true)
                    // dismissLoading runs after the callback whether or not the fetch succeeded,
                    // but the picker only opens on success.
                    NorvalioStaffService.getNorvalioStaff(officeCode) { success, result, errorHandler ->
                        if (success) {
                            //新增 label
                            val suggesterLabels: MutableList<String> = ArrayList()
                            // The picker opens at index 0, so "無" (no suggester) is the default
                            // choice, and choosing it again resets suggester to an empty
                            // NorvalioStaff.
                            suggesterLabels.add("無")
                            for (staff in result as List<NorvalioStaff>) {
                                suggesterLabels.add(staff.salesName)
                            }
                            NumberPickerDialog(
                                getString(R.string.suggester_picker_title),
                                suggesterLabels,
                                0
                            ).apply {
                                // Picker values index suggesterLabels, so with labels ["無", A, B]
                                // a newVal of 2 selects result[1], which is B, and 0 clears the
                                // choice.
                                valueChangeListener = android.widget.NumberPicker.OnValueChangeListener { picker, oldVal, newVal ->
                                    if (newVal != 0) {
                                        suggester =
                                            result[newVal - 1]  // 由於搬"無"進suggesterLabels，所以result[newVal]的itme未對到suggesterLabels[newVal]，所以回傳給後台的result[newVal]會多給1個，所已要再-1
                                        suggesterRow.binding.rightTextView.text =
                                            suggester.salesName
                                        suggesterRow.binding.rightTextView.setTypeface(Typeface.DEFAULT_BOLD)
                                    } else {
                                        suggester = NorvalioStaff()
                                        suggesterRow.binding.rightTextView.text = ""
                                        suggesterRow.binding.rightTextView.setTypeface(Typeface.DEFAULT)
                                    }
                                }
                                // Custom2Dialog styles the picker window; STYLE_NORMAL keeps the
                                // normal dialog frame.
                                setStyle(DialogFragment.STYLE_NORMAL, R.style.Custom2Dialog)
                                // Inside apply a bare requireActivity() is the picker's own, which is not
                                // attached yet, so the form's activity is named.
                                show(
                                    this@EventRegisterFragment.requireActivity().supportFragmentManager,
                                    "community picker"
                                )
                            }
                        }
                        dismissLoading()
                    }
                    // Logged as soon as the row is tapped, before the staff list returns.
                    FirebaseAnalytics.getInstance(it.context).logEvent(
                        "norvalio_host_event", Bundle().also {
                            it.putString("page_name", "報名資訊")
                            it.putString("func_name", "選擇介紹同仁")
                        }.populateEvent(event)
                    )
                }
            }

            signUpButton.setOnClickListener {
                GaTrackHelper.logUserAction(
                    requireContext(), UserActionLog()
                        .setFuncName("ar_confirm_click")
                        .setId(event.eventCode)
                )
                // If no suggester was picked, this sends the salesNo of a default NorvalioStaff().
                val salesNo = suggester.salesNo
                // Trimmed before validation, so surrounding spaces neither fail the check nor get
                // saved.
                val email = mailRow.binding.rightEditText.text.toString().trim()
                val msg = binding.noteEditText.text.toString()

                // An invalid email stops the handler with a toast before any network call or state
                // change.
                if (!EmailValidator.isValidEmail(email)) {
                    Toast.makeText(
                        requireContext(),
                        R.string.email_is_not_conformed,
                        Toast.LENGTH_SHORT
                    ).show()
                    return@setOnClickListener
                }

                setLoading(false)
                // Sends the current player count, the suggester's salesNo, the email, the
                // free-text note, the office code and the parsed UTM object in one request.
                NorvalioEventService.registerEvent(
                    event,
                    player,
                    salesNo,
                    email,
                    msg,
                    officeCode,
                    utmJSONObject
                ) { success, result, errorHandler ->
                    if (success) {

                        // Here it is the sign-up button from the click listener, so its context is
                        // used for Firebase.
                        FirebaseAnalytics.getInstance(it.context).logEvent(
                            "norvalio_host_event", Bundle().also {
                                it.putString("page_name", "報名資訊")
                                it.putString("func_name", "確認報名")
                            }.populateEvent(event)
                        )

                        saveEmail(email)
                        // The previous screen can listen on the "register event" key; it gets the
                        // event, the server's result message and a success flag once this fragment
                        // navigates up.
                        setFragmentResult(
                            "register event", bundleOf(
                                "event" to event,
                                "msg" to result,
                                "registerSuccess" to true
                            )
                        )
                        findNavController().navigateUp()
                    } else {
                        // Failures go to handleError, and the form stays open with its entries
                        // kept.
                        handleError(errorHandler)
                    }
                    dismissLoading()
                }
            }

            // The image view's visibility is set by EventImageListener according to the load
            // outcome.
            Glide.with(requireContext())
                .load(event.imageUrl)
                .listener(EventImageListener(binding))
                .into(binding.eventImageView)
        }

    }

    /**
     * Writes the submitted email back to the shared LoginUser instance.
     */
    private fun saveEmail(email: String) {
        LoginUser.getInstance().setEmail(email)
    }

    /**
     * A nested class, so it keeps only the binding and no reference to the fragment.
     */
    class EventImageListener(
        private val binding: ActivityEventRegisterBinding,
    ) :
        RequestListener<Drawable> {
        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean,
        ): Boolean {
            // Returning false lets Glide go on to put the drawable into the target view.
            binding.eventImageView.visibility = View.VISIBLE
            return false
        }

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean,
        ): Boolean {
            // Returning true tells Glide the failure is handled, so no error drawable is set and
            // the hidden view stays hidden.
            binding.eventImageView.visibility = View.GONE
            return true
        }
    }
}
