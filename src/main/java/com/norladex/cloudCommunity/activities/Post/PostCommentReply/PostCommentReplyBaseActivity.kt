/*
 * Base activity for screens that show a post's comments and let the user reply. Comment-action
 * dialog callbacks lead either to a delete confirmation or to a report dialog. A chosen report is
 * sent through NewsService, and the service message is shown as a toast. A photo taken with the
 * camera or picked from the gallery replaces selectedPhotos and is handed to the subclass for
 * preview. submitPost checks login and content, turns the photos into a JSON attachment array and
 * passes it to the subclass through onCommentSubmitted.
 */
package com.norladex.cloudCommunity.activities.Post.PostCommentReply

import android.content.Intent
import android.net.Uri
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.norladex.cloudCommunity.activities.BaseActivity2
import com.norladex.cloudCommunity.activities.ImageLoaderScalablePhotoViewerActivity
import com.norladex.cloudCommunity.activities.WebviewActivity
import com.norladex.cloudCommunity.dialog.ConfirmDialog
import com.norladex.cloudCommunity.dialog.PostType.SubPages.CommentActionDialog
import com.norladex.cloudCommunity.dialog.PostType.SubPages.ReportCommentDialog
import com.norladex.cloudCommunity.dialog.PostTypeDialog
import com.norladex.cloudCommunity.model.ServiceConstants
import com.norladex.cloudCommunity.model.news.Comments
import com.norladex.cloudCommunity.model.news.NewsService
import com.norladex.communityPlus.R
import media.CameraLauncher
import media.CameraPermissionLauncher
import org.json.JSONArray
import org.json.JSONObject
import app.util.UuidUtils

