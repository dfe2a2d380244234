/*
 * Shows a full-screen dialog that lists push-notification items, loaded page by page from the view
 * model's flow into a paging adapter, with swipe-to-refresh and empty and error states driven by
 * the adapter's load states. Tapping an item logs it. It then either shows a popup carrying the
 * item's navigation data or hands that data straight to a navigator. This dialog closes when the
 * navigator reports the item handled. Each dismissal posts an empty result under RESULT_KEY for
 * the parent fragment manager.
 */
package com.norladex.cloudCommunity.fragment

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import app.binding.FragmentMainNotificationBinding
import analytics.GaTrackHelper
import androidx.core.os.bundleOf
import androidx.core.content.ContextCompat
import com.norladex.cloudCommunity.NotificationNavigator
import com.norladex.cloudCommunity.adapter.PushContentAdapter
import com.norladex.cloudCommunity.dialog.PopupDialog
import com.norladex.cloudCommunity.loadMorePaging.LoadMoreCallback
import com.norladex.cloudCommunity.loadMorePaging.observeLoadStates
import com.norladex.cloudCommunity.model.PopupSetting
import com.norladex.cloudCommunity.model.analysisExplorations.AnalysisExplorationsService
import com.norladex.cloudCommunity.model.notification.NotificationData
import com.norladex.cloudCommunity.model.pushContent.PushContent
import com.norladex.cloudCommunity.model.systemsetting.SystemSettingRepository
import com.norladex.cloudCommunity.pushContent.PushContentViewModel
import com.norladex.cloudCommunity.utils.WebViewLauncher
import com.norladex.cloudCommunity.utils.showError
import com.norladex.cloudCommunity.utils.subscribeInFragment
import com.norladex.communityPlus.R
import javax.inject.Inject

class PushContentFragment : PushContentFragmentBase() {
    private var _vb: FragmentMainNotificationBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _vb!!

    private val viewModel by viewModels<PushContentViewModel>()

    private lateinit var adapter: PushContentAdapter

    @Inject
    lateinit var systemSettingRepository: SystemSettingRepository

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _vb = FragmentMainNotificationBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops this fragment from holding the destroyed view hierarchy.
        _vb = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The bundle is empty, so listeners learn only that the dialog closed.
        parentFragmentManager.setFragmentResult(RESULT_KEY, bundleOf())
    }

    override fun onStart() {
        super.onStart()

        // Full-screen dialog with a white background
        dialog?.window?.let {
            // Stretching the window to match the parent in both directions makes the dialog cover
            // the whole screen.
            it.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
        }

        dialog?.window?.let {
            val colorDrawable = ColorDrawable(Color.WHITE)

            it.setBackgroundDrawable(colorDrawable)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new adapter is built for each view, scoped to the view's lifecycle so coroutines it
        // launches stop with the view.
        adapter = PushContentAdapter(systemSettingRepository, viewLifecycleOwner.lifecycleScope) { item ->
            onPushContentClick(item)
        }

        binding.toolbar.toolbar.apply {
            navigationIcon = requireContext().getDrawable(R.drawable.btn_nav_back_svg)
            setNavigationOnClickListener { onNavigationClick(it) }
        }
        binding.toolbar.mTitleTextView.text = getString(R.string.main_tab_titles_notice)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(requireContext(), LinearLayout.VERTICAL).apply {
                setDrawable(
                    ColorDrawable(
                        ContextCompat.getColor(requireContext(), R.color.gray_eb)
                    )
                )
            }
        )
        binding.swipeRefreshLayout.setOnRefreshListener { refreshList() }
        // The adapter's load states drive the refresh spinner, the empty placeholder and error
        // messages.
        observeLoadStates(adapter, lifecycleScope, object : LoadMoreCallback {
            override fun setRefreshing(value: Boolean) {
                binding.swipeRefreshLayout.isRefreshing = value
            }

            override fun setEmpty(value: Boolean) {
                // The list and the no-data container are never visible at the same time.
                binding.recyclerView.isVisible = !value
                binding.noDataContainer.isVisible = value
            }

            override fun onError(error: Throwable) {
                showError(error, requireContext())
            }
        })
        // Each paging snapshot from the view model replaces the adapter's data.
        subscribeInFragment(this, viewModel.getFlow()) {
            adapter.submitData(it)
        }
    }

    private fun onPushContentClick(item: PushContent) {
        AnalysisExplorationsService.postPushNotificationLog(item.analyticsStr, "notificationList")

        // Returning early means a popup item navigates only through the popup's right button. If
        // popupSetting is null, nothing happens.
        if (item.shouldShowDialogBeforeAction()) {
            // This mutates the item's own popup setting so the popup receives the item's navData
            // as its submit action.
            item.popupSetting?.apply {
                submitAction = item.navData
            }?.run {
                showPopup(this)
            }
            return
        }

        item.navData?.let {
            NotificationNavigator(it).let { navigator ->
                if (navigator.handleNotification(requireContext())) {
                    dismiss()
                }
            }
        }
    }

    private fun onNavigationClick(v: View) {
        dismiss()
    }

    private fun refreshList() {
        // Reloading starts from the first page. The spinner is then driven by the load-state
        // callback.
        adapter.refresh()
    }

    private fun showPopup(popupSetting: PopupSetting) {
        val dialog = PopupDialog.newInstance(popupSetting)
        // The left button opens a link and leaves both dialogs open.
        dialog.setLeftButtonClickEvent { link ->
            openLink(dialog, link)
        }
        dialog.setRightButtonClickEvent { notificationData ->
            handleNotificationClick(dialog, notificationData)
        }
        dialog.show(childFragmentManager, null)
    }

    private fun handleNotificationClick(dialog: PopupDialog, notificationData: NotificationData) {
        // The popup's context is used because the popup is the dialog the user acted on.
        NotificationNavigator(notificationData).let { navigator ->
            if (navigator.handleNotification(dialog.requireContext())) {
                this.dismiss()
            }
        }
        // The popup always closes, but this list dialog closes only if navigation was handled.
        dialog.dismiss()
    }

    private fun openLink(dialog: PopupDialog, url: String) {
        // The analytics event is logged before the web view opens.
        GaTrackHelper.logUserActionByFunc(dialog.requireContext(), "nljb_info_click")
        WebViewLauncher.openWebView(dialog.requireContext(), url)
    }

    companion object {
        /**
         * The parent listens for this key to learn that the list dialog was dismissed.
         */
        const val RESULT_KEY = "push_content_result"
    }
}
