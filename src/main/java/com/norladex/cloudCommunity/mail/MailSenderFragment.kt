/*
 * Shows the mails the user has sent as a pull-to-refresh list under a fixed note header. onCreate
 * builds a ConcatAdapter and wires refresh, image taps and load-state callbacks. onCreateView then
 * starts feeding paging data from the view model into SenderMailAdapter. binding is lazy, so its
 * first use in onCreate inflates the layout, and onCreateView returns that same root view.
 */
package com.norladex.cloudCommunity.mail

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
import analytics.GaTrackHelper
import app.binding.FragmentMailBinding
import com.norladex.cloudCommunity.activities.ImageLoaderScalablePhotoViewerActivity
import com.norladex.cloudCommunity.loadMorePaging.LoadMoreCallback
import com.norladex.cloudCommunity.loadMorePaging.observeLoadStates
import com.norladex.cloudCommunity.model.mail.Mail
import com.norladex.cloudCommunity.utils.showError
import com.norladex.communityPlus.R
import kotlinx.coroutines.launch

class MailSenderFragment : MailSenderFragmentBase() {
    val binding by lazy { FragmentMailBinding.inflate(layoutInflater) }
    val viewModel by viewModels<MailSenderViewModel>()
    val adapter = SenderMailAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // repeatOnLifecycle collects only while the view is at least STARTED and cancels the
        // collection when it stops, while submitData suspends for as long as each generation is
        // being collected.
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.flowSender.collect(adapter::submitData)
            }
        }
        return binding.root
    }

    private fun refreshAdapter() {
        // refresh invalidates the current paging data, so the Pager builds a new paging source and
        // reloads from the first page.
        adapter.refresh()
    }

    private fun openImageViewer(mail: Mail, i: Int) {
        val intent = Intent(requireContext(), ImageLoaderScalablePhotoViewerActivity::class.java)
        // The viewer receives the mail's image bundle plus the tapped index, so it can open on the
        // image that was tapped.
        intent.putExtra("IMAGES", mail.imagesAndSignImageForBundle)
        val b = Bundle()
        b.putInt("INIT_POSfITION", i)
        intent.putExtras(b)
        startActivity(intent)
        GaTrackHelper.trackEvent(context, GaTrackHelper.createMailScaleEvent("send"))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The note adapter comes first, so the header row sits above every sent mail.
        val adapters = arrayOf(
            MailContentAdapter(getString(R.string.mail_deposit_note)),
            adapter,
        )
        val concatAdapter = ConcatAdapter(*adapters)
        binding.mailList.adapter=concatAdapter
        binding.refreshLayout.setOnRefreshListener {
            refreshAdapter()
        }
        // This replaces the adapter's default handler, which does nothing, so taps on images now
        // open the viewer.
        adapter.imageClickEvent = { mail: Mail, i: Int -> openImageViewer(mail,i) }
        observeLoadStates(adapter,lifecycleScope, object: LoadMoreCallback {
            override fun setLoading(loading: Boolean) {
                binding.refreshLayout.isRefreshing=loading
            }

            override fun setEmpty(refreshing: Boolean) {
                // The no-data view is shown only when the flag passed in is true, and hidden
                // otherwise.
                binding.noDataContainer.visibility = if(refreshing) View.VISIBLE else View.GONE
            }

            override fun onError(t:Throwable?) {
                // A null throwable is ignored, so nothing is shown.
                t?.let { showError(it,requireContext()) }
            }
        })
    }
}
