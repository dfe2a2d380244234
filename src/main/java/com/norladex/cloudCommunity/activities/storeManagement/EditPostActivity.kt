/*
 * Lets the user edit an existing cooperative store post: its text and its photo list, then saves
 * the changes. The post comes from the launching intent and fills the header, the text field and a
 * photo grid. Photos already on the post are stored as their URL strings in the same list as newly
 * added camera or album URIs. On publish, local photos are uploaded first. The post is then
 * updated with the object ids of the kept existing images followed by the new ones, and the new
 * post is returned to the caller.
 */
package com.norladex.cloudCommunity.activities.storeManagement

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.norladex.cloudCommunity.activities.BaseActivity2
import com.norladex.cloudCommunity.adapter.PhotoGridAdapter
import com.norladex.cloudCommunity.dialog.PostTypeDialog
import com.norladex.cloudCommunity.model.ServiceConstants
import com.norladex.cloudCommunity.model.cooperativeStore.post.CoopStorePost
import com.norladex.cloudCommunity.model.cooperativeStore.post.CoopStorePostService
import com.norladex.cloudCommunity.model.file.FileObject
import com.norladex.cloudCommunity.model.image.Image
import com.norladex.cloudCommunity.model.userActionLog.UserActionLog
import com.norladex.cloudCommunity.utils.PhotoUploader
import com.norladex.cloudCommunity.view.MetaDataEditText
import com.norladex.cloudCommunity.view.MetaDataRow
import com.norladex.communityPlus.R

import analytics.GaTrackHelper
import app.util.UuidUtils.randomUuid
import media.CameraLauncher
import media.CameraPermissionLauncher
import media.LauncherFactory
import media.LauncherList
import logging.Logger

import org.json.JSONArray
import org.json.JSONObject

import norvalio.norladex.lib.view.Dynamicgrid.ExtendedDynamicGridView

class EditPostActivity : BaseActivity2(), PostTypeDialog.OptionSelectListener {

    /**
     * Property initializers run in declaration order, so both factories must be declared above the
     * launchers that use them; moving them lower would leave them null when the launchers are
     * built.
     */
    private val cameraLauncher = CameraLauncher()
    private val launcherFactory = LauncherFactory()
    private val takePictureLauncher = registerTakePictureLauncher(this) { photoUri ->
        addTakenPhoto(photoUri)
    }
    private val pickPhotoLauncher = registerPickPhotoLauncher(
        activity = this,
        maxPickCount = MAX_PICK_COUNT,
        callback = { pickedPhotoUris ->
            addPickedPhotos(pickedPhotoUris)
        },
    )

    /**
     * Passes the remaining pick allowance and the result callback through to the factory; the
     * returned list is what onAlbumSelected launches.
     */
    fun registerPickPhotoLauncher(
        activity: ComponentActivity,
        maxPickCount: Int,
        callback: (List<Uri?>) -> Unit,
    ): LauncherList = launcherFactory.createForActivity(
        activity = activity,
        maxPickCount = maxPickCount,
        callback = callback,
    )

    fun registerTakePictureLauncher(
        activity: AppCompatActivity,
        callback: (Uri?) -> Unit,
    ): CameraPermissionLauncher = cameraLauncher.createForActivity(
        activity = activity,
        callback = callback,
    )

    /**
     * Taken from the "post" intent extra in initAdapter, or an empty post built from an empty JSON
     * object when the extra is missing; it must be set before bindPostData or uploadAndSubmit
     * reads it.
     */
    private lateinit var post: CoopStorePost
    
    private var gridAdapter: PhotoGridAdapter? = null
    /**
     * Holds both existing image URLs and new local URIs, in grid order. Its size counts against
     * MAX_PICK_COUNT, and null entries are possible.
     */
    private var selectedPhotos: ArrayList<Uri?> = ArrayList<Uri?>()

    private lateinit var titleTextView: TextView
    private lateinit var storeNameTextView: TextView
    private lateinit var postTypeTextView: TextView
    private lateinit var contentEditText: MetaDataEditText
    private lateinit var logoImageView: ImageView
    private lateinit var uploadGridView: ExtendedDynamicGridView
    private lateinit var uploadImageBtnContainer: RelativeLayout
    
    private lateinit var metaDataRow: MetaDataRow
    private lateinit var okTextView: TextView
    private lateinit var cancelImageView: ImageView

    override fun onOtherSelected() {
        // No need to implement
    }

    override fun onCameraSelected() {
        takePictureLauncher.requestCameraPermission()
    }

    override fun onAlbumSelected() {
        // Asks only for the remaining room, e.g. with 4 photos already listed the picker allows 9
        // - 4 = 5.
        pickPhotoLauncher.launch(MAX_PICK_COUNT - selectedPhotos.size)
    }

