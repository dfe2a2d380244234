/*
 * Renders a sample screen whose buttons forward user input to SampleViewModel and show the results
 * the ViewModel sends back. Screen data arrives through four LiveData observers that update views,
 * while one-off ViewEvents arrive from eventFlow and are shown as toasts. Image upload starts at
 * ImageSourceDialog, with this activity as its listener. Its callbacks launch either the system
 * photo picker or the picture taker, and both paths pass a non-null Uri to uploadImage. The
 * uploaded Image comes back through imageUploadResult.
 */
package com.norladex.cloudCommunity.mvvmSample

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.norladex.cloudCommunity.delegate.PictureTakerImpl
import com.norladex.cloudCommunity.dialog.ImageSourceDialog
import com.norladex.cloudCommunity.dialog.ImageSourceDialog.ImageSourceListener
import com.norladex.cloudCommunity.model.image.Image
import databinding.MvvmSampleBinding
import kotlinx.coroutines.flow.collectLatest
import event.ViewEvent

/**
 * This Activity demonstrates the MVVM(Model - View - ViewModel) architecture.
 * Events and other data are returned by the ViewModel through LiveData and a flow (like ViewEvent.kt)
 */
class MVVMSampleActivity : BaseSampleActivity(), ImageSourceListener {

    /**
     * The viewModels delegate scopes the ViewModel to this activity, so it is created lazily on
     * first use and kept across configuration changes.
     */
    private val viewModel by viewModels<SampleViewModel>()
    /**
     * Must stay declared above takePictureLauncher, because property initializers run in order and
     * that initializer reads pictureTaker through registerTakePictureLauncher.
     */
    private val pictureTaker = PictureTakerImpl()

    /**
     * Registered as a property initializer so registration happens before the activity starts, as
     * the Activity Result API requires; a cancelled pick delivers a null Uri, which onPictureTaken
     * drops.
     */
    private val pickPhotoLauncher =
        registerForActivityResult(PickVisualMedia()) { uri ->
            onPictureTaken(uri)
        }

    /**
     * Results come back as a nullable Uri, and only a non-null one is uploaded, matching the
     * picker path.
     */
    private val takePictureLauncher = registerTakePictureLauncher { uri ->
        uri?.let {
            viewModel.uploadImage(it)
        }
    }

    /**
     * Member extension whose receiver is the activity handed to pictureTaker together with the
     * result callback.
     */
    fun AppCompatActivity.registerTakePictureLauncher(callback: (uri: Uri?) -> Unit) = pictureTaker.registerActivityPictureTaker(this, callback)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is kept only as a local and passed to every click handler and render method
        // instead of being stored in a field.
        val mvvmSampleBinding = MvvmSampleBinding.inflate(layoutInflater)
        setContentView(mvvmSampleBinding.root)

        mvvmSampleBinding.phoneButton.setOnClickListener { onPhoneButtonClicked(mvvmSampleBinding, it) }
        mvvmSampleBinding.editUserButton.setOnClickListener { onEditUserButtonClicked(mvvmSampleBinding, it) }
        mvvmSampleBinding.bannerBtn.setOnClickListener { onBannerButtonClicked(it) }
        mvvmSampleBinding.selectImageBtn.setOnClickListener { onSelectImageButtonClicked(it) }


        // ViewEvents
        // The event flow is used for one-off events like toasts,
        // LiveData for the data displayed on screen.
        lifecycleScope.launchWhenStarted {
            // collectLatest cancels handling of the previous event when a newer one arrives, and
            // launchWhenStarted pauses collection while the activity is below STARTED.
            viewModel.eventFlow.collectLatest {
                // Only Error and Message produce a toast; every other ViewEvent subtype is ignored
                // on this screen.
                when (it) {
                    is ViewEvent.Error -> Toast.makeText(this@MVVMSampleActivity, it.message, Toast.LENGTH_SHORT).show()
                    is ViewEvent.Message -> Toast.makeText(this@MVVMSampleActivity, it.message, Toast.LENGTH_SHORT).show()
                    else -> {
                        // Do nothing
                    }
                }
            }
        }

        // Observing with this activity as the LifecycleOwner delivers values only while it is
        // active and removes the observer on destroy.
        viewModel.bannerResponse.observe(this) {
            showBannerResponse(mvvmSampleBinding, it)
        }

        viewModel.phoneResponse.observe(this) {
            showPhoneResponse(mvvmSampleBinding, it)
        }

        viewModel.userResponse.observe(this) {
            showUserResponse(mvvmSampleBinding, it)
        }

        viewModel.imageUploadResult.observe(this) {
            showUploadedImage(mvvmSampleBinding, it)
        }
    }

    private fun onPhoneButtonClicked(binding: MvvmSampleBinding, view: View) {
        // The text is read at click time and passed through unchanged; no validation happens here.
        viewModel.checkPhone(binding.phoneEditText.text.toString())
    }

    private fun onEditUserButtonClicked(binding: MvvmSampleBinding, view: View) {
        viewModel.updateUserInfo(binding.userNameEditText.text.toString())
    }

    private fun onBannerButtonClicked(view: View) {
        viewModel.loadBanner()
    }

    private fun onSelectImageButtonClicked(view: View) {
        // This activity fills both arguments because it implements ImageSourceListener and can
        // serve as the dialog's listener.
        ImageSourceDialog(this, this).show()
    }

    private fun showBannerResponse(binding: MvvmSampleBinding, bannerData: SampleBannerResponse) {
        // For example, title "Sale" and _id "42" display as "title:Sale" on one line and "_id:42"
        // on the next.
        binding.bannerResult.text = "title:${bannerData.title}\n_id:${bannerData._id}"
        Glide.with(this@MVVMSampleActivity).load(bannerData.image?.url).into(binding.bannerImage)
    }

    private fun showPhoneResponse(binding: MvvmSampleBinding, bannerData: SamplePhoneResponse) {
        binding.phoneResultTextView.text = "phone:${bannerData.phone}\nisRegisted:${bannerData.isPhoneRegistered}"
    }

    private fun showUserResponse(binding: MvvmSampleBinding, userInfoData: SampleUserResponse) {
        binding.userNameResultTextView.text = "name:${userInfoData.nickname}"
    }

    private fun showUploadedImage(binding: MvvmSampleBinding, image: Image) {
        Glide.with(this@MVVMSampleActivity).load(image.url).into(binding.uploadImageView)
    }

    private fun onPictureTaken(uri: Uri?) {
        uri?.let { viewModel.uploadImage(it) }
    }

    /**
     * ImageOnly limits the picker to images; the chosen Uri arrives in the pickPhotoLauncher
     * callback.
     */
    override fun onPickPhotoSelected() {
        pickPhotoLauncher.launch(
            PickVisualMediaRequest(PickVisualMedia.ImageOnly)
        )
    }

    override fun onTakePhotoSelected() {
        // The result is handled by the lambda given to registerTakePictureLauncher above.
        takePictureLauncher.launch()
    }

    /**
     * Dismissal needs no action on this screen.
     */
    override fun onDialogDismissed() {

    }

    companion object {
        private const val TAG = "MVVMSampleActivity"
    }
}
