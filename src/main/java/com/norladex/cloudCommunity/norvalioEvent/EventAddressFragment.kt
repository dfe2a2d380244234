/*
 * Shows the event address screen with a toolbar, a settings button and a detail text sized to
 * match a title. When the view is created, it observes the logged-in user and opens the event list
 * for a valid user whose full contact address is non-empty. The back arrow finishes the host
 * activity. The settings button logs a user action and then starts the main activity with an
 * event-register intent.
 */
package com.norladex.cloudCommunity.norvalioEvent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import analytics.GaTrackHelper
import app.binding.FragmentEventAddressBinding
import com.norladex.cloudCommunity.main.MainComposeActivity
import com.norladex.cloudCommunity.model.user.LoginUser
import com.norladex.cloudCommunity.model.userActionLog.UserActionLog
import com.norladex.cloudCommunity.utils.subscribeInFragment
import com.norladex.cloudCommunity.view.ViewCallback
import com.norladex.communityPlus.R
import javax.inject.Inject

class EventAddressFragment :
    InjectableEventAddressFragment(),
    ViewCallback {
    /**
     * Inflated on first access, so every later access in this fragment reuses the same binding
     * instance.
     */
    override val binding by lazy { FragmentEventAddressBinding.inflate(layoutInflater) }

    @Inject
    lateinit var loginUser: LoginUser


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Listeners and the width sync are set up before the root view is returned.
        setupSettingButton()
        setupToolbar()
        postWidthSync()
        return binding!!.root
    }

    private fun setupToolbar() {
        binding!!.toolbar.apply {
            mTitleTextView.text = getString(R.string.activities_address_fragment_title)
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24px)
            toolbar.setNavigationOnClickListener { onNavigationClick(it) }
        }
    }

    /**
     * Finishes the whole host activity instead of popping back within the navigation graph.
     */
    private fun onNavigationClick(view: View) = requireActivity().finish()


    private fun syncDetailWidth(){
        val titleWidth: Int = binding!!.activitiesAddressTitleTextView.width
        // The detail text takes exactly the title's current pixel width; for example, a title 320
        // px wide makes the detail 320 px wide.
        binding!!.activitiesAddressDetailTextView.width = titleWidth
    }
    private fun setupSettingButton() {
        binding!!.settingButton.setOnClickListener { onSettingClick(it) }
    }

    private fun onSettingClick(view: View?) {
        // The click is logged before the main activity is started.
        GaTrackHelper.logUserAction(context, UserActionLog().setFuncName("al_to_setting_btn_click"))
        openMainActivity()
    }

    fun openMainActivity() {
        startActivity(MainComposeActivity.createEventRegisterIntent(requireContext()))
    }

    // Posted so the title has been laid out before its width is read
    protected fun postWidthSync() {
        binding!!.activitiesAddressDetailTextView.post { syncDetailWidth() }
    }

    fun navigateToEventList(){
        val destination = findNavController()
        val action: NavDirections = ShowListDirections.showList()
        destination.navigate(action)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Users who already have a contact address go straight to the event list
        subscribeInFragment(this, loginUser.meFlow) { user ->
            if (user.isValidUser()) {
                // Both checks must pass. A valid user with an empty address stays on this screen,
                // and each value the subscription delivers is checked again.
                if (user.getFullContactAddress().length > 0) {
                    navigateToEventList()
                }
            }
        }

    }


}
