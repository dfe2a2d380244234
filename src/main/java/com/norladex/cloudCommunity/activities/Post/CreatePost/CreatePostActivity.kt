/*
 * Runs a screen for writing a new community post or editing one passed in through the intent
 * extras. onCreate binds the views and reads the extras. It then loads the permission options, the
 * current location and the categories, prefills the form from the edited post, and wires the
 * listeners. Attached photos live in selectedPhotos, capped at 9, which the camera and gallery
 * launchers fill and the grid adapter mirrors. A link preview in metaData is only used while no
 * photos are attached. publishPost checks the input, builds a News object and hands it to
 * NewsService.createOne, and onCreateNews broadcasts the outcome over EventBus and finishes.
 */
package com.norladex.cloudCommunity.activities.Post.CreatePost

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.norladex.cloudCommunity.activities.SearchAddress.SelectAddressActivity
import com.norladex.cloudCommunity.adapter.PhotoGridAdapter
import com.norladex.cloudCommunity.dialog.PostType.SubPages.PostCategoryDialog
import com.norladex.cloudCommunity.dialog.PostTypeDialog
import com.norladex.cloudCommunity.model.Post.PostCategory
import com.norladex.cloudCommunity.model.Post.PostCategoryConstants
import com.norladex.cloudCommunity.model.ServiceConstants.ErrorHandler
import com.norladex.cloudCommunity.model.delivery.DeliveryLocation
import com.norladex.cloudCommunity.model.delivery.DeliveryLocationCacheHelper
import com.norladex.cloudCommunity.model.file.FileObject
import com.norladex.cloudCommunity.model.metadata.MetaData
import com.norladex.cloudCommunity.model.news.News
import com.norladex.cloudCommunity.model.news.NewsService
import com.norladex.cloudCommunity.model.user.LoginUser
import com.norladex.cloudCommunity.model.userActionLog.UserActionLog
import com.norladex.cloudCommunity.view.MetaDataEditText
import com.norladex.cloudCommunity.view.MetaDataRow
import com.norladex.cloudCommunity.view.PostTitleTextRow
import com.norladex.cloudCommunity.view.PostTypeRow
import com.norladex.communityPlus.R
import media.CameraLauncher
import media.CameraPermissionLauncher
import media.LauncherFactory
import media.LauncherList
import callback.ResultCallback
import events.CommentChangedEvent
import events.PostEvent
import analytics.GaTrackHelper
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import norvalio.norladex.lib.view.Dynamicgrid.ExtendedDynamicGridView
import org.askerov.dynamicgrid.DynamicGridView
import logging.Logger
import app.util.DateUtils
import app.util.UuidUtils
import java.util.Date

/**
 * This activity is its own listener for both dialogs. PostCategoryDialog reports the category and
 * permission choices, and PostTypeDialog reports the chosen photo source.
 */
