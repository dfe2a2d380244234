/*
 * Shows the user's four push notification switches and a push-or-SMS choice for norvalio event
 * notices, filled from loginUser.meFlow when the screen is created. Clicks change the views
 * directly and send each change to the presenter, which does the saving. Switching a notification
 * on takes effect at once, while switching one off waits for a confirm dialog whose OK handler
 * both saves the disabled state and clears the switch. After binding, the other feature labels
 * take the marketing label's line count as their minimum so the rows line up.
 */
package com.norladex.cloudCommunity.activities

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.widget.SwitchCompat
import app.binding.UserSettingsBinding
import com.norladex.cloudCommunity.dialog.ConfirmDialog
import com.norladex.cloudCommunity.model.user.LoginUser
import com.norladex.cloudCommunity.model.user.Setting
import com.norladex.cloudCommunity.model.user.User
import com.norladex.cloudCommunity.mvpPresenter.NotificationSettingPresenter
import com.norladex.communityPlus.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class NotifySettingActivity : NotifySettingActivityBase() {
    @Inject
    lateinit var loginUser: LoginUser
    /**
     * Created lazily from contentView on first access, which is in bindSettings during onCreate,
     * after super.onCreate and setupToolbar.
     */
    private val binding: UserSettingsBinding by lazy {
        createBinding()
    }

    /**
     * Obtained through viewModels(), so the presenter is scoped to this activity and kept across
     * configuration changes.
     */
    private val presenter: NotificationSettingPresenter by viewModels()

    override fun getLayoutResId(): Int = R.layout.activity_notify_setting

    protected fun onAfterToolbarSetup() {
    }

    protected fun setupToolbar() {
        val toolbarHelper = getToolBarHelper()
        val toolbarLabel = getString(R.string.notify_setting_title)
        toolbarHelper.setTitle(toolbarLabel)
        toolbarHelper.getToolBar().setNavigationIcon(R.drawable.ic_nav_close)
        toolbarHelper.getToolBar().setNavigationOnClickListener { view: android.view.View ->
            onNavigationBackClick(view)
        }
    }

    private fun onNavigationBackClick(view: android.view.View) {
        finish()
    }

    protected fun onPreCreate() {
    }

    /**
     * Gives the other feature text views the marketing one's line count as min lines.
     * Uses post() so the line count is measured after layout.
     */
    private fun alignFeatureTextLines() {
        binding.marketingNewsNotifySetting.binding.settingParent.featureTextView.post {
            syncFeatureTextMinLines()
        }
    }

    /**
     * Example: if the marketing label wraps to 3 lines, the community, favourite coop store and
     * event labels get minLines 3; the marketing label itself is left as is.
     */
    private fun syncFeatureTextMinLines() {
        val maxLines: Int =
            binding.marketingNewsNotifySetting.binding.settingParent.featureTextView.lineCount

        binding.communityMsgNotifySetting.binding.settingParent.featureTextView.minLines = maxLines
        binding.favoriteCoopStoreNotifySetting.binding.settingParent.featureTextView.minLines =
            maxLines
        binding.eventNotifySetting.binding.settingParent.featureTextView.minLines = maxLines
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onPreCreate()
        setupToolbar()
        onAfterToolbarSetup()
        bindSettings()
    }

    private fun createBinding(): UserSettingsBinding = UserSettingsBinding.bind(contentView)

    /**
     * isUserClick just mirrors isOn: a switch that is on opens the close confirmation and stays on
     * until OK, while one that is off is turned on here and saved, e.g. isOn false gives
     * setNotifyEnabled("promotion", true).
     */
    private fun onPromotionToggleClick(view: android.view.View) {
        val isOn = binding.marketingNewsNotifySetting.binding.settingSwitch.isChecked
        val isUserClick = isOn

        if (isUserClick) {
            showCloseNotifyDialog(
                "promotion",
                binding.marketingNewsNotifySetting.binding.settingSwitch
            )
            return
        }
        binding.marketingNewsNotifySetting.binding.settingSwitch.isChecked = !isOn
        // [MARK] persist notification setting with presenter via settingKey and newState
        presenter.setNotifyEnabled("promotion", !isOn)
    }

    /**
     * Same on/off pattern as the promotion row, using the "estate" key.
     */
    private fun onCommunityMsgToggleClick(view: android.view.View) {
        val isOn = binding.communityMsgNotifySetting.binding.settingSwitch.isChecked
        val isUserClick = isOn

        if (isUserClick) {
            showCloseNotifyDialog(
                "estate",
                binding.communityMsgNotifySetting.binding.settingSwitch
            )
            return
        }
        binding.communityMsgNotifySetting.binding.settingSwitch.isChecked = !isOn
        // [MARK] persist notification setting with presenter via settingKey and newState
        presenter.setNotifyEnabled("estate", !isOn)
    }

    /**
     * Same pattern, using the "favoriteCoopStorePromo" key.
     */
    private fun onFavoriteCoopToggleClick(view: android.view.View) {
        val isOn = binding.favoriteCoopStoreNotifySetting.binding.settingSwitch.isChecked
        val isUserClick = isOn

        if (isUserClick) {
            showCloseNotifyDialog(
                "favoriteCoopStorePromo",
                binding.favoriteCoopStoreNotifySetting.binding.settingSwitch
            )
            return
        }
        binding.favoriteCoopStoreNotifySetting.binding.settingSwitch.isChecked = !isOn
        // [MARK] persist notification setting with presenter via settingKey and newState
        presenter.setNotifyEnabled("favoriteCoopStorePromo", !isOn)
    }

    /**
     * Same pattern, using the "event" key.
     */
    private fun onEventToggleClick(view: android.view.View) {
        val isOn = binding.eventNotifySetting.binding.settingSwitch.isChecked
        val isUserClick = isOn

        if (isUserClick) {
            showCloseNotifyDialog("event", binding.eventNotifySetting.binding.settingSwitch)
            return
        }
        binding.eventNotifySetting.binding.settingSwitch.isChecked = !isOn
        // [MARK] persist notification setting with presenter via settingKey and newState
        presenter.setNotifyEnabled("event", !isOn)
    }

    /**
     * The two radio buttons are kept exclusive by hand: clicking either row checks its own button
     * and unchecks the other.
     */
    private fun onFcmRadioClick(view: android.view.View) {
        binding.fcmSetting.binding.radioButton.isChecked = true
        binding.smsSetting.binding.radioButton.isChecked = false

        // [MARK] update user norvalio event notice mode (value=1 means push)
        presenter.setNorvalioEventNoticeMode(1)
    }

    private fun onSmsRadioClick(view: android.view.View) {
        binding.fcmSetting.binding.radioButton.isChecked = false
        binding.smsSetting.binding.radioButton.isChecked = true

        // [MARK] update user norvalio event notice mode (value=0 means sms)
        presenter.setNorvalioEventNoticeMode(0)
    }

    /**
     * The dialog is set not cancelable, and its OK event is the only path that turns the switch
     * off; without confirmation nothing is saved and the switch stays on.
     */
    private fun showCloseNotifyDialog(item: String, view: SwitchCompat) {
        ConfirmDialog.Builder(this)
            .setTitle(getString(R.string.setting_close_notify_title))
            .setMessage(getString(R.string.setting_close_notify_message))
            .setCancelable(false)
            .setOkClickEvent { onCloseNotifyConfirmed(item, view) }
            .build()
            .showIfStarted(this)
    }

    /**
     * Saves the disabled state through the presenter, then unchecks the switch that was passed in.
     */
    private fun onCloseNotifyConfirmed(item: String, view: SwitchCompat) {
        // [MARK] persist disabled notification state
        presenter.setNotifyEnabled(item, false)
        view.isChecked = false
    }

    protected fun bindSettings() {
        // [MARK] update UI settings from user data set from LoginUser meFlow
        val user: User = loginUser.meFlow.value
        val setting: Setting = user.setting

        // Bind push notification switches
        binding.marketingNewsNotifySetting.binding.settingSwitch.isChecked =
            setting.push.promotion
        binding.eventNotifySetting.binding.settingSwitch.isChecked = setting.push.event
        binding.communityMsgNotifySetting.binding.settingSwitch.isChecked =
            setting.push.estate
        binding.favoriteCoopStoreNotifySetting.binding.settingSwitch.isChecked =
            setting.push.favoriteCoopStorePromo

        // Bind norvalio event notice mode
        val noticeMode = user.getNorvalioEventNoticeMode()
        // A mode other than 0 or 1 leaves both radio buttons unchecked.
        binding.fcmSetting.binding.radioButton.isChecked = (noticeMode == 1) // push
        binding.smsSetting.binding.radioButton.isChecked = (noticeMode == 0) // sms

        // Listeners go on the row containers, and the handlers set each switch's state themselves.
        binding.marketingNewsNotifySetting.setOnClickListener { view: android.view.View ->
            onPromotionToggleClick(view)
        }
        binding.communityMsgNotifySetting.setOnClickListener { view: android.view.View ->
            onCommunityMsgToggleClick(view)
        }
        binding.favoriteCoopStoreNotifySetting.setOnClickListener { view: android.view.View ->
            onFavoriteCoopToggleClick(view)
        }
        binding.eventNotifySetting.setOnClickListener { view: android.view.View ->
            onEventToggleClick(view)
        }

        binding.fcmSetting.setOnClickListener { view: android.view.View -> onFcmRadioClick(view) }
        binding.smsSetting.setOnClickListener { view: android.view.View -> onSmsRadioClick(view) }

        // Runs after the switches are bound so the marketing label's line count is measured with
        // the screen filled in.
        alignFeatureTextLines()
    }
}
