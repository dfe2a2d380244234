/*
 * Adds detail-screen behaviour to VillagePostViewModel: checking a post's region, logging a view
 * and deleting the post. showPostIfInRegion compares the post's display region with loginUser's
 * current contact address, which the village list screen may have changed. It then either
 * publishes detailPost or emits wrongRegionEvent. The loading, toast and error LiveData used in
 * deletePost are inherited from the parent class.
 */
package com.norladex.cloudCommunity.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.norladex.cloudCommunity.account.data.UserService2
import com.norladex.cloudCommunity.api.base.YWRequestException
import com.norladex.cloudCommunity.model.DataListObject
import com.norladex.cloudCommunity.model.Event
import com.norladex.cloudCommunity.model.user.LoginUser
import com.norladex.cloudCommunity.model.villagePost.VillagePost
import com.norladex.cloudCommunity.repository.VillagePostRepository
import com.norladex.communityPlus.R
import app.util.DateUtils
import kotlinx.coroutines.launch

class VillagePostDetailViewModel(
        private val repository: VillagePostRepository,
        private val userService2: UserService2,
        loginUser: LoginUser) : VillagePostViewModel(loginUser, repository, userService2) {

    private val _deletePostSuccessEvent = MutableLiveData<Event<VillagePost>>()
    val deletePostSuccessEvent: LiveData<Event<VillagePost>> = _deletePostSuccessEvent

    private val _detailPost = MutableLiveData<VillagePost>()
    val detailPost: LiveData<VillagePost> = _detailPost

    private val _wrongRegionEvent = MutableLiveData<Event<VillagePost>>()
    val wrongRegionEvent: LiveData<Event<VillagePost>> = _wrongRegionEvent

    fun showPostIfInRegion(post: VillagePost) {
        val address = loginUser.contactAddress
        // All three fields must be exactly equal as strings. Any mismatch, even in the village
        // alone, sends the post to wrongRegionEvent instead.
        if (address.county == post.displayRegion.county
                && address.district == post.displayRegion.district
                && address.village == post.displayRegion.village) {
            _detailPost.setValue(post)
        } else {
            _wrongRegionEvent.setValue(Event(post))
        }
    }

    fun logPostView(post: VillagePost) {
        // The payload holds userId, a fixed category and a dataList with a single view entry for
        // this post.
        val postData = HashMap<String, Any>()
        postData["userId"] = loginUser.objectId
        postData["category"] = "villagePost"
        val dataListObj = DataListObject()
        dataListObj.postId = post.objectId
        dataListObj.action = "view"
        // The timestamp is taken when logPostView is called, before the coroutine sends the
        // request.
        dataListObj.at = DateUtils.formatNowIso()
        dataListObj.region = post.displayRegion
        postData["dataList"] = listOf(dataListObj)
        viewModelScope.launch {
            try {
                // Errors are ignored, so logging a view never changes any LiveData or shows
                // anything to the user.
                repository.postViewLogs(postData)
            } catch (error: Throwable) {
            }
        }
    }

    override fun deletePost(post: VillagePost) {
        viewModelScope.launch {
            loadingMutable.value = true
            try {
                repository.deletePost(post.objectId)
                _deletePostSuccessEvent.value = Event(post)
                toastMessage.value = Event(R.string.village_delete_ok)
            } catch (error: Throwable) {
                // Only a YWRequestException produces an error message. Any other failure just ends
                // the loading state silently.
                if (error is YWRequestException) {
                    errorMessageMutable.value = error.msg
                }
            }
            loadingMutable.value = false
        }
    }
}
