/*
 * Shows one event's details and a sign-up form, then submits the registration and returns the
 * outcome to the caller. The intent extras fill event, officeCode and utmJSONObject first.
 * populateViews then fills the screen and wires every listener, and those listeners share player,
 * maxPlayer and suggester as the form state read when signUpButton is pressed. A successful
 * registration sets RESULT_OK with the event and the server message before closing, and every
 * close that goes through finish clears the stored current event id. Most taps also log an
 * analytics event tagged with the event's details.
 */
package com.norladex.cloudCommunity.activities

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
import androidx.core.content.ContextCompat
import androidx.core.widget.CompoundButtonCompat
import com.bumptech.glide.Glide
import com.google.firebase.analytics.FirebaseAnalytics
import com.norladex.cloudCommunity.AppSettings
import com.norladex.cloudCommunity.dialog.NumberPickerDialog
import com.norladex.cloudCommunity.model.norvalioEvent.NorvalioEvent
import com.norladex.cloudCommunity.model.norvalioEvent.NorvalioEventService
import com.norladex.cloudCommunity.model.norvalioStaff.NorvalioStaff
import com.norladex.cloudCommunity.model.norvalioStaff.NorvalioStaffService
import com.norladex.cloudCommunity.model.user.LoginUser
import com.norladex.cloudCommunity.model.userActionLog.UserActionLog
import com.norladex.cloudCommunity.utils.AnalyticsUtils
import com.norladex.communityPlus.R
import app.binding.ActivityEventRegisterBinding
import tracking.EventTracker
import analytics.EventBundleBuilder
import analytics.GaTrackHelper
import org.json.JSONObject

class EventRegisterActivity : BaseActivityViewBinding() {

    /**
     * Set by readIntentExtras from the "event" parcelable and read by populateViews, the back
     * handlers and onCreate's screen log, so it must be set before any of them run.
     */
    lateinit var event: NorvalioEvent
    var officeCode: String = ""
        private set
    /**
     * Attendee count chosen on the form, starting at 1 and sent as the participant count on
     * sign-up; the increase and decrease handlers keep it between 1 and maxPlayer.
     */
    var player = 1
    /**
     * Upper bound for player: readIntentExtras replaces it with event.maxParticipantNumber, and
     * populateViews lowers it to event.remainingQuota when fewer places remain.
     */
    var maxPlayer = 3
    /**
     * Staff member picked as suggester; its salesNo is what gets submitted, so the default empty
     * NorvalioStaff stands for no selection.
     */
    var suggester = NorvalioStaff()
    /**
     * UTM data sent with the registration; a "utm" intent extra replaces the default built here.
     */
    var utmJSONObject: JSONObject? = AnalyticsUtils.buildUtmJson()
    private val SCREEN_TITLE = "localbond_view_activity_detail"

    lateinit var binding: ActivityEventRegisterBinding

    /**
     * Returns the field assigned in onCreate, so it only has a value after that assignment.
     */
    override fun createBinding(): ActivityEventRegisterBinding = binding

    override fun setupToolbar() {
        initToolbar(
            binding.toolbar,
            getString(R.string.event_sign_up_activity_title),
            R.drawable.btn_nav_back_black
        )
    }

    override fun readIntentExtras() {
        officeCode = intent.getStringExtra("officeCode") ?: ""

        // The "event" extra is required: the !! throws if it is missing.
        event = intent.getParcelableExtra("event")!!
        maxPlayer = event.maxParticipantNumber

        // JSONObject(it) throws JSONException if the extra is not valid JSON.
        intent.getStringExtra("utm")?.let {
            utmJSONObject = JSONObject(it)
        }
    }

