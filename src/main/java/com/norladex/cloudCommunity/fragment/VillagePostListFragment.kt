/*
 * Shows the village post list: it fills a RecyclerView from the view model's post LiveData, shows
 * or hides the new-post controls by the user's permission, and turns view-model events into
 * dialogs, toasts, scrolling and activity launches. Setup in onCreate must wire the adapter before
 * the observers, because every postList update writes into that adapter. Activities for new, edit
 * and detail are started with request codes 0, 1 and 2, and onActivityResult sends each returned
 * post back to the view model.
 */
package com.norladex.cloudCommunity.fragment

import analytics.GaTrackHelper
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.VillagePostListBinding
import com.norladex.cloudCommunity.activities.BaseActivity2
import com.norladex.cloudCommunity.activities.villagePost.AddEditVillagePostActivity
import com.norladex.cloudCommunity.activities.villagePost.VillagePostDetailActivity
import com.norladex.cloudCommunity.activities.villagePost.VillagePostSearchActivity
import com.norladex.cloudCommunity.adapter.VillagePostAdapter
import com.norladex.cloudCommunity.dialog.ConfirmDialog
import com.norladex.cloudCommunity.dialog.VillagePostNotifyDialog
import com.norladex.cloudCommunity.model.user.LoginUser
import com.norladex.cloudCommunity.model.userActionLog.UserActionLog
import com.norladex.cloudCommunity.model.villagePost.VillagePost
import com.norladex.cloudCommunity.viewModel.VillagePostViewModel
import com.norladex.communityPlus.R

