/*
 * Backs a village post feed and keeps one observable list that every method rewrites as a fresh
 * copy. reloadPosts loads posts from the repository and drops locally hidden ones. deletePost
 * deletes remotely and then locally, while removePost, prependPost and updatePost change only the
 * local list. The request methods emit Event wrappers that the view observes to navigate, confirm
 * deletion or scroll. Loading, error and toast LiveData report progress and failures to the view.
 */
package com.norladex.cloudCommunity.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.norladex.cloudCommunity.account.data.UserService2
import com.norladex.cloudCommunity.api.base.YWRequestException
import com.norladex.cloudCommunity.model.Event
import com.norladex.cloudCommunity.model.user.LoginUser
import com.norladex.cloudCommunity.model.villagePost.VillagePost
import com.norladex.cloudCommunity.repository.VillagePostRepository
import com.norladex.communityPlus.R
import com.norladex.cloudCommunity.utils.LocalCacheHelper
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Declared open with protected mutable aliases so that subclasses can override deletePost and
 * still drive the shared loading and error state.
 */
open class VillagePostViewModel(val loginUser: LoginUser, private val repository: VillagePostRepository, private val userService2: UserService2) : ViewModel() {
    private val _postList = MutableLiveData<List<VillagePost>>()
    private val _errorMessage = MutableLiveData<String>()
    private val _loading = MutableLiveData<Boolean>()
    private val _deletePostEvent = MutableLiveData<Event<VillagePost>>()
    private val _gotoEditPostEvent = MutableLiveData<Event<VillagePost>>()
    private val _gotoPostDetailEvent = MutableLiveData<Event<VillagePost>>()
    private val _scrollToPostPositionEvent = MutableLiveData<Event<Int>>()
    val toastMessage = MutableLiveData<Event<Int>>()

    val postList: LiveData<List<VillagePost>> = _postList
    val errorMessage: LiveData<String> = _errorMessage
    val loading: LiveData<Boolean> = _loading
    val deletePostEvent: LiveData<Event<VillagePost>> = _deletePostEvent
    val gotoEditPostEvent: LiveData<Event<VillagePost>> = _gotoEditPostEvent
    val gotoPostDetailEvent: LiveData<Event<VillagePost>> = _gotoPostDetailEvent
    val scrollToPostPositionEvent: LiveData<Event<Int>> = _scrollToPostPositionEvent

    /**
     * These are the same objects as _errorMessage and _loading, so a write through either name
     * reaches observers of errorMessage and loading.
     */
    protected val errorMessageMutable: MutableLiveData<String> = _errorMessage
    protected val loadingMutable: MutableLiveData<Boolean> = _loading

    fun prependPost(post: VillagePost){
        // Copies the current list, or an empty one if none was set yet, and inserts the post at
        // index 0, so it appears first.
        _postList.value = (postList.value ?: listOf()).toMutableList().also {
            it.add(0, post)
        }
    }

    open fun deletePost(post: VillagePost){
        viewModelScope.launch {
            // Loading is cleared after the try/catch, so it resets on both success and failure.
            loadingMutable.value = true
            try{
                repository.deletePost(post.objectId)
                // The local list changes only after the repository call returns without throwing.
                // remove drops the first element equal to post.
                _postList.value = (postList.value?.toMutableList() ?: mutableListOf()).apply {
                    remove(post)
                }
                toastMessage.value = Event(R.string.village_delete_ok)
            }catch (e: Throwable){
                // Only a YWRequestException puts its message into errorMessage. Every failure is
                // recorded to Crashlytics and shows the generic retry toast.
                if (e is YWRequestException){
                    errorMessageMutable.value = e.msg
                }
                FirebaseCrashlytics.getInstance().recordException(e)
                toastMessage.value = Event(R.string.error_occur_please_try_again)
            }
            loadingMutable.value = false
        }
    }

    fun gotoEditPost(post: VillagePost) {
        _gotoEditPostEvent.value = Event(post)
    }

    fun gotoPostDetail(post: VillagePost) {
        _gotoPostDetailEvent.value = Event(post)
    }

    fun reloadPosts(keyword: String) {
        viewModelScope.launch{
            loadingMutable.value = true

            try {
                val result = repository.getPosts(keyword)
                // A null body throws here and lands in the catch, which empties the list.
                val response = result.body()!!
                val hiddenPostIds = LocalCacheHelper.getHiddenPostIds()
                // Posts whose objectId is in the local hidden set are dropped. For example, ids
                // [a, b, c] with hidden {b} publish [a, c].
                _postList.value = response.list.filter { !hiddenPostIds.contains(it.objectId) }
            }catch (e: Throwable) {
                if (e is YWRequestException) {
                    errorMessageMutable.value = e.msg
                }
                _postList.value = listOf()
            }

            loadingMutable.value = false
        }
    }

    /**
     * Changes only the local list and makes no repository call.
     */
    fun removePost(post: VillagePost) {
        postList.value?.let {
            val index = it.indexOf(post)
            _postList.value = it.toMutableList().apply {
                removeAt(index)
            }.toList()
        }
    }

    fun setVillagePostEnabled(enable: Boolean){
        // On success, contactAddress is removed from the response before it is stored in
        // loginUser. On failure, the handler's message goes to errorMessage.
        userService2.updateUserPushSetting("villagePost", enable){
            success, response, handler ->
            if (success) {
                response as JSONObject
                response.remove("contactAddress")
                loginUser.setUserData(response)
            }else{
                _errorMessage.value = handler.errorMessage
            }
        }
    }

    fun requestDeletePost(post: VillagePost){
        _deletePostEvent.value = Event(post)
    }

    fun updatePost(post: VillagePost){
        postList.value?.let {
            // The post is matched by equality and replaced at the same position. For example, a
            // match at index 2 is swapped in at 2, and a scroll event for 2 is emitted.
            val index = it.indexOf(post)
            _postList.value = it.toMutableList().apply {
                removeAt(index)
                add(index, post)
            }.toList()
            _scrollToPostPositionEvent.value = Event(index)
        }
    }
}
