/*
 * Lets the user write a village post with up to nine photos, either creating a new one or, when a
 * post arrives in the intent under "village_post", editing it. Photos come from the camera or the
 * album, chosen in a PostTypeDialog. Their URIs go to the view model's addNewImages, and its
 * newImages flow appends them to the ImageGridAdapter. Publishing sends the text and images to
 * createPost, or in edit mode to updatePost. When the view model publishes the resulting post, it
 * is returned with RESULT_OK and the screen closes, while loading, error and toast states drive
 * the progress dialog and toasts.
 */
package com.norladex.cloudCommunity.activities.villagePost

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import app.binding.AddEditVillagePostBinding
import analytics.GaTrackHelper
import com.norladex.communityPlus.R
import com.norladex.cloudCommunity.adapter.ImageGridAdapter
import com.norladex.cloudCommunity.dialog.PostTypeDialog
import com.norladex.cloudCommunity.model.Event
import com.norladex.cloudCommunity.model.image.Image
import com.norladex.cloudCommunity.model.userActionLog.UserActionLog
import com.norladex.cloudCommunity.model.villagePost.VillagePost
import com.norladex.cloudCommunity.utils.subscribeInLifecycle
import com.norladex.cloudCommunity.viewModel.EditVillagePostViewModel
import kotlinx.coroutines.flow.FlowCollector
import media.CameraLauncher
import media.CameraPermissionLauncher
import media.LauncherFactory
import media.LauncherList

class AddEditVillagePostActivity : InjectableAddEditVillagePostActivity(), PostTypeDialog.OptionSelectListener {
    // View Binding
    lateinit var binding: AddEditVillagePostBinding

    // ViewModel
    private val viewModel: EditVillagePostViewModel by viewModels()

    // Data
    var adapter: ImageGridAdapter? = null
        /**
         * Only this activity assigns the adapter, and it stays null until onCreate builds it, so
         * readers use safe calls with fallbacks such as 0 or an empty list.
         */
        private set
    /**
     * Non-null only in edit mode, where it comes from the "village_post" extra in initIntent; it
     * seeds the grid with the post's images and switches publishing to updatePost.
     */
    private var post: VillagePost? = null

    // Camera & Photo launchers
    private val cameraLauncher = CameraLauncher()
    /**
     * These helpers must stay above the launcher properties: initializers run top to bottom, and
     * registerCameraLauncher and registerPhotoPicker read these fields, which would still be null
     * if declared below.
     */
    private val launcherFactory = LauncherFactory()

    // When taking a picture
    private val takePictureLauncher: CameraPermissionLauncher = registerCameraLauncher { photoUri ->
        onPictureTaken(photoUri)
    }

    // When picking an existing photo
    private val pickPhotoLauncher = registerPhotoPicker(9) { uris ->
        onPhotosPicked(uris)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // binding is assigned before super.onCreate so that, if the base class calls
        // getViewBinding or setupToolbar from its onCreate, the lateinit is already set instead of
        // throwing.
        binding = AddEditVillagePostBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)

        // Initialize upload button click
        setupUploadButton()

        // Observe ViewModel state
        observeViewModel()

