/*
 * Shows community repair records in a swipe-to-refresh list with a header row above them. The view
 * model loads records on request. Its record list feeds the adapter, and its view-event flow
 * drives toasts, the refresh spinner and the empty-state group. Tapping an image in a record opens
 * a full-screen photo viewer at the tapped image.
 */
package com.norladex.cloudCommunity.fragment.communityRepair

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import com.norladex.cloudCommunity.activities.ImageLoaderScalablePhotoViewerActivity
import com.norladex.cloudCommunity.adapter.CommunityRepairAdapter
import com.norladex.cloudCommunity.adapter.CommunityRepairHeaderAdapter
import com.norladex.cloudCommunity.viewModel.CommunityRepairViewModel
import app.binding.CommunityRepairRecordBinding
import viewstate.RecordState
import event.ViewEvent
import com.norladex.cloudCommunity.model.communityRepair.CommunityRepair

class CommunityRepairRecordFragment : CommunityRepairRecordFragmentBase() {

    companion object {
        fun newInstance() = CommunityRepairRecordFragment()
    }

    /**
     * The binding is inflated on first access and then kept for the life of this fragment
     * instance, so later view creations reuse the same view tree.
     */
    val binding by lazy { inflateBinding() }
    val viewModel: CommunityRepairViewModel by viewModels()

    private val adapter: CommunityRepairAdapter = CommunityRepairAdapter()

    private fun CommunityRepairRecordFragment.inflateBinding(): CommunityRepairRecordBinding {
        return CommunityRepairRecordBinding.inflate(layoutInflater)
    }

    private fun refreshAdapter(list: List<Any?>) {
        // Items that are not CommunityRepair, including nulls, are dropped. The whole list is then
        // redrawn, because no per-item changes are worked out.
        adapter.list = list.filterIsInstance<CommunityRepair>()
        adapter.notifyDataSetChanged()
    }

    private fun refreshRecords() {
        viewModel.getList()
    }

    /**
     * The images are copied into an ArrayList for the intent extra, and i is the index the viewer
     * opens on.
     */
    private fun openPhotoViewer(images: List<Any?>, i: Int) {
        val intent = Intent(requireContext(), ImageLoaderScalablePhotoViewerActivity::class.java)
        intent.putExtra("PARCELABLE_IMAGES", ArrayList(images))

        val bundle = Bundle()
        bundle.putInt("INIT_POSfITION", i)

        intent.putExtras(bundle)
        startActivity(intent)
    }

    fun reloadAndScrollToTop() {
        viewModel.getList()
        // Moves the list back to its first item
        binding.recordRecyclerView.scrollToPosition(0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel.recordList.observe(viewLifecycleOwner) { refreshAdapter(it) }

        // Collects view events within the fragment's lifecycle scope
        lifecycleScope.launchWhenCreated {
            viewModel.viewEvent.collect {
                when (it) {
                    is ViewEvent.ToastMessage -> Toast.makeText(context, it.text, Toast.LENGTH_SHORT).show()
                    is ViewEvent.ToastRes -> Toast.makeText(context, it.resId, Toast.LENGTH_SHORT).show()
                    is ViewEvent.ShowLoading -> binding.swipeRefreshLayout.isRefreshing = true
                    is ViewEvent.HideLoading -> binding.swipeRefreshLayout.isRefreshing = false
                    is RecordState.Empty -> binding.noDataGroup.visibility =
                        if (it.hasNoData) View.VISIBLE else View.GONE
                }
            }
        }

        binding.swipeRefreshLayout.setOnRefreshListener { refreshRecords() }
        adapter.onImageClickEvent = ::openPhotoViewer

        // The header adapter comes first, so the record rows sit below it in the same
        // RecyclerView.
        binding.recordRecyclerView.adapter = ConcatAdapter(
            CommunityRepairHeaderAdapter(),
            adapter
        )

        // A load is requested only on a fresh start, and after recreation with saved state no load
        // is requested here.
        if (savedInstanceState == null)
            viewModel.getList()

        return binding.root
    }
}
