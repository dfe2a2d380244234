/*
 * Exposes repository results to the UI. Each public method launches a coroutine in viewModelScope,
 * so the work is cancelled when the view model is cleared. Successes are written into a LiveData,
 * and failures become UiEvents on eventFlow. Callers observe the LiveData and collect eventFlow,
 * because none of the methods return values directly.
 */
package com.norladex.cloudCommunity.mvvmSample

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norladex.communityPlus.R
import com.norladex.cloudCommunity.api.base.ApiResult
import com.norladex.cloudCommunity.api.base.YWRequestException
import com.norladex.cloudCommunity.utils.ImageUtils
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import event.UiEvent
import kotlin.random.Random

class SampleViewModel(private val repository: SampleRepository) : ViewModel() {

   companion object {
      const val TAG = "SampleViewModel"
   }

   private val _phoneResponse = MutableLiveData<SamplePhoneResponse>()
   val phoneResponse: LiveData<SamplePhoneResponse>
      get() = _phoneResponse

   private val _userResponse = MutableLiveData<SampleUserResponse>()
   val userResponse: LiveData<SampleUserResponse>
      get() = _userResponse

   private val _bannerResponse = MutableLiveData<List<SampleBanner>>()
   val bannerResponse: LiveData<List<SampleBanner>>
      get() = _bannerResponse

   private val _imageUploadResult = MutableLiveData<List<SampleImage>>()
   val imageUploadResult: LiveData<List<SampleImage>> = _imageUploadResult

   /**
    * Created with default settings, so it has no replay and no buffer. An event emitted while
    * nothing is collecting is dropped, and emit suspends until active collectors take it.
    */
   val eventFlow = MutableSharedFlow<UiEvent>()

   //簡單的dsl寫法
   fun checkPhone(phone: String) {
      viewModelScope.launch {
         val it = repository.checkPhoneUsage(phone)
         // An Error carries a handler that is passed on for the UI to show, and an Exception
         // becomes a generic network toast. getBanner and updateUserInfo repeat this same
         // three-way mapping.
         when (it) {
            is ApiResult.Success -> {
               _phoneResponse.value = it.data
            }
            is ApiResult.Error -> {
               eventFlow.emit(UiEvent.ShowError(it.handler))
            }
            is ApiResult.Exception -> {
               eventFlow.emit(UiEvent.ShowToast(R.string.error_network))
            }
         }
      }
   }

   fun getBanner() {
      viewModelScope.launch {
         val it = repository.getBannerList()
         when (it) {
            is ApiResult.Success -> {
               // Order is randomised on every successful load, so [a, b, c] may arrive as [c, a,
               // b]. The order from the repository is not kept.
               _bannerResponse.value = it.data.shuffled(Random)
            }
            is ApiResult.Error -> {
               eventFlow.emit(UiEvent.ShowError(it.handler))
            }
            is ApiResult.Exception -> {
               eventFlow.emit(UiEvent.ShowToast(R.string.error_network))
            }
         }
      }
   }

   fun updateUserInfo(userName: String) {
      viewModelScope.launch {
         val it = repository.updateUserInfo(userName)
         when (it) {
            is ApiResult.Success -> {
               _userResponse.value = it.data
            }
            is ApiResult.Error -> {
               eventFlow.emit(UiEvent.ShowError(it.handler))
            }
            is ApiResult.Exception -> {
               eventFlow.emit(UiEvent.ShowToast(R.string.error_network))
            }
         }
      }
   }

   fun uploadImage(imageUri: Uri) {
      viewModelScope.launch {
         //降低測試成本 使用同張傳5次
         val imagePart = ImageUtils.createImagePart(imageUri)
         val parts = listOf(imagePart, imagePart, imagePart, imagePart, imagePart)
         // catch ends the flow quietly. Only a YWRequestException produces a ShowError event, any
         // other error emits nothing, and toList still returns the images received before the
         // failure.
         val images = repository.uploadImages(parts).catch { e ->
            (e as? YWRequestException)?.let {
               eventFlow.emit(UiEvent.ShowError(it.handler))
            }
         }.toList()

         // If no image came back, the previous upload result stays in place rather than being
         // cleared.
         if (images.isNotEmpty()) {
            _imageUploadResult.value = images.shuffled(Random)
         }
      }
   }
}