    /**
     * Once any photo is listed the metadata row is hidden. Because setMetaDataRowHidden never
     * shows it again, removing photos later does not bring it back.
     */
    private fun refreshPhotoGrid() {
        uploadGridView.visibility = View.VISIBLE
        setMetaDataRowHidden(selectedPhotos.size > 0)
        gridAdapter?.run {
            setSelectedPhotos(selectedPhotos)
            setUploadGridView(uploadGridView)
            notifyDataSetChanged()
        }
    }

    private fun addTakenPhoto(photoUri: Uri?) {
        photoUri?.let {
            selectedPhotos.add(photoUri)
            refreshPhotoGrid()
        }
    }

    private fun addPickedPhotos(photoUris: List<Uri?>) {
        // Null results are dropped, so picking [a, null, b] adds two photos; an all-null or empty
        // result changes nothing and skips the refresh.
        val pickedPhotoUris = ArrayList<Uri>(photoUris.filterNotNull())
        if (pickedPhotoUris.size > 0) {
            selectedPhotos.addAll(pickedPhotoUris)
            refreshPhotoGrid()
        }
    }

    protected fun initViews() {
        storeNameTextView = findViewById(R.id.storeNameTextView)
        postTypeTextView = findViewById(R.id.postTypeTextView)
        contentEditText = findViewById(R.id.contentEditText)
        logoImageView = findViewById(R.id.logoImageView)
        uploadGridView = findViewById(R.id.uploadGridView)
        uploadImageBtnContainer = findViewById(R.id.uploadImageBtnContainer)
        metaDataRow = findViewById(R.id.metaDataRow)
    }

    protected fun initToolbar() {
        titleTextView = findViewById(R.id.titleTextView)
        okTextView = findViewById(R.id.okTextView)
        cancelImageView = findViewById(R.id.cancelImageView)
        cancelImageView.setImageResource(R.drawable.ic_nav_back_alt)
        val toolbarTitle = getIntent().getStringExtra("toolbarTitle")
        titleTextView.setText(toolbarTitle)
        okTextView.setText(getString(com.norladex.communityPlus.R.string.send_post))
    }

    protected fun initAdapter() {
        // The grid is configured for three columns, and each existing image is added by parsing
        // its URL, so its toString later matches that URL again in uploadAndSubmit.
        post = getIntent().getParcelableExtra<CoopStorePost>("post") ?: CoopStorePost(JSONObject())
        contentEditText.isVerticalScrollBarEnabled = true
        contentEditText.movementMethod = ScrollingMovementMethod()
        contentEditText.hint = getLocalizedString("description_of_create_post")
        this.gridAdapter = PhotoGridAdapter(this, 3)
        uploadGridView.isExpanded = true
        uploadGridView.adapter = gridAdapter
        gridAdapter?.setUploadGridView(uploadGridView)
        uploadGridView.isFocusableInTouchMode = true
        for (image in post.images) {
            selectedPhotos.add(Uri.parse(image.url))
        }
    }

    protected fun bindPostData() {
        bindPost(post)
    }

    override fun onBackPressed() {
        GaTrackHelper.logUserAction(this, UserActionLog().setFuncName(ANALYTICS_ACTION_BACK))
        finish()
    }

    /**
     * The order matters: views must be found before initAdapter touches the text field and grid,
     * and initAdapter must set post and gridAdapter before bindPostData. The toolbar views must
     * exist before bindClickListeners attaches listeners to them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
        initAdapter()
        initToolbar()
        bindPostData()
        bindClickListeners()
    }

    override fun getLayoutResId(): Int = R.layout.activity_life_circle_post_edit

    /**
     * Only hides; passing false leaves the current visibility unchanged.
     */
    private fun setMetaDataRowHidden(isCleanView: Boolean) {
        if (isCleanView)
            metaDataRow.visibility = View.GONE
    }

    private fun bindClickListeners() {
        uploadImageBtnContainer.setOnClickListener({ v ->
            onUploadButtonClick(v)
        })
        metaDataRow.deleteMetaImageView.setOnClickListener({ v ->
            onDeleteMetaClick(v)
        })
        cancelImageView.setOnClickListener({ v ->
            onCancelClick(v)
        })
        okTextView.setOnClickListener({ v ->
            onPublishClick(v)
        })

        uploadGridView.setOnItemClickListener({ parent, view, position, id ->
            onGridItemClick(parent, view, position, id)
        })
    }

    private fun onUploadButtonClick(v: View) {
        showPhotoPicker()
    }

