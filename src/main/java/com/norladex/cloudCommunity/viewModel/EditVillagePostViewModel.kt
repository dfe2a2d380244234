/*
 * Backs a screen that creates or edits a village post. It checks the input, uploads each chosen
 * image through the repository to get object ids, and sends the content with those ids. It then
 * exposes the saved post, a loading flag, the server error text and one-shot toast string ids.
 * Images picked in the UI build up in newImages through addNewImages. Both save methods run in
 * viewModelScope, and once they reach their try block they always clear loading in finally.
 */
package com.norladex.cloudCommunity.viewModel

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.norladex.cloudCommunity.api.base.YWRequestException
import com.norladex.cloudCommunity.model.Event
import com.norladex.cloudCommunity.model.user.LoginUser
import com.norladex.cloudCommunity.model.villagePost.VillagePost
import com.norladex.cloudCommunity.repository.VillagePostRepository
import com.norladex.cloudCommunity.utils.FileHelper
import com.norladex.communityPlus.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class EditVillagePostViewModel(private val repository: VillagePostRepository, private val loginUser: LoginUser) : ViewModel() {

    private val _errorMessage = MutableLiveData<String>()
    val errorMessage: LiveData<String> get() = _errorMessage

    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> get() = _loading

    private val _newImages = MutableStateFlow<List<Uri>>(listOf())
    val newImages: StateFlow<List<Uri>> = _newImages.asStateFlow()

    private val _post = MutableLiveData<VillagePost>()
    val post: LiveData<VillagePost> get() = _post

    val toastMessage = MutableLiveData<Event<Int>>()

    fun createPost(content: String, imagesUri: List<Uri>) {
        // Loading is set before the coroutine starts, so the empty-input branch below has to clear
        // it itself before returning.
        _loading.value = true
        viewModelScope.launch {
            // check empty input
            if (content.isEmpty() && imagesUri.isEmpty()) {
                // empty input
                toastMessage.value = Event(R.string.edit_village_post_empty_content)
                _loading.value = false
                return@launch
            }
            try {
                // Uploads run one after another, and an image whose upload fails is dropped
                // without notice; for example, 3 picked images with 1 failing gives 2 ids, and the
                // post is still created.
                val images = uploadImageAndGetImageObjectIds(imagesUri)
                val response = repository.createPost(content, images)
                // The non-null assertion throws on an empty body, which lands in the catch below
                // and shows the generic retry toast.
                _post.value = response.body()!!.post
                toastMessage.value = Event(R.string.village_create_ok)
            }catch (e: Throwable) {
                // Only request exceptions carry a server message for errorMessage; every other
                // failure shows just the toast.
                if (e is YWRequestException) {
                    _errorMessage.value = e.msg
                }
                FirebaseCrashlytics.getInstance().recordException(e)
                toastMessage.value = Event(R.string.error_occur_please_try_again)
            }
            finally {
                _loading.value = false
            }
        }
    }

    // update post
    fun updatePost(objectId: String, content: String, originImage: List<String>, addImage: List<Uri>) {
        viewModelScope.launch {
            // check empty photo and input
            if (content.isEmpty() && originImage.isEmpty() && addImage.isEmpty()) {
                toastMessage.value = Event(R.string.edit_village_post_empty_content)
                return@launch
            }
            _loading.value = true
            try {
                // Kept ids come first and new upload ids are appended after them, so the order is
                // originals, then additions.
                val images = originImage.toMutableList()
                val newImageObjectIds = uploadImageAndGetImageObjectIds(addImage)
                images.addAll(newImageObjectIds)
                // County, district and village come from the logged-in user's contact address on
                // every edit, not from the post being edited.
                val request = hashMapOf(
                    "images" to images.toList(),
                    "content" to content,
                    "county" to loginUser.contactAddress.county,
                    "district" to loginUser.contactAddress.district,
                    "village" to loginUser.contactAddress.village
                )
                val response = repository.updatePost(objectId, request)
                // The update response is read through villagePost, while the create response is
                // read through post.
                _post.value = response.body()!!.villagePost
                toastMessage.value = Event(R.string.village_edit_ok)
            }catch (e: Throwable) {
                if (e is YWRequestException) {
                    _errorMessage.value = e.msg
                }
                toastMessage.value = Event(R.string.error_occur_please_try_again)
            }
            finally {
                _loading.value = false
            }
        }
    }

    /**
     * Returns ids in upload order for only the uris whose upload succeeded; an empty list makes no
     * calls and returns an empty list.
     */
    private suspend fun uploadImageAndGetImageObjectIds(imagesUri: List<Uri>): MutableList<String> {
        val imageList = mutableListOf<String>()
        imagesUri.forEach { uri ->
            try {
                uri.let {
                    val image = FileHelper.createImagePart(it)
                    val response = repository.uploadFile(image)
                    imageList.add(response.body()!!.objectId)
                }
            }catch (e: Throwable) {
                // A failure for one image is recorded and skipped, so one bad file does not stop
                // the remaining uploads.
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
        return imageList
    }

    fun addNewImages(newImages: List<Uri>) {
        // Appends rather than replaces, and duplicates are kept; for example, [a] plus [a, b]
        // gives [a, a, b].
        _newImages.value = this.newImages.value + newImages
    }

    companion object {
        const val TAG = "EditVillagePostVM"
    }
}