        // Setup adapter
        val imageListToUse = post?.images?.toMutableList() ?: ArrayList()
        // toMutableList builds a new list, so the adapter can add to it without changing the
        // post's own image list; with no post the grid starts empty.
        adapter = ImageGridAdapter(imageListToUse)
        binding.photosGridView.adapter = adapter
    }

    override fun setupToolbar() {
        binding.toolbar.apply {
            okTextView.text = getString(R.string.send_post)
            titleTextView.text = getString(R.string.village_post_create_post)
            cancelImageView.setImageResource(R.drawable.ic_nav_back_alt)

            cancelImageView.setOnClickListener { view ->
                handleCloseClick(view)
            }

            // This publish listener serves create mode; initViews sets a second listener on
            // okTextView for edit mode, and whichever is set last is the one that runs.
            okTextView.setOnClickListener { view ->
                handlePublishClick(view)
            }
        }
    }

    private fun handleCloseClick(view: View) {
        GaTrackHelper.logUserAction(this, UserActionLog().setFuncName("vba_close_click"))
        finish()
    }

    private fun handlePublishClick(view: View) {
        GaTrackHelper.logUserAction(this, UserActionLog().setFuncName("vba_publish_click"))
        val content = binding.contentEditText.text.toString()
        // In create mode every image in the grid is sent as one list.
        val allImages = adapter?.getAllImageList()?.toList() ?: emptyList()
        viewModel.createPost(content, allImages)
    }

    // ----------------------------------------------------------
    // Observers
    // ----------------------------------------------------------
    private fun observeViewModel() {
        // Observe new images
        subscribeInLifecycle(viewModel.newImages, object : FlowCollector<List<Uri>> {
            override suspend fun emit(value: List<Uri>) {
                // Observers are registered before the adapter is created later in onCreate, so the
                // safe calls skip any emission that arrives while it is still null;
                // notifyDataSetChanged then redraws the whole grid.
                adapter?.appendNewImages(value.toMutableList())
                adapter?.notifyDataSetChanged()
            }
        })
        // Observe post result
        viewModel.post.observe(this) { newPost -> postResult(newPost) }

        // Observe loading state
        viewModel.loading.observe(this) { isLoading -> loading(isLoading) }

        // Observe error messages
        viewModel.errorMessage.observe(this) { msg -> errorMessage(msg) }

        // Observe toast messages
        viewModel.toastMessage.observe(this) { evt -> toastMessage(evt) }
    }

    /**
     * Any post the view model publishes ends this screen, in both create and edit mode.
     */
    private fun postResult(newPost: VillagePost?) {
        val returnIntent = Intent()
        // Uses the same "village_post" key that initIntent reads.
        returnIntent.putExtra("village_post", newPost)
        setResult(RESULT_OK, returnIntent)
        finish()
    }

    private fun loading(isLoading: Boolean) {
        if (isLoading) {
            showProcessing()
        } else {
            hideProgressDialog()
        }
    }

    private fun errorMessage(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    private fun toastMessage(evt: Event<Int>) {
        // A toast appears only when the event yields a resource id; a null from
        // getContentIfNotHandled shows nothing.
        val resId = evt.getContentIfNotHandled()
        if (resId != null) {
            Toast.makeText(this, resId, Toast.LENGTH_SHORT).show()
        }
    }

    // ----------------------------------------------------------
    // Photo & Camera
    // ----------------------------------------------------------
    private fun setupUploadButton() {
        // For uploading image
        binding.uploadImageBtnContainer.setOnClickListener { view ->
            onUploadButtonClick(view)
        }
    }

    private fun onUploadButtonClick(view: View) {
        GaTrackHelper.logUserAction(this, UserActionLog().setFuncName("vba_photo_click"))
        openPhotoPicker()
    }

    private fun openPhotoPicker() {
        val currentImageCount = adapter?.getAllImageList()?.size ?: 0
        // At nine or more images the user only gets a toast and the source dialog is not opened.
        if (currentImageCount >= 9) {
            showToast(getString(R.string.already_has_n_pics, 9))
        } else {
            // The activity is the dialog's listener, so the choice returns through
            // onCameraSelected, onAlbumSelected or onOtherSelected.
            val dialog = PostTypeDialog(this, this)
            dialog.show()
        }
    }

    private fun onPhotosPicked(uris: List<Uri?>) {
        // Null URIs are dropped, and an empty result never reaches the view model.
        val list = ArrayList(uris.filterNotNull())
        if (list.size > 0) {
            viewModel.addNewImages(list)
        }
    }

    private fun onPictureTaken(photoUri: Uri?) {
        if (photoUri != null) {
            val singleList = listOf(photoUri)
            viewModel.addNewImages(singleList)
        }
    }

    override fun initIntent() {
        post = intent.getParcelableExtra("village_post")
    }

    override fun initViews() {
        val post = this.post
        if (post != null) {
            binding.toolbar.titleTextView.text = getString(R.string.village_post_edit_post)
            binding.contentEditText.setText(post.content)
            // The lambda captures the post read from the intent, so the update always targets its
            // objectId.
            binding.toolbar.okTextView.setOnClickListener { view ->
                submitPost(post, view)
            }
        }
    }

    private fun submitPost(post: VillagePost, view: View) {
        val content = binding.contentEditText.text.toString()
        // Unlike create mode, kept images go as object IDs and only newly added images as a
        // separate list.
        val oldImages = adapter?.getObjectIds() ?: emptyList()
        val newImages = adapter?.getNewImageList()?.toList() ?: emptyList()
        viewModel.updatePost(post.objectId, content, oldImages, newImages)
    }

    override fun getViewBinding(): AddEditVillagePostBinding {
        return binding
    }
    /**
     * The system back action is swallowed, so the screen closes only through the toolbar back icon
     * or after a post result.
     */
    override fun onBackPressed() {}
    override fun onOtherSelected() {}
    override fun onCameraSelected() {
        // A captured photo reaches onPictureTaken through the callback given when the launcher was
        // registered.
        takePictureLauncher.requestCameraPermission()
    }
    override fun onAlbumSelected() {
        val current = adapter?.getAllImageList()?.size ?: 0
        // Passes the room left under the nine-photo limit; with 4 images in the grid it passes 5.
        pickPhotoLauncher.launch(9 - current)
    }
    fun ComponentActivity.registerPhotoPicker(
        maxItem: Int,
        callback: (List<Uri?>) -> Unit
    ): LauncherList {
        // Although an extension on ComponentActivity, it reads this activity's launcherFactory;
        // with makes createForActivity resolve against that factory.
        return with(launcherFactory) { createForActivity(maxItem, callback) }
    }
    fun AppCompatActivity.registerCameraLauncher(
        callback: (Uri?) -> Unit
    ): CameraPermissionLauncher {
        return with(cameraLauncher) { createForActivity(callback) }
    }
}
