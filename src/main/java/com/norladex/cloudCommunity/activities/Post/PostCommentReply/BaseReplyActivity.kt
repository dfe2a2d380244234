/*
 * Shared base for reply screens. It routes dialog callbacks for reporting, deleting and picking
 * images, and turns a reply's text and photos into a JSON image list. Photos come from either the
 * gallery picker or the camera launcher, and both replace selectedPhotos with the single chosen
 * Uri before calling onPhotoSelected. submitReply checks the network and that the reply is not
 * empty, shows progress, builds one JSON object per photo and hands the array to onPhotosPrepared,
 * so subclasses decide what is sent. Deletion runs only after the user confirms, through the
 * abstract deleteComment.
 */
package com.norladex.cloudCommunity.activities.Post.PostCommentReply

import android.content.Intent
import android.net.Uri
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.norladex.communityPlus.R
import com.norladex.cloudCommunity.activities.BaseActivity
import com.norladex.cloudCommunity.activities.ImageLoaderScalablePhotoViewerActivity
import com.norladex.cloudCommunity.activities.WebviewActivity
import com.norladex.cloudCommunity.delegate.PictureLauncher
import com.norladex.cloudCommunity.delegate.PictureTakerImpl
import com.norladex.cloudCommunity.delegate.ReplyDelegate
import com.norladex.cloudCommunity.dialog.ConfirmDialog
import com.norladex.cloudCommunity.dialog.ImageSourceDialog
import com.norladex.cloudCommunity.dialog.ImageSourceDialog.ImageSourceListener
import com.norladex.cloudCommunity.dialog.PostType.SubPages.CommentActionDialog
import com.norladex.cloudCommunity.dialog.PostType.SubPages.CommentActionDialog.CommentActionListener
import com.norladex.cloudCommunity.dialog.PostType.SubPages.CommentReportDialog
import com.norladex.cloudCommunity.dialog.PostType.SubPages.CommentReportDialog.CommentReportListener
import com.norladex.cloudCommunity.model.news.Comments
import com.norladex.cloudCommunity.model.news.NewsService
import org.json.JSONArray
import org.json.JSONObject