    private fun onDeleteMetaClick(v: View) {
        setMetaDataRowHidden(true)
    }

    private fun onCancelClick(v: View) {
        GaTrackHelper.logUserAction(this, UserActionLog().setFuncName(ANALYTICS_ACTION_BACK))
        finish()
    }

    /**
     * The progress dialog is shown before validation, so the empty-content branch must hide it
     * again before returning.
     */
    private fun onPublishClick(v: View) {
        GaTrackHelper.logUserAction(v.context, UserActionLog().setFuncName(ANALYTICS_ACTION_PUBLISH))
        showProgressDialog(false)
        if (isContentEmpty) {
            Toast.makeText(this, getString(com.norladex.communityPlus.R.string.edit_post_with_empty_content), Toast.LENGTH_SHORT).show()
            hideLoading()
            return
        }
        uploadAndSubmit()
    }

    /**
     * While the grid is in edit mode a tap only ends edit mode. Otherwise a null slot opens the
     * picker and a photo slot is removed from the list. The adapter receives the shortened list
     * only when no null entry remains.
     */
    private fun onGridItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        GaTrackHelper.logUserAction(view.context, UserActionLog().setFuncName(ANALYTICS_ACTION_PHOTO))
        if(!uploadGridView.isEditMode()) {
            if(selectedPhotos.get(position) == null) {
                showPhotoPicker()
            }
            else {
                selectedPhotos.removeAt(position)
                if (!selectedPhotos.contains(null)) {
                    gridAdapter?.set(selectedPhotos)
                }
            }
        } else {
            uploadGridView.stopEditMode()
        }
    }

    private fun showPhotoPicker() {
        // The limit covers all listed photos, existing ones included; at 9 the user gets a message
        // and no dialog opens.
        if (selectedPhotos.size >= MAX_PICK_COUNT) {
            showMessage(getString(com.norladex.communityPlus.R.string.already_has_n_pics, MAX_PICK_COUNT))
            return
        }
        PostTypeDialog(this, this).show()
    }

    /**
     * Counts as empty only when the text is blank and no photo is listed, so a post with photos
     * but no text can still be published. Any exception is treated as empty, which blocks
     * publishing.
     */
    private val isContentEmpty: Boolean
        get() {
            try {
                // Trims leading and trailing whitespace before checking for empty text
                val str: CharSequence = contentEditText.text.toString()
                // Trims every character at or below a space from both ends. start advances past
                // leading blanks; once a non-blank is found, end moves back past trailing blanks.
                // For "  hi \n" this gives start 2, end 3, "hi". For "   " start reaches 3 past
                // end 2, leaving an empty range.
                var start = 0
                var end = str.length - 1
                var lineFoundTail = false
                while (start <= end) {
                    val lineEmpty: Boolean = str[if (!lineFoundTail) start else end] <= ' '
                    if (!lineFoundTail) {
                        if (!lineEmpty) {
                            lineFoundTail = true
                        } else {
                            start++
                        }
                    } else {
                        if (!lineEmpty) {
                            break
                        }
                        end--
                    }
                }
                val trimmedText = str.subSequence(start, end + 1).toString()
                return trimmedText.length == 0 && selectedPhotos.size == 0
            } catch (e: Exception) {
                return true
            }
        }

    /**
     * Loads the store logo as a circle, falling back to a default drawable on error. The grid is
     * refreshed only when initAdapter already copied existing images into selectedPhotos.
     */
    private fun bindPost(post: CoopStorePost?) {
        if (post != null) {
            Glide.with(this).load(post.postStore.logo.url)
                .error(R.drawable.img_coop_store_post_default)
                .apply(RequestOptions.circleCropTransform())
                .into(logoImageView)
            storeNameTextView.text = post.postStore.name
            postTypeTextView.text = post.readableType
            contentEditText.setText(post.content)
            if (selectedPhotos.size > 0) {
                gridAdapter?.run {
                    setSelectedPhotos(selectedPhotos)
                    setUploadGridView(uploadGridView)
                    notifyDataSetChanged()
                }
                uploadGridView.visibility = View.VISIBLE
            }
        }
    }

    private fun uploadAndSubmit() {
        val fileObjectsToUpload = ArrayList<FileObject>()
        val urisToUpload = ArrayList<Image>()
        val uploadedPhotoJSONArray = JSONArray()

        Logger.debug("selectedPhotosSize="+selectedPhotos.size+"/"+selectedPhotos)
        // Existing images are kept only if their URL still matches a listed URI string, so images
        // the user removed from the grid drop out here.
        val set = HashSet<String?>()
        for (uri in selectedPhotos) {
            set.add(uri.toString())
        }
        val size = post.images.size
        for (i in 0 until size) {
            val url = post.images.get(i).url
            Logger.debug("editNewsSize="+url)
            if (set.contains(url)) {
                urisToUpload.add(post.images.get(i))
            }
        }

        Logger.debug("news images: " + uploadedPhotoJSONArray)
        // Any URI whose scheme does not start with "http" is treated as a local file and gets a
        // fresh random objectId. A null entry or a URI with no scheme throws and is skipped by the
        // empty catch.
        for (i in 0 until selectedPhotos.size) {
            try {
                val uri: Uri = selectedPhotos.get(i)!!
                if(!uri.scheme!!.startsWith("http")) {
                    val objectId = randomUuid()
                    val fileObject = JSONObject()
                    fileObject.put("objectId", objectId)
                    fileObject.put("fileLocalPath", selectedPhotos.get(i))
                    fileObjectsToUpload.add(FileObject(fileObject))
                    uploadedPhotoJSONArray.put(fileObject)
                }
            } catch (e: Exception) {
            }
        }

        // The callback receives both the local paths it expects to see uploaded and the existing
        // images to keep.
        val uris = FileObject.getFileLocalPathFromList(fileObjectsToUpload)
        CoopStorePostService.uploadImages(this, uris, UploadResultCallback(uris, urisToUpload, this))
    }

    /**
     * Nested rather than inner, so it reaches the activity only through the reference passed in.
     */
    protected class UploadResultCallback(private val filePathList: ArrayList<Uri>, private val existImageList: ArrayList<Image>, private val activity: EditPostActivity) : PhotoUploader.UploadCallback {

        override fun FinishCallback(successList: ArrayList<*>, failList: ArrayList<*>) {
            // Saving goes ahead only if every local path uploaded. E.g. 2 kept images and 3
            // uploads give 5 ids, existing first. If only 2 of 3 succeed, an error is shown and
            // the post is left unchanged. When there were no local photos, an empty success list
            // also matches.
            if (filePathList.size == successList.size) {
                val uploadedPhotoJSONArray = JSONArray()
                for (image in existImageList) {
                    uploadedPhotoJSONArray.put(image.objectId)
                }

                val iterator = successList.iterator()
                while (iterator.hasNext()) {
                    // Each success entry is cast to a String and parsed as a file object JSON for
                    // its objectId; entries that fail to parse are left out of the id list.
                    val s = iterator.next() as String
                    try {
                        val obj = JSONObject(s)
                        val fileObject = FileObject(obj)
                        uploadedPhotoJSONArray.put(fileObject.objectId)
                    } catch (ignored: Exception) {
                    }
                }
                activity.updatePost(uploadedPhotoJSONArray)
            } else {
                activity.showMessage(activity.getString(R.string.error_upload_please_try_again))
                activity.hideLoading()
            }
        }
    }

    private fun updatePost(uploadedPhotoJSONArray: JSONArray) {
        // The request body carries only the edited text and the full ordered id list, which
        // replaces the post's images.
        val postObj = JSONObject()
        try {
            postObj.put("content", contentEditText.text.toString())
            postObj.put("images", uploadedPhotoJSONArray)
        } catch (ignored: Exception) {
        }

        CoopStorePostService.updatePost(post.objectId, postObj, { success, newPost, errorHandler ->
            val updatedPost = newPost as CoopStorePost?
            handleUpdateResult(
                successful = success,
                newPost = updatedPost,
                errorHandler = errorHandler,
            )
        })
    }

    /**
     * On success the updated post is returned under "post" with RESULT_OK before the slide-out
     * finish. On failure the screen stays open with the error. The loading indicator is hidden in
     * both cases.
     */
    private fun handleUpdateResult(
        successful: Boolean,
        newPost: CoopStorePost?,
        errorHandler: ServiceConstants.ErrorHandler?
    ) {
        if (successful) {
            Toast.makeText(this,
                    getString(com.norladex.communityPlus.R.string.update_success),
                    Toast.LENGTH_SHORT
            ).show()
            val data = Intent()
            data.putExtra("post", newPost)
            setResult(Activity.RESULT_OK, data)
            finishWithSlideOut()
        } else {
            showError(errorHandler)
        }
        hideLoading()
    }

    private companion object {
        /**
         * Maximum total photos on a post, counting existing and newly added ones; used both to cap
         * the picker and to block opening it.
         */
        const val MAX_PICK_COUNT = 9

        const val ANALYTICS_ACTION_BACK = "sep_back_click"
        const val ANALYTICS_ACTION_PUBLISH = "sep_publish_click"
        const val ANALYTICS_ACTION_PHOTO = "sep_photo_click"
    }
}
