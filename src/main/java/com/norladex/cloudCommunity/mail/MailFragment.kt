/*
 * Shows a paged list of mail below a fixed note banner, with pull-to-refresh, an empty-state view
 * and an image viewer. onCreate wires the ConcatAdapter, the refresh listener, the image click
 * handler and the load-state callbacks. onCreateView then collects the view model's paging flow
 * into the same MailAdapter while the view is at least STARTED. Load states drive the refresh
 * spinner, the no-data container and error display.
 */
package com.norladex.cloudCommunity.mail

import analytics.GaTrackHelper
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.ConcatAdapter
import app.binding.FragmentMailBinding
import com.norladex.cloudCommunity.activities.ImageLoaderScalablePhotoViewerActivity
import com.norladex.cloudCommunity.loadMorePaging.LoadMoreCallback
import com.norladex.cloudCommunity.loadMorePaging.observeLoadStates
import com.norladex.cloudCommunity.model.mail.Mail
import com.norladex.cloudCommunity.utils.showError
import com.norladex.communityPlus.R
import kotlinx.coroutines.launch

class MailFragment : MailFragmentBase() {
    /**
     * Created on first access in onCreate, before onCreateView returns its root, so both methods
     * share one view hierarchy.
     */
    val binding by lazy {
        FragmentMailBinding.inflate(layoutInflater)
    }

    /**
     * Created with the fragment so onCreate can attach listeners before any data is collected.
     */
    val adapter = MailAdapter()

    val viewModel by viewModels<MailSenderViewModel>()

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        with(binding.mailList) {
            val banner = MailContentAdapter(getString(R.string.mail_receive_note))
            // The banner adapter is listed first, so it takes list position 0 and mail items
            // follow it.
            adapter = ConcatAdapter(
                banner, this@MailFragment.adapter
            )
        }

        binding.refreshLayout.setOnRefreshListener {
            refreshAdapter()
        }

        adapter.imageClickEvent = { mail, pos ->
            openImageViewer(mail, pos)
        }

        // Maps load states onto the spinner, the empty container and error display; a null error
        // shows nothing.
        observeLoadStates(adapter, lifecycleScope, object : LoadMoreCallback {
            override fun setLoading(value: Boolean) {
                binding.refreshLayout.isRefreshing = value
            }

            override fun setEmpty(value: Boolean) {
                binding.noDataContainer.visibility = if (value) View.VISIBLE else View.GONE
            }

            override fun onError(error: Throwable?) {
                error?.let { showError(it, requireContext()) }
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Launched on the fragment's scope but gated on the view's lifecycle, so collection stops
        // below STARTED and starts again on return.
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.flow.collect(adapter::submitData)
            }
        }
        return binding.root
    }

    private fun refreshAdapter() {
        adapter.refresh()
    }

    private fun openImageViewer(mail: Mail, position: Int) {
        val intent = Intent(requireContext(), ImageLoaderScalablePhotoViewerActivity::class.java)
        // These extra keys are plain strings that the viewer must read with the same spelling;
        // position is the value passed with the adapter's click.
        intent.putExtra(
            "IMAGES",
            mail.getImagesAndSignImageForBundle()
        )
        intent.putExtras(Bundle().apply {
            putInt("INIT_POSfITION", position)
        })
        startActivity(intent)
        // Logs the scale event labelled "receive" after the viewer has been started.
        GaTrackHelper.trackEvent(
            context,
            GaTrackHelper.createMailScaleEvent("receive")
        )
    }
}