abstract class PostCommentReplyBaseActivity : BaseActivity2(), CommentActionDialog.CommentActionListener,
    ReportCommentDialog.ReportListener, PostTypeDialog.OptionSelectListener {
    private val launcherFactory = CameraLauncher()
    /**
     * Filled by the two launchers below, which each clear it before adding, so it holds at most
     * one photo from them; subclasses may pass it to submitPost.
     */
    @JvmField var selectedPhotos = ArrayList<Uri>()
    
    /**
     * registerForActivityResult must run before the activity is started, and a property
     * initializer runs it during construction.
     */
    private val pickPhotoLauncher: ActivityResultLauncher<PickVisualMediaRequest> = registerForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) { uri: Uri? ->
        if (uri != null) {
            // Clearing before adding makes a new pick replace the earlier photo rather than add a
            // second one.
            selectedPhotos.clear()
            selectedPhotos.add(uri!!)
            showImagePreview(uri)
        }
    }
    /**
     * Camera results take the same replace-then-preview path as gallery picks, so both sources end
     * up in selectedPhotos the same way.
     */
    private val takePictureLauncher: CameraPermissionLauncher = this.registerCameraLauncher { uri: Uri? ->
        if (uri != null) {
            selectedPhotos.clear()
            selectedPhotos.add(uri)
            showImagePreview(uri)
        }
    }

    /**
     * Calls createForActivity with launcherFactory as the receiver of the with block and passes
     * the callback through. It is open, so subclasses can supply a different launcher.
     */
    open fun AppCompatActivity.registerCameraLauncher(callback: (Uri?) -> Unit): CameraPermissionLauncher {
        return with(launcherFactory) { createForActivity(callback) }
    }
    
    // CommentActionListener implementation
    override fun onPositionAction(comments: Comments, position: Int) {
        // The delete hook runs only after the user taps OK, and it gets the comment and list
        // position unchanged.
        ConfirmDialog.Builder(this)
            .setTitle(getString(R.string.delete_post_title))
            .setMessage(getString(R.string.delete_post_message))
            .setOkButtonText(getString(R.string.button_delete))
            .setOkClickEvent { onCommentDeleteRequested(comments, position) }
            .build()
            .showIfStarted(this)
    }
    
    /**
     * Offers a fixed set of six report types; the user's choice comes back through
     * onReportSelected.
     */
    override fun onThirdAction(comments: Comments) {
        val reportTypes = arrayOf(
            Comments.CommentReportType.REPORT_AD,
            Comments.CommentReportType.REPORT_FRAUD,
            Comments.CommentReportType.REPORT_SPAM,
            Comments.CommentReportType.REPORT_URBAN_LEGEND,
            Comments.CommentReportType.REPORT_IMAGE,
            Comments.CommentReportType.REPORT_PUBLIC_LEGEND
        )
        ReportCommentDialog(this, reportTypes, comments, this).show()
    }
    
    override fun onReportSelected(comments: Comments, report: String) {
        // The report is keyed by the comment's objectId, and the service callback's result goes
        // straight to showReportResult.
        NewsService.getCommentReport(comments.objectId,
            report
        ) { success: Boolean, message: String?, handler: ServiceConstants.ErrorHandler? ->
            showReportResult(
                success,
                message,
                handler
            )
        }
    }
    
    // OnOptionSelectListener implementation
    override fun onCameraSelected() {
        // Asks for camera permission through the launcher; any captured photo arrives in the
        // takePictureLauncher callback.
        this.takePictureLauncher.requestCameraPermission()
    }
    
    override fun onAlbumSelected() {
        // ImageOnly limits the system picker to images; the result arrives in the
        // pickPhotoLauncher callback.
        this.pickPhotoLauncher.launch(
            PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
        )
    }
    
    override fun onOtherSelected() {
    }
    
    fun showCommentActions(comments: Comments?, actions: Array<Comments.CommentActionType>?, idx: Int, id: Int) {
        // Passes this activity as the listener, so the dialog's choices come back to
        // onPositionAction or onThirdAction.
        CommentActionDialog(this, actions, comments, id, idx, this).show()
    }
    
    
    fun refreshPostDetail() {
        toggleKeyboard()
    }
    
    fun dismissKeyboard() {
        hideKeyboard()
    }

    fun openUrlInWebView(url: String?) {
        startActivityFromRight(
            Intent(
                this,
                WebviewActivity::class.java
            ).putExtra("EXTRA_WEBVIEW_URL", url)
        )
    }

    /**
     * Steps run in order: login check, empty-content check, loading indicator, then building
     * attachments. Content counts as empty only if the message is exactly "" and there are no
     * photos, so a message of only spaces passes.
     */
    fun submitPost(message: String, selectedPhotos: ArrayList<Uri>, quoteId: String?) {
        if (!checkLoginOrPrompt()) {
            return
        }
        
        if (message == "" && selectedPhotos.size == 0) {
            showToastResId(R.string.prompt_no_post_content)
            return
        }
        showLoading()
        
        val attachmentArray = JSONArray()
        for (i in selectedPhotos.indices) {
            // An exception skips only that photo's entry, and the loop carries on with the rest; a
            // Uri with no scheme makes the !! throw here.
            try {
                val imageAttachment = JSONObject()
                val photoId = if (selectedPhotos.get(i).scheme!!
                        .startsWith("http")
                ) quoteId else UuidUtils.randomUuid()
                imageAttachment.put("objectId", photoId)
                imageAttachment.put("fileLocalPath", selectedPhotos.get(i))
                attachmentArray.put(imageAttachment)
            } catch (ignored: Exception) {
            }
        }
        
        // Called even when no entry was built, in which case the array is empty.
        onCommentSubmitted(attachmentArray)
    }

    /**
     * Subclasses receive the array built by submitPost, one object per photo that converted
     * without error.
     */
    abstract fun onCommentSubmitted(attachments: JSONArray?)
    protected abstract fun onCommentDeleteRequested(comments: Comments?, position: Int)


    fun showProgress() {
        finish()
    }

    fun showCommentImages(comments: Comments) {
        val i = Intent(this, ImageLoaderScalablePhotoViewerActivity::class.java)
        i.putExtra("IMAGES", comments.images)
        startActivity(i)
    }

    fun openUrlInBrowser(url: String?) {
        val uri = Uri.parse(url)
        startActivityFromRight(Intent(Intent.ACTION_VIEW, uri))
    }
    
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return super.onCreateOptionsMenu(menu)
    }
    
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home arrow hides the keyboard and finishes, then still passes the item to super and
        // returns its result.
        if (item!!.itemId == android.R.id.home)
            hideKeyboardAndFinish()
        return super.onOptionsItemSelected(item)
    }

    fun showPhotoDialog() {
        PostTypeDialog(this, this)
            .show()
    }

    private fun showReportResult(success: Boolean, message: String?, handler: ServiceConstants.ErrorHandler?) {
        // Shows the service message as a long toast whether or not the report succeeded.
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    protected abstract fun showImagePreview(image: Uri?)

    fun isViewActive(): Boolean {
        // Uses the same login check that submitPost runs before posting.
        return checkLoginOrPrompt()
    }
}
