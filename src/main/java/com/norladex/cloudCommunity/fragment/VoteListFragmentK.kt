/*
 * Shows a paged list of votes and lets the user approve or reject each one after confirming in a
 * dialog. onCreate wires everything up: page data from the view model's flow is fed into the
 * adapter, and coroutines on lifecycleScope watch the adapter's load states and the view model's
 * events. The adapter's loadStateFlow is the shared source for the empty view, the swipe spinner
 * and the error messages. A confirmed vote goes to the view model, and its resulting events come
 * back as error messages or toasts.
 */
package com.norladex.cloudCommunity.fragment

import databinding.VoteListBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.DividerItemDecoration
import com.norladex.communityPlus.R
import com.norladex.cloudCommunity.adapter.VoteAdapter
import com.norladex.cloudCommunity.dialog.ConfirmDialog
import com.norladex.cloudCommunity.loadMorePaging.LoadMorePagingUtils
import com.norladex.cloudCommunity.model.vote.Vote
import com.norladex.cloudCommunity.utils.ErrorHandler
import com.norladex.cloudCommunity.vote.VoteViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class VoteListFragmentK : BaseFragment() {

    /**
     * Lazy inflation lets onCreate reach the views before onCreateView runs; onCreateView then
     * returns this same binding's root.
     */
    private val binding by lazy { VoteListBinding.inflate(layoutInflater) }
    private val viewModel by viewModels<VoteViewModel>()
    private val adapter = VoteAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter.setOnVoteClickListener { vote, isApprove ->
            showVoteConfirmDialog(vote, isApprove)
        }

        lifecycleScope.launch {
            // collectLatest cancels a pending submitData when a newer PagingData arrives, so only
            // the latest data keeps loading.
            viewModel.flow.collectLatest {
                adapter.submitData(it)
            }
        }

        binding.itemsRecyclerView.apply {
            adapter = this@VoteListFragmentK.adapter
            addItemDecoration(
                DividerItemDecoration(
                    requireContext(),
                    DividerItemDecoration.VERTICAL
                )
            )
        }

        binding.swipeRefreshLayout.setOnRefreshListener {
            refreshList()
        }
        observeUiState()
        observeNoDataView()
        observeRefresh()
        observeError()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): RelativeLayout {
        return binding.root
    }

    private fun observeError() {
        lifecycleScope.launch {
            // Keying on refresh alone shows a refresh error once, even though loadStateFlow emits
            // again whenever append or prepend states change.
            adapter.loadStateFlow
                .distinctUntilChangedBy { it.refresh }
                .filter { loadStates ->
                    loadStates.refresh is LoadState.Error
                }
                .collectLatest { loadStates ->
                    LoadMorePagingUtils.getLoadError(loadStates)?.let { error ->
                        ErrorHandler.showError(error, requireContext())
                    }
                }
        }
    }

    private fun observeNoDataView() {
        lifecycleScope.launch {
            adapter.loadStateFlow
                .collect { loadStates ->

                    val isEmpty = LoadMorePagingUtils
                        .isEmpty(loadStates, adapter.itemCount)

                    // Exactly one of the list and the empty container is visible at any time.
                    binding.itemsRecyclerView.isVisible = isEmpty.not()
                    binding.noDataContainer.isVisible = isEmpty
                }
        }
    }

    private fun observeRefresh() {
        lifecycleScope.launch {
            adapter.loadStateFlow
                .distinctUntilChangedBy { it.mediator?.refresh }
                .collectLatest {
                    // When the adapter has no remote mediator, mediator is null, the check is
                    // false and the spinner stays hidden.
                    binding.swipeRefreshLayout.isRefreshing = it.mediator?.refresh is LoadState.Loading
                }
        }
    }

    private fun observeUiState() {
        lifecycleScope.launch {
            // An event may carry both an error and a message; both branches then run, with the
            // error first.
            viewModel.eventFlow.collect { event ->
                event.error?.let {
                    ErrorHandler.showError(it, requireContext())
                    viewModel.setStateApproved()
                }

                event.messageRes?.let {
                    Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
                    viewModel.setStateRejected()
                }
            }
        }
    }

    private fun showVoteConfirmDialog(vote: Vote, isApprove: Boolean) {
        // The chosen label fills the confirmation text, so isApprove false puts the reject string
        // into text_confirm_vote.
        val agree =
            getString(if (isApprove) R.string.agree else R.string.reject)

        ConfirmDialog.Builder(requireContext())
            .setMessage(getString(R.string.text_confirm_vote, agree))
            .setOnConfirmListener {
                // The vote is submitted only from the confirm listener.
                viewModel.submitVote(vote, isApprove)
            }
            .build()
            .show(viewLifecycleOwner)
    }

    private fun refreshList() {
        // This reloads the list from its first page; the resulting mediator refresh drives the
        // spinner through observeRefresh.
        adapter.refresh()
    }
}
