/*
 * Loads the user's repair records and posts new repair requests, turning the repository's
 * ApiResult flows into LiveData and one-off UI events. getList and postRepair each launch a
 * coroutine on the injected dispatcher and send ShowLoading first. Once a result arrives they send
 * HideLoading, then any toast and RecordState events. Both methods share one buffered Channel
 * exposed as a Flow, so each event reaches only one collector. postRepair uploads the images first
 * and posts only when every image has produced an id.
 */
package com.norladex.cloudCommunity.viewModel

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.norladex.cloudCommunity.api.base.ApiResult
import com.norladex.cloudCommunity.api.base.YWRequestException
import com.norladex.cloudCommunity.model.communityRepair.CommunityRepair
import com.norladex.cloudCommunity.model.image.toObjectIdList
import com.norladex.cloudCommunity.repository.CommunityRepairRepository
import com.norladex.cloudCommunity.utils.ImagePartBuilder
import com.norladex.communityPlus.R
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import viewstate.RecordState
import event.ViewEvent

/**
 * The dispatcher defaults to Main because getList assigns LiveData.value, which must be called on
 * the main thread; a caller may pass another dispatcher.
 */
class CommunityRepairViewModel(
        private val repository: CommunityRepairRepository,
        private val dispatcher: CoroutineDispatcher = Dispatchers.Main
) : ViewModel() {
    private val _recordList = MutableLiveData<List<CommunityRepair>>()
    val recordList: LiveData<List<CommunityRepair>>
        get() = _recordList


    val photoMax = 5
    /**
     * With a BUFFERED channel, send returns without waiting for a collector until the buffer
     * fills, so events sent while the UI is not collecting are kept until it collects again.
     */
    private val _viewEvent = Channel<ViewEvent>(Channel.BUFFERED)
    val viewEvent = _viewEvent.receiveAsFlow()

    fun getList() {
        viewModelScope.launch(dispatcher) {
            _viewEvent.send(ViewEvent.ShowLoading)
            repository.getRecordList().collect {
                when (it) {
                    is ApiResult.Success -> {
                        val result = it.value as List<CommunityRepair>
                        _viewEvent.send(ViewEvent.HideLoading)
                        _recordList.value = result
                        // A result with zero records sends Empty(true); a non-empty result sends
                        // Empty(false).
                        _viewEvent.send(RecordState.Empty(result.isEmpty()))
                    }
                    is ApiResult.YWError -> {
                        _viewEvent.send(ViewEvent.HideLoading)
                        // Falls back to the literal message when either the error or its
                        // errorMessage is null.
                        val msg = it.error?.errorMessage ?: "oops"
                        _viewEvent.send(ViewEvent.ToastMessage(msg))
                        // Errors also report an empty state, but _recordList keeps whatever it
                        // held before.
                        _viewEvent.send(RecordState.Empty(true))
                    }
                    is ApiResult.NetworkError -> {
                        _viewEvent.send(ViewEvent.HideLoading)
                        _viewEvent.send(ViewEvent.ToastRes(R.string.network_error))
                        _viewEvent.send(RecordState.Empty(true))
                    }
                }
            }
        }
    }

    fun postRepair(content: String, imageUrls: List<Uri>) {
        viewModelScope.launch(dispatcher) {
            _viewEvent.send(ViewEvent.ShowLoading)
            // catch logs the failure to Crashlytics, shows a toast and ends the flow normally, so
            // toList returns only the items emitted before the failure.
            val imgItemIds = if (imageUrls.isNotEmpty()) {
                (
                        repository.uploadImages(ImagePartBuilder.toMultipartParts(imageUrls))
                                .catch {
                                    FirebaseCrashlytics.getInstance().recordException(it)
                                    if (it is YWRequestException) {
                                        _viewEvent.send(ViewEvent.ToastMessage(it.msg))
                                    } else {
                                        _viewEvent.send(ViewEvent.ToastRes(R.string.network_error))
                                    }
                                }.toList()
                ).toObjectIdList()
            } else {
                emptyList()
            }

            // do not post on images not fully upload.
            if (imgItemIds.size != imageUrls.size) {
                // Example: with 3 uris and an upload that fails after 1 id, 1 != 3, so loading is
                // hidden and nothing is posted. With no uris, both sizes are 0 and posting goes
                // ahead.
                _viewEvent.send(ViewEvent.HideLoading)
                cancel("upload image fail.")
                return@launch
            }

            // On success the events arrive in a fixed order: HideLoading, PostSuccess, the success
            // toast, PostFinished, then Posted carrying the new record. _recordList is not updated
            // here.
            repository.postRepair(content, imgItemIds).collect {
                when (it) {
                    is ApiResult.Success -> {
                        val item = it.value as CommunityRepair
                        _viewEvent.send(ViewEvent.HideLoading)
                        _viewEvent.send(RecordState.PostSuccess)
                        _viewEvent.send(ViewEvent.ToastRes(R.string.community_repair_post_success_msg_to_user))
                        _viewEvent.send(RecordState.PostFinished)
                        _viewEvent.send(RecordState.Posted(item))
                    }
                    is ApiResult.YWError -> {
                        _viewEvent.send(ViewEvent.HideLoading)
                        val msg = it.error?.errorMessage ?: "oops"
                        _viewEvent.send(ViewEvent.ToastMessage(msg))
                    }
                    is ApiResult.NetworkError -> {
                        _viewEvent.send(ViewEvent.HideLoading)
                        _viewEvent.send(ViewEvent.ToastRes(R.string.network_error))
                    }
                }
            }
        }
    }
}