class VillagePostListFragment :
    VillagePostListFragmentBase() {

    private val vm: VillagePostViewModel by viewModels()

    override lateinit var binding: VillagePostListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // Inflated before super.onCreate, so the binding that the base class declares is already
        // set while that call runs.
        binding = VillagePostListBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        // Must come before observeViewModel, because the postList observer reads the lateinit
        // villagePostAdapter and would throw if it were still unset.
        setupRecyclerView()
        setupToolbar()
        setupListeners()
        observeViewModel()
        vm.reloadPosts("")
    }


    lateinit var villagePostAdapter: VillagePostAdapter

    lateinit var loginUser: LoginUser

    /**
     * The host activity must be a BaseActivity2, or the cast throws. A missing toolbar helper or
     * toolbar skips the styling quietly.
     */
    private fun setupToolbar() {
        (activity as BaseActivity2)
            .getToolBarHelper()
            ?.getToolBar()
            ?.setBackgroundResource(R.drawable.bg_white_toolbar)
    }

    private fun setupRecyclerView() {
        // The adapter gets the view model itself, which is how row actions reach the delete, edit,
        // detail and scroll events observed below.
        villagePostAdapter = VillagePostAdapter(vm)
        binding.postRecyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = villagePostAdapter
        }

        // Both the button and its companion view are shown or hidden together, so users without
        // permission never see the entry point to AddEditVillagePostActivity.
        if (loginUser.hasPermissionToManageVillagePost) {
            binding.newPostButton.visibility = View.VISIBLE
            binding.newPostButtonView.visibility = View.VISIBLE
        } else {
            binding.newPostButton.visibility = View.GONE
            binding.newPostButtonView.visibility = View.GONE
        }
    }

    private fun setupListeners() {
        binding.searchView.setOnClickListener {
            GaTrackHelper.logUserAction(
                context,
                UserActionLog().setFuncName("vb_announce_search_click")
            )
            startIntent(
                Intent(
                    context,
                    VillagePostSearchActivity::class.java
                )
            )
        }

        binding.notificationSettingView.setOnClickListener {
            GaTrackHelper.logUserAction(
                context,
                UserActionLog().setFuncName("vb_announce_search_click")
            )
            val notificationSettingDialog = VillagePostNotifyDialog()
            notificationSettingDialog.show(childFragmentManager, "notification setting")
        }

        // An empty listener makes the root clickable, so taps on empty areas are consumed by the
        // root rather than passed to views beneath it.
        binding.root.setOnClickListener {}

        // Pull-to-refresh reloads the whole list. The spinner stops only when the loading observer
        // receives a non-true value.
        binding.swipeRefreshLayout.setOnRefreshListener { vm.reloadPosts("") }

        binding.newPostButton.setOnClickListener {
            GaTrackHelper.logUserAction(
                context,
                UserActionLog().setFuncName("vb_new_announce_click")
            )
            val intent = Intent(context, AddEditVillagePostActivity::class.java)
            // Request code 0 marks a new post, and onActivityResult prepends the returned post
            // only on RESULT_OK.
            startActivityForResult(intent, 0)

        }
    }

    private fun observeViewModel() {

        vm.postList.observe(this) { posts ->
            when {
                // Both branches replace the adapter contents, so an empty result clears stale rows
                // and shows the no-post placeholder. notifyDataSetChanged then redraws in either
                // case.
                posts.isNotEmpty() -> {
                    villagePostAdapter.setPosts(posts)
                    binding.noPostGroup.visibility = View.GONE
                }

                else -> {
                    villagePostAdapter.setPosts(emptyList())
                    binding.noPostGroup.visibility = View.VISIBLE
                }
            }
            villagePostAdapter.notifyDataSetChanged()
        }

        vm.errorMessage.observe(this) {
            Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
        }

        vm.toastMessage.observe(this) {
            it?.getContentIfNotHandled()?.let { message ->
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            }
        }

        // A null value is ignored. True calls hideLoading, and any other value dismisses loading
        // and stops the swipe-refresh indicator.
        vm.loading.observe(this) { shouldShowLoading ->
            shouldShowLoading?.let {
                when (it) {
                    true -> hideLoading()
                    else -> {
                        dismissLoading()
                        binding.swipeRefreshLayout.isRefreshing = false
                    }
                }
            }
        }

        // The post is deleted only when the user confirms in the dialog. Cancelling leaves the
        // list unchanged.
        vm.deletePostEvent.observe(this) { event ->
            event.getContentIfNotHandled()?.let { post ->
                ConfirmDialog.Builder(requireContext())
                    .setTitle(getString(R.string.village_post_delete_post_title))
                    .setMessage(getString(R.string.village_post_delete_post_message))
                    .setOkButtonText(getString(R.string.button_delete))
                    .setOkClickEvent {
                        vm.deletePost(post)
                    }
                    .build()
                    .showIfStarted(this)
            }
        }

        vm.gotoEditPostEvent.observe(this) { event ->
            event.getContentIfNotHandled()?.let { post ->
                val intent = Intent(context, AddEditVillagePostActivity::class.java).apply {
                    // The post travels under the key "village_post", the same key onActivityResult
                    // reads back from the result Intent.
                    putExtra("village_post", post)
                }
                startActivityForResult(intent, 1)
            }
        }

        vm.gotoPostDetailEvent.observe(this) { event ->
            event.getContentIfNotHandled()?.let { post ->
                GaTrackHelper.logUserAction(
                    context,
                    UserActionLog().setFuncName("vb_view_announce")
                )
                val intent = Intent(context, VillagePostDetailActivity::class.java).apply {
                    putExtra("village_post", post)
                }
                startActivityForResult(intent, 2)
                // The transition is applied right after the launch, so the detail screen slides in
                // from the right while this screen holds.
                activity?.overridePendingTransition(
                    R.anim.slide_in_from_right,
                    R.anim.hold_with_duration
                )
            }
        }

        vm.errorMessage.observe(this) {
            Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
        }

        vm.scrollToPostPositionEvent.observe(this) { event ->
            event.getContentIfNotHandled()?.let { position ->
                binding.postRecyclerView.scrollToPosition(position)

            }
        }
    }

    /**
     * The code pairs each requestCode with the launch that used it: 0 for a new post, 1 for an
     * edit and 2 for the detail view. A missing Intent or extra makes post null, and then nothing
     * changes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            0 -> {
                if (resultCode == Activity.RESULT_OK) {
                    val post = data?.getParcelableExtra<VillagePost>("village_post")
                    post?.let { vm.prependPost(it) }
                }
            }

            1 -> {
                // The extra is read before the result check, but the edited post replaces its list
                // entry only on RESULT_OK.
                val post = data?.getParcelableExtra<VillagePost>("village_post")
                if (resultCode == Activity.RESULT_OK) {
                    post?.let { vm.updatePost(it) }
                }
            }

            2 -> {
                // The detail screen reports custom result codes: 1 means the post changed and is
                // updated in place, and 2 means it is removed from the list. RESULT_OK, which is
                // -1, and any other code are ignored here.
                when (resultCode) {
                    1 -> {
                        val post = data?.getParcelableExtra<VillagePost>("village_post")
                        post?.let { vm.updatePost(it) }
                    }

                    2 -> {
                        val post = data?.getParcelableExtra<VillagePost>("village_post")
                        post?.let { vm.removePost(it) }

                    }
                }
            }
        }
    }
}