    override fun populateViews() {
        binding.themeTextView.text = event.name
        binding.descriptionTextView.text = event.description
        binding.dateTextView.text = event.activityPeriod
        binding.venueTextView.text = event.venue
        binding.registrationTextView.text = event.signUpPeriod
        binding.phoneTextView.text = event.norvalioOfficePhone

        // Only "norvalioEvent" events get the fixed prefix before the organizer name.
        if (event.eventType == "norvalioEvent") {
            binding.organizationTextView.text = "示範不動產" + event.organizer
        } else {
            binding.organizationTextView.text = event.organizer
        }

        // An empty phone hides the whole phone group, and no dial listener is set.
        if (event.norvalioOfficePhone.isEmpty()) {
            binding.phoneGroup.visibility = View.GONE
        } else {
            binding.phoneGroup.visibility = View.VISIBLE
            binding.phoneTextView.text = event.norvalioOfficePhone
            binding.phoneTextView.setOnClickListener {
                GaTrackHelper.logUserAction(
                    this,
                    UserActionLog().setFuncName("al_call_click").setId(event.eventCode)
                )

                // Uri.encode keeps characters such as spaces or '#' from breaking the tel: URI;
                // ACTION_DIAL only opens the dialer with the number filled in and does not place
                // the call.
                val intent = Intent(
                    Intent.ACTION_DIAL,
                    Uri.parse("tel:" + Uri.encode(event.norvalioOfficePhone))
                )
                startActivity(intent)
            }
        }

        // Name, phone and address come from the logged-in user and are display-only; email is the
        // only editable contact field, and it is the one validated and submitted.
        binding.nameRow.binding.rightTextView.text = LoginUser.getInstance().fullName
        binding.nameRow.binding.rightTextView.typeface = Typeface.DEFAULT_BOLD

        binding.phoneRow.binding.rightTextView.text = LoginUser.getInstance().phone
        binding.phoneRow.binding.rightTextView.typeface = Typeface.DEFAULT_BOLD

        binding.addressRow.binding.rightTextView.text = LoginUser.getInstance().fullContactAddress
        binding.addressRow.binding.rightTextView.typeface = Typeface.DEFAULT_BOLD

        binding.mailRow.binding.rightEditText.setText(LoginUser.getInstance().email)
        binding.mailRow.binding.rightEditText.inputType =
            InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS

        // The community line shows norvalioEstateNameForDisplay, but whether it appears depends on
        // norvalioEstateName.
        if (event.norvalioEstateName.isEmpty()) {
            binding.availableCommunityGroup.visibility = View.GONE
        } else {
            binding.availableCommunityTextView.text = event.norvalioEstateNameForDisplay
        }

        // Clamps maxPlayer to the places left. For example, maxParticipantNumber 3 with
        // remainingQuota 2 shows the quota text and makes 2 the limit, while remainingQuota 5
        // keeps the limit at 3.
        if (event.remainingQuota < maxPlayer) {
            binding.playerDetailTextView.text =
                getString(R.string.register_event_quota, event.remainingQuota)
            maxPlayer = event.remainingQuota
        } else {
            binding.playerDetailTextView.text =
                getString(R.string.event_player_detail, maxPlayer)
        }

        if (event.signUpRemind.isNotEmpty()) {
            binding.remindTextView.text = event.signUpRemind
        } else {
            binding.remindTextView.visibility = View.GONE
        }

        // With exactly one place left, no increase or decrease listeners are attached and both
        // buttons are grey, so player stays 1.
        if (event.remainingQuota != 1) {
            // Button colours track the limits: leaving 1 turns decrease blue, and reaching
            // maxPlayer turns increase grey. With maxPlayer 3, taps go 1→2 (decrease turns blue)
            // then 2→3 (increase turns grey), and further taps change nothing and log nothing.
            binding.increaseImageView.setOnClickListener {
                if (player == 1) {
                    binding.decreaseImageView.setImageResource(R.drawable.btn_event_decrease_blue)
                }
                if (player < maxPlayer) {
                    player += 1
                    binding.playerTextView.text = "$player"
                    GaTrackHelper.logUserAction(
                        this,
                        UserActionLog().setFuncName("ar_confirm_attendance_add_click")
                            .setId(event.eventCode)
                    )

                    val bundle = Bundle().apply {
                        putString("page_name", "報名資訊")
                        putString("func_name", "增加參與人數")
                    }
                    FirebaseAnalytics.getInstance(it.context)
                        .logEvent("norvalio_host_event", EventBundleBuilder.addEventParams(bundle, event))
                }
                if (player == maxPlayer) {
                    binding.increaseImageView.setImageResource(R.drawable.btn_event_increase_gray)
                }
            }

            // Mirrors the increase handler: leaving maxPlayer turns increase blue again, and
            // reaching 1 turns decrease grey.
            binding.decreaseImageView.setOnClickListener {
                if (player == maxPlayer) {
                    binding.increaseImageView.setImageResource(R.drawable.btn_event_increase_blue)
                }
                if (player > 1) {
                    player -= 1
                    binding.playerTextView.text = "$player"
                    GaTrackHelper.logUserAction(
                        this,
                        UserActionLog().setFuncName("ar_confirm_attendance_subtract_click")
                            .setId(event.eventCode)
                    )

                    val bundle = Bundle().apply {
                        putString("page_name", "報名資訊")
                        putString("func_name", "減少參與人數")
                    }
                    FirebaseAnalytics.getInstance(it.context)
                        .logEvent("norvalio_host_event", EventBundleBuilder.addEventParams(bundle, event))
                }
                if (player == 1) {
                    binding.decreaseImageView.setImageResource(R.drawable.btn_event_decrease_gray)
                }
            }
        } else {
            binding.increaseImageView.setImageResource(R.drawable.btn_event_increase_gray)
            binding.decreaseImageView.setImageResource(R.drawable.btn_event_decrease_gray)
        }

        // The link part of the term text starts after its first three characters
        val term = SpannableString(getString(R.string.event_term_text)).apply {
            // Opens the read-only terms screen for event.serviceTermName.
            setSpan(object : ClickableSpan() {
                override fun onClick(view: View) {
                    GaTrackHelper.logUserAction(
                        this@EventRegisterActivity,
                        UserActionLog().setFuncName("ar_agree_click").setId(event.eventCode)
                    )

                    val intent =
                        Intent(this@EventRegisterActivity, ReadOnlyTermsActivity::class.java).apply {
                            putExtra("eventTermName", event.serviceTermName)
                        }
                    startActivity(intent)

                }
            }, 3, length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            // Uses the same range as the clickable span, so the coloured text is exactly the
            // tappable part.
            setSpan(
                ForegroundColorSpan(ContextCompat.getColor(this@EventRegisterActivity, R.color.primary)),
                3,
                length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
        binding.termTextView.text = term
        // Without LinkMovementMethod, the ClickableSpan would not receive taps.
        binding.termTextView.movementMethod = LinkMovementMethod.getInstance()

        CompoundButtonCompat.setButtonTintList(
            binding.termCheckBox,
            ContextCompat.getColorStateList(this, R.color.state_list_primary)
        )
        // Sign-up is possible only while the terms box is ticked, and every toggle, on or off, is
        // logged.
        binding.termCheckBox.setOnCheckedChangeListener { view, isChecked ->
            binding.signUpButton.isEnabled = isChecked

            val bundle = Bundle().apply {
                putString("page_name", "報名資訊")
                putString("func_name", "我同意勾選按鍵")
            }
            FirebaseAnalytics.getInstance(view.context)
                .logEvent("norvalio_host_event", EventBundleBuilder.addEventParams(bundle, event))
        }

        // Without an office code there are no staff to look up. The row is hidden and suggester
        // stays an empty NorvalioStaff.
        if (officeCode.isEmpty()) {
            binding.suggesterGroup.visibility = View.GONE
        } else {
            // Staff are fetched again on every tap. On failure no picker opens, and loading is
            // hidden in both cases.
            binding.suggesterRow.setOnClickListener {
                showLoading()
                NorvalioStaffService.getNorvalioStaff(officeCode) { isSuccess, norvalioStaff, error ->
                    if (isSuccess) {
                        val staffList = mutableListOf<String>()
                        // Entry 0 means "no suggester", so picker index n maps to norvalioStaff[n -
                        // 1].
                        staffList.add("無")
                        for (staff in norvalioStaff) {
                            staffList.add(staff.salesName)
                        }
                        // The picker starts at index 0, the no-suggester entry.
                        val dialog = NumberPickerDialog(
                            getString(R.string.suggester_picker_title), staffList, 0
                        ).apply {
                            setOnValueChangeListener { picker, oldVal, newVal ->
                                if (newVal == 0) {
                                    // Clearing resets to a blank NorvalioStaff, whose salesNo is what
                                    // gets submitted.
                                    suggester = NorvalioStaff()
                                    binding.suggesterRow.binding.rightTextView.text = ""
                                    binding.suggesterRow.binding.rightTextView.typeface = Typeface.DEFAULT
                                } else {
                                    // For example, newVal 2 selects norvalioStaff[1].
                                    suggester = norvalioStaff[newVal - 1]
                                    binding.suggesterRow.binding.rightTextView.text = suggester.salesName
                                    binding.suggesterRow.binding.rightTextView.typeface = Typeface.DEFAULT_BOLD
                                }
                            }
                            setStyle(0, R.style.CustomDialog)
                        }
                        dialog.show(supportFragmentManager, "community picker")
                    }
                    hideLoading()
                }

                // Logged as soon as the request starts, without waiting for the staff list.
                val bundle = Bundle().apply {
                    putString("page_name", "報名資訊")
                    putString("func_name", "選擇介紹同仁")
                }
                FirebaseAnalytics.getInstance(it.context)
                    .logEvent("norvalio_host_event", EventBundleBuilder.addEventParams(bundle, event))
            }
        }

        binding.signUpButton.setOnClickListener {
            GaTrackHelper.logUserAction(
                this,
                UserActionLog().setFuncName("ar_confirm_click").setId(event.eventCode)
            )

            // Values are read at tap time, so the latest suggester and the edited email are the
            // ones submitted.
            val salesNo = suggester.salesNo
            val email = binding.mailRow.binding.rightEditText.text.toString().trim()
            val note = binding.noteEditText.text.toString()

            // An invalid trimmed email stops here with a toast, and no request is sent.
            if (!EmailValidator.isValid(email)) {
                Toast.makeText(this, R.string.email_is_not_conformed, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            showLoadingDialog(false)
            NorvalioEventService.registerEvent(
                event,
                player,
                salesNo,
                email,
                note,
                officeCode, utmJSONObject
            ) { isSuccess, message, error ->
                if (isSuccess) {
                    val bundle = Bundle().apply {
                        putString("page_name", "報名資訊")
                        putString("func_name", "確認報名")
                    }
                    FirebaseAnalytics.getInstance(it.context)
                        .logEvent("norvalio_host_event", EventBundleBuilder.addEventParams(bundle, event))

                    // Stores the submitted email on the logged-in user, which is where
                    // populateViews reads the email field's initial text.
                    saveEmail(email)
                    val intent = Intent().apply {
                        putExtra("event", event)
                        putExtra("msg", message)
                    }
                    // The caller receives the event and the server's message with RESULT_OK.
                    setResult(RESULT_OK, intent)
                    closePage()

                    EventTracker.logRegistration(event.eventCode, event.name)
                } else {
                    // On failure the page stays open and the result code is set to 2.
                    showErrorMessage(error)
                    setResult(2)
                }

                // Runs after both outcomes to dismiss the loading shown before the request.
                hideLoading()
            }
        }

        // An empty imageBase64 falls back to the app's default image bytes; otherwise
        // event.base64Bytes is loaded.
        val base64Bytes = event.imageBase64.let {
            if (it.isEmpty()) {
                AppSettings.defaultImageBytes()
            } else {
                event.base64Bytes
            }
        }

        // GlideImageListener shows the image view when loading succeeds and hides it when loading
        // fails.
        Glide.with(this).load(base64Bytes)
            .addListener(GlideImageListener(binding))
            .into(binding.eventImageView)
    }

    private fun saveEmail(email: String) {
        LoginUser.getInstance().setEmail(email)
    }

    /**
     * Clears the stored current event id whenever the activity finishes, whichever path closed it.
     */
    override fun finish() {
        AppSettings.setCurrentEventId("")
        super.finish()
    }

    /**
     * Closes through closePage instead of super.onBackPressed, then logs the back press.
     */
    override fun onBackPressed() {
        closePage()

        val bundle = Bundle().apply {
            putString("page_name", "報名資訊")
            putString("func_name", "返回鍵")
        }
        FirebaseAnalytics.getInstance(this)
            .logEvent("norvalio_host_event", EventBundleBuilder.addEventParams(bundle, event))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Inflated before super.onCreate, so createBinding already has a binding if super.onCreate
        // calls it.
        binding = ActivityEventRegisterBinding.inflate(layoutInflater)

        super.onCreate(savedInstanceState)

        // Reads event after super.onCreate, so readIntentExtras must have set it by then, or the
        // lateinit access throws.
        EventTracker.logScreenView(SCREEN_TITLE, event.eventCode, event.name)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // On the toolbar up arrow, logs the tap and closes the page, then still passes the item to
        // super.
        if (item.itemId == android.R.id.home) {
            GaTrackHelper.logUserAction(
                this,
                UserActionLog().setFuncName("ar_back_click").setId(event.eventCode)
            )
            closePage()
        }
        return super.onOptionsItemSelected(item)
    }
}