class CreatePostActivity : CreatePostActivityBase(),
        PostCategoryDialog.PostCategoryListener,
    PostTypeDialog.OptionSelectListener {
    private lateinit var postTitleContainer: PostTitleTextRow
    private lateinit var closeImageView: ImageView
    private lateinit var sendTextView: TextView
    private lateinit var contentEditText: MetaDataEditText
    private lateinit var uploadGridView: ExtendedDynamicGridView
    private lateinit var uploadImageBtnContainer: RelativeLayout
    private lateinit var gridAdapter: PhotoGridAdapter
    private lateinit var postPermissionRow: PostTypeRow
    private lateinit var postTypeRow: PostTypeRow
    private lateinit var postLocationRow: PostTypeRow
    /**
     * loadPermissionArray and buildAudienceJson read this value, so it must be assigned before
     * initData runs in onCreate. Otherwise the lateinit access throws.
     */
    lateinit var loginUser: LoginUser
    private lateinit var metaDataRow: MetaDataRow

    /**
     * Keep cameraLauncher and launcherFactory declared above takePictureLauncher and
     * pickPhotoLauncher. Property initializers run in declaration order, so moving them below
     * would hand an uninitialized receiver to the helper extensions.
     */
    private val cameraLauncher = CameraLauncher()
    
    /**
     * Calls createForActivity with cameraLauncher as the receiver so it can be used from a
     * property initializer on this activity.
     */
    fun AppCompatActivity.createTakePictureLauncher(callback: (Uri?) -> Unit): CameraPermissionLauncher {
        return with(cameraLauncher) { createForActivity(callback) }
    }
    private val launcherFactory = LauncherFactory()
    
    fun ComponentActivity.createPhotoPickerLauncher(maxItem: Int, callback: (List<Uri?>) -> Unit): LauncherList {
        return with(launcherFactory) { createForActivity(maxItem, callback) }
    }
    
    /**
     * Runs once after SelectAddressActivity returns RESULT_OK, then is cleared. It does nothing
     * while null.
     */
    private var addressCallback: Runnable? = null

    /**
     * Ordered list of attached photo URIs, shared with the grid adapter and the drag and click
     * handlers. Images of an edited post hold URIs whose scheme starts with "http", while new
     * picks hold local URIs. The grid listeners treat null entries as slots that are not photos.
     */
    var selectedPhotos: ArrayList<Uri?> = ArrayList<Uri?>()
    private var categoryArrayList = ArrayList<PostCategory>()

    /**
     * Options shown by the permission dialog. loadPermissionArray fills it once.
     */
    private val postPermissionArrayList = ArrayList<PostCategory>()

    /**
     * Only categoryObjectId is read when publishing, and onCategorySelected replaces the whole
     * object. postPermission is rebuilt by message(), and its categoryType decides the audience.
     */
    private var postCategory = PostCategory()
    private var postPermission = PostCategory()

    /**
     * editNews being non-null and isUpdate being true together mean edit mode. initContentView
     * sets both at the same time.
     */
    private var editNews: News? = null
    private var isUpdate = false

    /**
     * Position of the post in the caller's list, sent back in the EDIT_UPDATE_POST event. It stays
     * 0 when the extra is absent.
     */
    private var postPosition = 0

    /**
     * Null means no address is known, and publishPost refuses to send while it is null.
     */
    private var location: DeliveryLocation? = null

    /**
     * Link preview for the typed text. An empty objectId means there is no preview.
     */
    private var metaData: MetaData = MetaData()
    
    /**
     * A null URI is ignored, so the list never gains an empty entry from the camera.
     */
    private val takePictureLauncher = createTakePictureLauncher { uri ->
        uri?.let { onTakePictureResult(it) }
    }
    
    // At most 9 photos can be attached to a post
    private val pickPhotoLauncher = createPhotoPickerLauncher(9) { uris ->
        onPhotosPicked(uris)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_create_post
    }

    /**
     * The order matters. Views must be bound before initContentView uses them, and initContentView
     * sets editNews before initData checks it. fillEditNews, called from initData, also needs the
     * grid adapter that initContentView creates.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindViews()
        initContentView()
        setupExtras()
        initData()
        bindListeners()
    }

    override fun onResume() {
        super.onResume()
        // onResume follows onCreate. With any photo attached, resetMetaDataRow therefore drops the
        // link preview, including one that fillEditNews restored.
        if (selectedPhotos.size < 9) {
            gridAdapter.set(selectedPhotos)
        }
        resetMetaDataRow(selectedPhotos.size > 0)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Back always goes through hideKeyboardAndFinish and never calls super.onBackPressed.
     */
    override fun onBackPressed() {
        hideKeyboardAndFinish()
    }

    protected fun bindViews() {
        postTitleContainer = findViewById(R.id.postTitleContainer)
        closeImageView = findViewById(R.id.closeImageView)
        sendTextView = findViewById(R.id.sendTextView)
        contentEditText = findViewById(R.id.contentEditText)
        postPermissionRow = findViewById(R.id.postPermissionRow)
        postTypeRow = findViewById(R.id.postTypeRow)
        postLocationRow = findViewById(R.id.postLocationRow)
        uploadGridView = findViewById(R.id.uploadGridView)
        uploadImageBtnContainer = findViewById(R.id.uploadImageBtnContainer)
        metaDataRow = findViewById(R.id.metaDataRow)
    }

    protected fun initContentView() {
        // Any failure while reading the extras is swallowed, including a failed cast to News. The
        // screen then stays in create mode with editNews null, isUpdate false and postPosition 0.
        try {
            val args = intent.extras
            if (args != null) {
                if (args.containsKey("EXTRA_FRAGMENT_NEWS_DATA")) {
                    editNews = args.getSerializable("EXTRA_FRAGMENT_NEWS_DATA") as News
                    isUpdate = true
                }
                if (args.containsKey("FRAGMENT_ARG_POSITION")) {
                    postPosition = args.getInt("FRAGMENT_ARG_POSITION")
                }
            }
        }catch (_: Throwable) {}


        contentEditText.setVerticalScrollBarEnabled(true)
        contentEditText.setMovementMethod(ScrollingMovementMethod())
        contentEditText.setHint(getLocalizedString("description_of_create_post"))

        gridAdapter = PhotoGridAdapter(this, 3)
        uploadGridView.setExpanded(true)
        uploadGridView.setAdapter(gridAdapter)
        gridAdapter.setUploadGridView(uploadGridView)
        uploadGridView.setFocusableInTouchMode(true)
    }

    protected fun setupExtras() {
    }

    private fun bindListeners() {
        closeImageView.setOnClickListener{ v: View -> close(v) }
        sendTextView.setOnClickListener{ v: View -> sendSignClick(v) }
        uploadImageBtnContainer.setOnClickListener{ v: View -> uploadByTakePhoto(v) }

        // Losing focus ends the grid's edit mode, so a drag state does not outlive other
        // interaction.
        uploadGridView.setOnFocusChangeListener { view, hasFocus ->
            if (!hasFocus) {
                uploadGridView.stopEditMode()
            }
        }

        uploadGridView.setOnDragListener(object: DynamicGridView.OnDragListener {
            // Mirrors the grid move in selectedPhotos by removing the item at oldPosition and
            // reinserting it at newPosition. Example: [a,b,c] moved from 0 to 2 becomes [b,c,a].
            // If either slot holds null, the list is left unchanged.
            override fun onDragPositionsChanged(oldPosition: Int, newPosition: Int) {
                Logger.d(String.format("drag item position changed from %d to %d", oldPosition, newPosition))
                val old= selectedPhotos[oldPosition]
                val new=selectedPhotos[newPosition]
                if (old == null || new == null) {
                    return
                }
                selectedPhotos.removeAt(oldPosition)
                selectedPhotos.add(newPosition, old)
            }

            // Dragging a null slot is cancelled at once, so that slot cannot be reordered.
            override fun onDragStarted(oldPosition: Int) {
                Logger.d("drag started at position $oldPosition")
                if (selectedPhotos[oldPosition] == null) {
                    uploadGridView.stopEditMode()
                }
            }
        })

        // The grid is focused first so that the focus listener can later end edit mode. Returning
        // true consumes the long press, so no item click follows.
        uploadGridView.setOnItemLongClickListener { parent, view, position, id ->
            uploadGridView.requestFocus()
            uploadGridView.startEditMode(position)
            true
        }

        // When uploadGridView.isEditMode() is false, a tap on a null slot opens the photo source dialog and
        // a tap on a photo removes it. Otherwise the tap only calls stopEditMode.
        uploadGridView.setOnItemClickListener { parent, view, position, id ->
            if (!uploadGridView.isEditMode()) {
                if (selectedPhotos[position] == null) {
                    showPhotoSourceDialog()
                    return@setOnItemClickListener
                }
                // Removes the tapped photo. The adapter is reset only when the remaining list
                // holds no null entry.
                selectedPhotos.removeAt(position)
                if (!selectedPhotos.contains(null)) {
                    gridAdapter.set(selectedPhotos)
                }
                return@setOnItemClickListener
            }
            uploadGridView.stopEditMode()
        }

        postPermissionRow.setOnClickListener{ view: View ->
            changePermission(view)
        }

        postTypeRow.setOnClickListener{ v: View -> changeCategory(v) }

        postLocationRow.setOnClickListener{ v: View -> locationClick(v)}

        contentEditText.setEditLongListener{
            editContentLongPress()
        }
        metaDataRow.deleteMetaImageView.setOnClickListener {
            deleteMetaImageViewClick()
        }
    }

    /**
     * Updates the permission row's text and icon for the given type. It then stores a fresh
     * PostCategory with that type's localized name and type code in postPermission, which
     * publishPost reads.
     */
    private fun message(in_postPermission: PostCategory.PostPermissionType) {
        postPermissionRow.typeTextView.setText(getString(in_postPermission.stringId))
        postPermissionRow.typeImageView.setVisibility(View.VISIBLE)
        val glideRequest = Glide.with(this).load(in_postPermission.drawableId)
        glideRequest.into(postPermissionRow.typeImageView)
        val item = PostCategory()
        item.categoryName = getString(in_postPermission.stringId)
        item.categoryType = in_postPermission.type
        postPermission = item
    }

    private fun locationClick(view: View) {
        GaTrackHelper.logUserAction(this, UserActionLog().setFuncName("nfs_switch_add_click"))
        val intent = Intent()
            .setClass(this, SelectAddressActivity::class.java)
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // Request code 10 is matched in onActivityResult, which reloads the location when the
        // result is RESULT_OK.
        startActivityForResult(intent, 10)
    }

    private fun changeCategory(view: View) {
        GaTrackHelper.logUserAction(this, UserActionLog().setFuncName("nfs_category_click"))
        // categoryArrayList stays empty until the callback of loadPostCategory fills it.
        val pay = PostCategoryDialog(this, categoryArrayList, this, R.string.post_category_title)
        pay.show()
    }

    private fun editContentLongPress() {
        fetchMetaData()
    }

    private fun deleteMetaImageViewClick() {
        // Hides the preview row and empties metaData, so publishPost will not attach an ogDataId.
        resetMetaDataRow(true)
    }

    private fun changePermission(view: View) {
        GaTrackHelper.logUserAction(this, UserActionLog().setFuncName("nfs_permission_click"))
        val pay = PostCategoryDialog(this, postPermissionArrayList, this, R.string.
            post_permission_title)
        pay.show()
    }

    private fun close(view: View) {
        GaTrackHelper.logUserAction(this, UserActionLog().setFuncName("nfs_close_click"))
        finish()
    }

    private fun sendSignClick(view: View) {
        GaTrackHelper.logUserAction(this, UserActionLog().setFuncName("nfp_publish_click"))
        publishPost()
    }

    private fun uploadByTakePhoto(view: View) {
        GaTrackHelper.logUserAction(this, UserActionLog().setFuncName("nfs_photo_click"))
        showPhotoSourceDialog()
    }

    /**
     * Enforces the 9-photo cap. The gallery picker is then limited to the remaining slots in
     * onAlbumSelected.
     */
    private fun showPhotoSourceDialog() {
        if (selectedPhotos.size >= 9) {
            showMessage(getString(R.string.already_has_n_pics, 9))
            return
        }
        // The choice returns through onAlbumSelected, onCameraSelected or onOtherSelected on this
        // activity.
        val typeDialog = PostTypeDialog(this, this)
        typeDialog.show()
    }
    
    /**
     * Callback when photos are picked from gallery
     */
    private fun onPhotosPicked(uris: List<Uri?>) {
        // Any null entries in uris are copied along. An empty result leaves the list and the grid
        // untouched.
        val newList = ArrayList(uris)
        if (newList.size > 0) {
            selectedPhotos.addAll(newList)
            updatePhotoGrid()
        }
    }
    
    /**
     * Callback when a photo is taken from camera
     */
    private fun onTakePictureResult(uri: Uri) {
        // The 9-photo cap is not checked here; it is enforced earlier in showPhotoSourceDialog.
        selectedPhotos.add(uri)
        updatePhotoGrid()
    }

    fun loadPostCategory() {
        PostCategoryConstants.getPostCategory { success, array, handler ->
            onGetPostCategory(success, array as ArrayList<PostCategory>?, handler)
        }
    }

    private fun onGetPostCategory(
        aSuccess: Boolean,
        aArray: ArrayList<PostCategory>?,
        aErrorHandler: ErrorHandler?)
    {
        // A null list counts as empty. On failure or an empty list the screen closes and shows the
        // handler's message, or an empty string when there is no handler.
        var data = aArray
        if (data == null) {
            data = ArrayList()
        }

        if (!aSuccess || data.isEmpty()) {
            finish()
            showMessage(aErrorHandler?.errorMessage ?: "")
            return
        }
        this.categoryArrayList = data
        // In create mode the first category whose name starts with the checked prefix wins, and
        // the loop stops there. Until then each pass selects index 0. Example: for [A, B, C] where
        // only C matches, A is shown until i=2 selects C. If none match, A stays. In edit mode
        // every pass sets the edited post's category.
        for (i in categoryArrayList.indices) {
            if (editNews == null) {
                val categoryName = this.categoryArrayList[i].categoryName
                if (categoryName.startsWith("一般")) {
                    postTypeRow.typeTextView.setText(this.categoryArrayList[i].categoryName)
                    postCategory.categoryObjectId = this.categoryArrayList[i].categoryObjectId
                    break
                } else {
                    postTypeRow.typeTextView.setText(this.categoryArrayList[0].categoryName)
                    postCategory.categoryObjectId = this.categoryArrayList[0].categoryObjectId
                }
            } else {
                postTypeRow.typeTextView.setText(editNews!!.categoryName)
                postCategory.categoryObjectId = editNews!!.categoryId
            }
        }
    }
    
    /**
     * Shows the grid, clears the preview once photos exist, and hands the same list to the
     * adapter.
     */
    private fun updatePhotoGrid() {
        uploadGridView.visibility = View.VISIBLE
        resetMetaDataRow(selectedPhotos.size > 0)
        for(x in selectedPhotos) {
            Logger.d("selectedPhotosResult=$x")
        }
        gridAdapter.setSelectedPhotos(selectedPhotos)
        gridAdapter.setUploadGridView(uploadGridView)
        gridAdapter.notifyDataSetChanged()
    }

    private fun publishPost() {
        // Images are collected in two passes into one JSON array. Then come the checks for content
        // and location, then the News fields, and last the request.
        val _contentNews = contentEditText.text.toString()

        val selectedPhotosImages = JSONArray()
        Logger.d("selectedPhotosSize=" + selectedPhotos.size + "/" + selectedPhotos)

        //Find the same URL
        if (editNews != null) {
            // An existing image is kept only if its url still appears among the current URI
            // strings. It is sent with its original objectId.
            val sameUrlMap: Set<String> = selectedPhotos.map { k ->
                k.toString()
            }.toSet()
            val editNewsSize = editNews!!.images.size
            for (i in 0 until editNewsSize) {
                Logger.d("editNewsSize=" + (editNews!!.images[i] as FileObject).url)
                val url = (editNews!!.images[i] as FileObject).url
                if(sameUrlMap.contains(url)) {
                    try {
                        val fileJson = JSONObject()
                        val fileObjectID = (editNews!!.images[i] as FileObject).objectId
                        fileJson.put("objectId", (fileObjectID))
                        fileJson.put("fileLocalPath", url)

                        selectedPhotosImages.put(fileJson)
                    } catch (_: Exception) {
                    }
                }
            }
        }
        Logger.d("news images: $selectedPhotosImages")

        for (j in 0 until selectedPhotos.size) {
            try {
                // Local image that has not been uploaded yet
                if (!selectedPhotos[j]!!.scheme!!.startsWith("http")) {
                    val fileObjectID = UuidUtils.randomUuid()
                    val fileJson = JSONObject()
                    fileJson.put("objectId", fileObjectID)
                    fileJson.put("fileLocalPath", selectedPhotos[j])

                    selectedPhotosImages.put(fileJson)
                }
            } catch (_: Exception) { }
        }

        Logger.d("news images: $selectedPhotosImages")

        // Refuses to publish when the text, the images and the preview are all empty.
        if (_contentNews == "" && selectedPhotosImages.length() == 0 && (metaData.objectId.length == 0)) {
            showToastResId(R.string.prompt_no_post_content)
            return
        }

        val curLocation = location
        if (curLocation == null) {
            showToastResId(R.string.no_location_msg)
            return
        }

        val news = News()
        news.type = getString(R.string.com_news_type_resident_share)
        // The permission type "community" gives the current community and user ids. Any other type
        // gives empty arrays.
        if(postPermission.categoryType == "community") {
            news.audience = buildAudienceJson(true)
        }else {
            news.audience = buildAudienceJson(false)
        }
        news.categoryId = postCategory.categoryObjectId

        val theDocType: String
        // Check if user inputs description or title
        if (_contentNews != "") {
            theDocType = "article"
        } else {
            theDocType = "photo"
        }
        news.docType = theDocType

        // Add title and content into news.
        if (theDocType == "article") {
            news.content = _contentNews
            if (selectedPhotosImages.length() == 0) {
                GaTrackHelper.trackEvent(this, GaTrackHelper.EVENT_NEWS_CREATE_NO_PHOTO)
            } else {
                GaTrackHelper.trackEvent(this, GaTrackHelper.EVENT_NEWS_CREATE_FULL)
            }
        } else {
            val currentDateString = DateUtils.formatWith(Date(), DateUtils.slashDateFormat)
            news.title = String.format(getString(R.string.post_title_for_image), currentDateString)
            GaTrackHelper.trackEvent(this, GaTrackHelper.EVENT_NEWS_CREATE_NO_TEXT)
        }

        // The preview is attached only when no images are sent.
        if ((selectedPhotosImages.length() == 0) && (metaData.objectId.length > 0)) {
            news.ogDataId = (metaData.objectId)
        }

        showLoading()

        Logger.d("getAudience==" + news.audience)
        // In create mode srcNews is news itself, so createNewsAction copies news's own objectId
        // back onto it.
        val srcNews: News?
        srcNews = editNews ?: news
        createNewsAction(news, srcNews, curLocation, isUpdate)
    }

    fun fetchMetaData() {
        val contentString = contentEditText.getText().toString()
        // metaData is emptied before the request, so the previous preview cannot be published
        // while a new one loads.
        metaData = MetaData()
        NewsService.getMetaData(contentString, ResultCallback<MetaData> { success, result, error ->
            updateMetaDataRow(success, result, error)
        })
    }

    /**
     * On failure nothing changes. If photos exist, the row is hidden and metaData stays empty from
     * fetchMetaData.
     */
    private fun updateMetaDataRow(success: Boolean, result: MetaData, error: ErrorHandler?) {
        if (success) {
            if (selectedPhotos.size == 0) {
                metaData = result
                metaDataRow.visibility = View.VISIBLE
                metaDataRow.bindPostMeta(metaData)
            }else {
                metaDataRow.visibility = View.GONE
            }
        }
    }

    /**
     * Passing false does nothing.
     */
    fun resetMetaDataRow(isCleanView: Boolean) {
        if (isCleanView) {
            metaDataRow.visibility = View.GONE
            metaData = MetaData()
        }
    }

    /**
     * loadPermissionArray needs loginUser. refreshLocation runs before fillEditNews, so the edited
     * post's own location replaces the cached one.
     */
    protected fun initData() {
        postTitleContainer.bindLoginUser(false)
        loadPermissionArray()
        refreshLocation()
        loadPostCategory()
        if (editNews != null) {
            fillEditNews()
        }
    }

    fun refreshLocation() {
        val mDelivery = DeliveryLocationCacheHelper.getInstance()
        location = mDelivery.getCurrentLocationOrHistory(true)
        postLocationRow.typeTextView.text = location?.addressArea ?: getString(R.string.no_location)
    }

    fun loadPermissionArray() {
        // When currentCommunityId is empty, the loop stops before COMMUNITY, so only PUBLIC is
        // offered and it is the default. Otherwise both are offered and COMMUNITY is the default.
        val data = arrayOf(PostCategory.PostPermissionType.PUBLIC , PostCategory.PostPermissionType.COMMUNITY)
        for (i in data.indices) {
            val item = PostCategory()
            item.categoryName = getString(data[i].stringId)
            item.categoryType = data[i].type

            if (loginUser.currentCommunityId.isEmpty() && i == 1) {
                break
            }
            postPermissionArrayList.add(item)
        }
        if (loginUser.currentCommunityId.isEmpty()) {
            message(PostCategory.PostPermissionType.PUBLIC)
        } else {
            message(PostCategory.PostPermissionType.COMMUNITY)
        }
    }

    /**
     * Nothing happens for this choice.
     */
    override fun onOtherSelected() {
    }

    override fun onAlbumSelected() {
        // The picker is limited to the free slots. Example: 4 attached photos give a limit of 5.
        pickPhotoLauncher.launch(9 - selectedPhotos.size)
    }

    /**
     * The objectId of updateNews is copied so that an update targets the edited post. The send
     * event is tracked as soon as a create request is issued, whatever its outcome.
     */
    fun createNewsAction(news: News, updateNews: News?, location: DeliveryLocation?, isUpdate: Boolean) {
        if (updateNews != null) {
            news.objectId = (updateNews.objectId)
        }
        NewsService.createOne(this, news, location, isUpdate) { success, result, error ->
            onCreateNews(isUpdate, news, success, result as News?, error)
        }

        if (!isUpdate) {
            GaTrackHelper.trackEvent(this, GaTrackHelper.EVENT_NEWS_CREATE_SEND)
        }
    }

    /**
     * An update posts a PostEvent with postPosition and a CommentChangedEvent. A create posts a
     * PostEvent at position 0 and shows a message. Both finish the screen, a failure shows the
     * error instead, and loading is hidden in every case.
     */
    private fun onCreateNews(isUpdate: Boolean, aNews: News, success: Boolean, result: News?, error: ErrorHandler?) {
        Logger.d("createNewsAction: " + success)
        if (success) {
            if (isUpdate) {
                EventBus.getDefault().post(PostEvent(result, postPosition, "EDIT_UPDATE_POST"))
                EventBus
                    .getDefault()
                    .post(CommentChangedEvent(aNews.objectId))
            } else {
                EventBus.getDefault().post(PostEvent(result, 0, "CREATE_POST"))
                showMessage(getString(R.string.post_success))
            }
            finish()
        } else {
            showError(error)
        }
        hideLoading()
    }

    fun fillEditNews() {
        if (editNews != null) {
            contentEditText.setText(editNews!!.content ?: "")
            // Only a non-null, empty communityIds list means PUBLIC. A null or non-empty list
            // shows COMMUNITY.
            if (editNews!!.communityIds != null && editNews!!.communityIds.size == 0) {
                message(PostCategory.PostPermissionType.PUBLIC)
            } else {
                message(PostCategory.PostPermissionType.COMMUNITY)
            }
            Logger.d("editPost category=" + editNews!!.categoryName + editNews!!.categoryId)
            postTypeRow.typeTextView.setText(editNews!!.categoryName)
            postCategory.categoryObjectId = editNews!!.categoryId
            postLocationRow.typeTextView.setText(editNews!!.district)

            val editNewsSize = editNews!!.images.size
            for (i in 0 until editNewsSize) {
                // Existing images are added as URIs parsed from their urls. publishPost later
                // keeps them by matching these strings.
                selectedPhotos.add(Uri.parse((editNews!!.images[i] as FileObject).url))
                Logger.d("editPost i=" + (editNews!!.images[i] as FileObject).url)
            }

            Logger.d("editPost=" + selectedPhotos.size + "/" + selectedPhotos)

            if (selectedPhotos.size > 0) {
                uploadGridView.visibility = View.VISIBLE
                gridAdapter.setSelectedPhotos(selectedPhotos)
                gridAdapter.setUploadGridView(uploadGridView)
                gridAdapter.notifyDataSetChanged()
                // This clears metaData, but the assignment below restores the edited post's
                // preview afterwards.
                resetMetaDataRow(true)
            }

            metaData = editNews!!.metaData
            if (metaData.objectId.length > 0) {
                metaDataRow.visibility = View.VISIBLE
                metaDataRow.bindPostMeta(metaData)
            }

            //edit news to update postition
            val locationNews = DeliveryLocation()
            locationNews.setCity(editNews!!.county)
            locationNews.setArea(editNews!!.district)
            locationNews.lng = editNews!!.lng
            locationNews.lat = editNews!!.lat
            location = locationNews
        }
    }

    /**
     * Example: a community post gives {"communityIds":[currentCommunityId],"userIds":[objectId]},
     * and any other post gives two empty arrays.
     */
    fun buildAudienceJson(isCommunityPost: Boolean): JSONObject {
        val json = JSONObject()
        try {
            val communityIds = JSONArray()
            val userIds = JSONArray()

            if (isCommunityPost) {
                communityIds.put(loginUser.currentCommunityId)
                userIds.put(loginUser.objectId)
            }
            json.put("communityIds", communityIds)
            json.put("userIds", userIds)
        } catch (je: JSONException) {
        }
        return json
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The new address is read back from the cache, not from data. addressCallback, if set,
        // runs once and is cleared.
        if (requestCode == 10 && resultCode == RESULT_OK) {
            location = DeliveryLocationCacheHelper.getInstance().getCurrentLocationOrHistory(true)
            postLocationRow.typeTextView.text = location?.addressArea

            if (addressCallback != null) {
                addressCallback!!.run()
                addressCallback = null
            }
        }
    }
    
    override fun onCameraSelected() {
        // The captured URI arrives through the takePictureLauncher callback, which adds it to
        // selectedPhotos.
        takePictureLauncher.requestCameraPermission()
    }
    
    override fun onCategorySelected(type: Int, postCategory: PostCategory) {
        postTypeRow.typeTextView.setText(postCategory.categoryName)
        this.postCategory = postCategory
        // Categories starting with the same prefix checked in onGetPostCategory hide the title's
        // type label. Any other category shows its name there.
        if (postCategory.categoryName.startsWith("一般")){
            postTitleContainer.postTypeTextView.visibility = View.GONE
        }else {
            postTitleContainer.postTypeTextView.visibility = View.VISIBLE
            postTitleContainer.postTypeTextView.text = postCategory.categoryName
        }
    }

    override fun onPermissionSelected(type: Int, postPermission: PostCategory) {
        // A type matching neither PUBLIC nor COMMUNITY is ignored, leaving postPermission
        // unchanged.
        if (postPermission.categoryType == PostCategory.PostPermissionType.PUBLIC.type) {
            message(PostCategory.PostPermissionType.PUBLIC)
        } else if (postPermission.categoryType == PostCategory.PostPermissionType.COMMUNITY.type) {
            message(PostCategory.PostPermissionType.COMMUNITY)
        }
    }
}