abstract class BaseReplyActivity : BaseActivity(),
                                   CommentActionListener,
                                   CommentReportListener,
                                   ImageSourceListener {

    /**
     * Used only through registerPictureTaker.
     */
    private val pictureTaker = PictureTakerImpl()
    private val replyDelegate = ReplyDelegate()

    /**
     * When filled by the two launchers below it holds at most one Uri, since each result clears
     * the list before adding.
     */
    var selectedPhotos = arrayListOf<Uri>()

    /**
     * Registered while the activity is being constructed, as the Activity Result API requires; a
     * null Uri means the user backed out, and the selection is then left unchanged.
     */
    private val pickPhotoLauncher = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri != null) {
            selectedPhotos.clear()
            selectedPhotos.add(uri)
            onPhotoSelected(uri)
        }
    }

    /**
     * This calls the overridable registerPictureTaker while fields are still initialising, so an
     * override cannot rely on subclass fields yet; pictureTaker is declared above, so it is
     * already set here.
     */
    private val takePictureLauncher = registerPictureTaker(this) { uri ->
        if (uri != null) {
            selectedPhotos.clear()
            selectedPhotos.add(uri)
            onPhotoSelected(uri)
        }
    }

    override fun onGalleryRequested() {
        // ImageOnly limits the system picker to images, leaving out video.
        pickPhotoLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }

    override fun onTakePhoto() {
        takePictureLauncher.launch()
    }

    override fun onReportRequested(comments: Comments) {
        // The fixed set of reasons offered for every comment report, passed to the dialog in this
        // order.
        val reportTypes = arrayOf(Comments.CommentReportType.REPORT_AD,
                                  Comments.CommentReportType.REPORT_FRAUD,
                                  Comments.CommentReportType.REPORT_SPAM,
                                  Comments.CommentReportType.REPORT_URBAN_LEGEND,
                                  Comments.CommentReportType.REPORT_IMAGE,
                                  Comments.CommentReportType.REPORT_PUBLIC_LEGEND)
        CommentReportDialog(this, reportTypes, comments, this).show()
    }

    override fun onDeleteRequested(comments: Comments, position: Int) {
        val title = getString(R.string.delete_comment)
        val message = getString(R.string.confirm_delete_comment)
        val positive = getString(R.string.delete)
        // Dismissing the dialog deletes nothing; deleteComment runs only from the positive button,
        // with the same comment and position.
        ConfirmDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positive)
                .setOnPositiveClickListener { deleteComment(comments, position) }
                .build()
                .show(this)
    }

    override fun onReportSubmitted(comments: Comments, report: String) {
        // The service's result message is shown as a long toast whether or not the report
        // succeeded.
        NewsService.getCommentReport(comments.objectId, report) { success, resultMessage, errorHandler ->
            Toast.makeText(this, resultMessage, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Called after either launcher has stored a non-null Uri.
     */
    protected abstract fun onPhotoSelected(uri: Uri)
    protected abstract fun deleteComment(comment: Comments, position: Int)
    /**
     * Receives the array built by submitReply; an empty array means a text-only reply.
     */
    abstract fun onPhotosPrepared(postImages: JSONArray)

    fun openUrl(url: String?) {
        val uri = Uri.parse(url)
        // An implicit ACTION_VIEW intent leaves the choice of handler to the system.
        val intent = Intent(Intent.ACTION_VIEW, uri)
        openActivity(intent)
    }

    /**
     * Dismissal of the dialogs needs no handling here.
     */
    override fun onDismiss() {}

    fun isConnectedOrShowError(): Boolean {
        return checkNetwork()
    }

    fun close() {
        finish()
    }

    fun submitReply(message: String, selectedPhotos: ArrayList<Uri>, selectedCommentId: String?) {
        if (!checkNetwork()) {
            return
        }

        // A reply is rejected only when both text and photos are empty; whitespace-only text still
        // passes.
        if (message == "" && selectedPhotos.size == 0) {
            showMessage(R.string.empty_reply)
            return
        }

        showProgress()

        val postImages = JSONArray()

        for (i in selectedPhotos.indices) {
            try {
                val localPath = selectedPhotos[i]

                // Local photos get a newly generated id, remote ones keep the given id
                val objectId = if (!localPath.scheme!!.startsWith("http")) {
                    app.util.UuidUtils.randomUuid()
                } else {
                    selectedCommentId
                }

                val eachPicture = JSONObject().apply {
                    put("objectId", objectId)
                    put("fileLocalPath", localPath)
                }

                // An exception for one photo skips only that photo; the others are still added.
                postImages.put(eachPicture)
            } catch (e: Exception) {}
        }

        // Also reached when every photo failed, in which case the array is empty.
        onPhotosPrepared(postImages)
    }

    fun refresh() {
        refreshContent()
    }

    /**
     * Open so a subclass can supply a different PictureLauncher; it runs during field
     * initialisation through takePictureLauncher.
     */
    open fun registerPictureTaker(activity: AppCompatActivity, callback: (Uri?) -> Unit): PictureLauncher {
        return pictureTaker.registerActivityPictureTaker(activity, callback)
    }

    fun showImageSourceDialog() {
        ImageSourceDialog(this, this).show()
    }

    fun showCommentActions(comment: Comments?,
                           actions: Array<Comments.CommentActionType>?,
                           commentPosition: Int,
                           replyPosition: Int) {
        // The dialog takes replyPosition before commentPosition, the reverse of this method's
        // parameter order.
        CommentActionDialog(this, actions, comment, replyPosition, commentPosition, this).show()
    }

    fun showCommentImages(comments: Comments) {
        val intent = Intent(this, ImageLoaderScalablePhotoViewerActivity::class.java)
        // Only the comment's images are passed, under the IMAGES extra key.
        intent.putExtra("IMAGES", comments.images)
        startActivity(intent)
    }

    fun loadMore() {
        loadMoreContent()
    }

    fun openWebView(link: String?) {
        val intent = Intent(this, WebviewActivity::class.java)
        intent.putExtra("EXTRA_WEBVIEW_URL", link)
        openActivity(intent)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home also runs onHomePressed, and the event still goes on to the superclass.
        when (item.itemId) {
            android.R.id.home -> onHomePressed()
        }

        return super.onOptionsItemSelected(item)
    }
}
