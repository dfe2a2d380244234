/*
 * Shows paged community posts in a RecyclerView in one of two layouts, a compact one or a full
 * one, and the mode field picks that layout for the whole list at once. Callers register nullable
 * callbacks through the setters. Each view holder's bind wires clicks to those callbacks, so the
 * post, URL, attachment or image index is passed on. The full layout also fills the author header,
 * the reaction counters, the media container, the latest comment and a write-comment row that only
 * forwards taps. Changing the mode makes every row bind again.
 */
package com.norladex.cloudCommunity.communityPost

import android.text.InputType
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView

import app.binding.LitePostItemBinding
import app.binding.PostItemBinding

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.norladex.cloudCommunity.model.CommunityPost
import com.norladex.cloudCommunity.utils.setLinkifiedText
import com.norladex.cloudCommunity.utils.setupExpandableText

class CommunityPostAdapter : PagingDataAdapter<CommunityPost, RecyclerView.ViewHolder>(CommunityPostDiffCallback()) {

    private val tag = "CommunityPostAdapter"

    /**
     * Starts in the compact layout until setLiteMode(NORMAL_ITEM) is called.
     */
    private var liteMode = LITE_ITEM
    /**
     * Each callback is nullable and every call site uses ?.invoke, so a callback that was never
     * set turns a tap into a no-op.
     */
    private var commentClickEvent: ((CommunityPost) -> Unit)? = null
    private var likeClickEvent: ((CommunityPost) -> Unit)? = null
    private var shareClickEvent: ((CommunityPost) -> Unit)? = null
    private var urlClickEvent: ((String) -> Unit)? = null
    private var postClickEvent: ((CommunityPost) -> Unit)? = null
    private var moreClickEvent: ((CommunityPost) -> Unit)? = null
    private var linkClickEvent: ((CommunityPost, CommunityPost.OGData) -> Unit)? = null
    private var imageClickEvent: ((CommunityPost, Int) -> Unit)? = null
    private var pdfClickEvent: ((CommunityPost.Attachment) -> Unit)? = null

    companion object {
        /**
         * These values are both the mode and the RecyclerView view type ids, because
         * getItemViewType returns the mode unchanged.
         */
        const val NORMAL_ITEM = 0
        const val LITE_ITEM = 1
    }

    fun setShareClickEvent(shareClickEvent: ((CommunityPost) -> Unit)?) {
        this.shareClickEvent = shareClickEvent
    }

    fun setUrlClickEvent(urlClickEvent: ((String) -> Unit)?) {
        this.urlClickEvent = urlClickEvent
    }

    fun setLiteMode(liteMode: Int) {
        this.liteMode = liteMode
        // The view type changes for every position at once, so a full notify is needed. It lets
        // RecyclerView drop the holders of the old type and create holders of the new one.
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // The item at the position does not matter. Every row has the same type, so the two
        // layouts can never mix in one list.
        return liteMode
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is LiteViewHolder) {
            // The item at this position must already be loaded. A null from getItem ends in a
            // NullPointerException here.
            val item = getItem(position)!!
            holder.bind(item)
        } else if (holder is NormalViewHolder) {
            val item = getItem(position)!!
            holder.bind(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // This branches on liteMode rather than viewType. The two agree only because
        // getItemViewType returns liteMode. Any value other than NORMAL_ITEM gives the compact
        // layout.
        if (liteMode == NORMAL_ITEM) {
            val binding = PostItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return NormalViewHolder(binding)
        } else {
            val binding = LitePostItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return LiteViewHolder(binding)
        }
    }


    inner class LiteViewHolder(private val binding: LitePostItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(post: CommunityPost) {
            // Writes a breadcrumb with the objectId before any view is filled, so a crash during
            // binding can be traced to its post.
            FirebaseCrashlytics.getInstance().log("bind community post lite:" + post.objectId)
            binding.apply {
                titleTextView.text = post.title
                // A title shows only when its flag is set and the text is non-empty. An empty
                // title stays hidden even when the flag is true.
                titleTextView.visibility = if (post.isTitleVisible && !TextUtils.isEmpty(post.title)) View.VISIBLE else View.GONE

                contentTextView.text = post.content
                contentTextView.visibility = if (!TextUtils.isEmpty(post.content)) View.VISIBLE else View.GONE

                dateTextView.text = post.getStrDate()
                categoryTextView.text = post.category.name

                pinImageView.visibility = if (post.isOnTop) View.VISIBLE else View.GONE

                attachmentTextView.visibility = if (post.hasAttachment()) View.VISIBLE else View.GONE

                // postClickEvent is read when the tap happens, not when the row binds, so a
                // callback set later still reaches rows already on screen.
                root.setOnClickListener { v ->
                    postClickEvent?.invoke(post)
                }
            }
        }
    }

    inner class NormalViewHolder(private val binding: PostItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(post: CommunityPost) {
            val context = itemView.context
            FirebaseCrashlytics.getInstance().log("bind community post :" + post.objectId)
            binding.apply {
                // Head layout
                post.let {
                    // Glide ties the request to the view, so a recycled holder's new load replaces
                    // any pending load for the previous post.
                    Glide.with(profileImageView).load(post.creator.portraitImage.url).apply(RequestOptions.circleCropTransform()).into(profileImageView)
                    communityTextView.text = it.creator.nickName
                    categoryTextView.text = it.category.name
                    postDateTextView.text = it.getStrDate()
                    locationTextView.text = it.postArea

                    titleTextView.text = it.title
                    titleTextView.visibility = if (it.isTitleVisible && !TextUtils.isEmpty(it.title)) View.VISIBLE else View.GONE

                    // Null content becomes an empty string. urlClickEvent is passed by value here,
                    // so rows bound before setUrlClickEvent keep the older callback.
                    postContentTextView.setLinkifiedText(it.content ?: "", urlClickEvent)
                    // Handle expand/collapse
                    postContentTextView.setupExpandableText(moreTextView)
                    // Visibility is decided after the text and expand handling are set up, so an
                    // empty post hides the whole content block.
                    postContentTextView.visibility = if (!TextUtils.isEmpty(it.content)) View.VISIBLE else View.GONE

                    pinImageView.visibility = if (it.isOnTop) View.VISIBLE else View.GONE
                    // The community-only marker shows whenever the audience is not public.
                    communityOnlyImageView.visibility = if (!it.audience.isPublic) View.VISIBLE else View.GONE

                    like.setCount(it.reactionsCount.like)
                    like.actionImageView.setBackgroundResource(it.likeIconRes)

                    comment.setCount(it.commentCount)
                    comment.visibility = if (it.canComment) View.VISIBLE else View.GONE

                    share.setCount(it.reactionsCount.share)
                }

                like.setOnClickListener { v ->
                    likeClickEvent?.invoke(post)
                    post.let {
                        // The callback above runs first, so it sees the like state from before the
                        // toggle. The local flag is then set to the opposite of isUserLiked.
                        post.localUserLiked = !it.isUserLiked
                        // The count moves by one in the direction given by isUserLiked, read after
                        // the assignment above. If that reads true, 5 likes become 6; if false, 5
                        // become 4. The post is changed in place and the row is redrawn directly,
                        // without notifying the adapter.
                        post.reactionsCount.like = if (it.isUserLiked) it.reactionsCount.like + 1 else it.reactionsCount.like - 1
                        like.setCount(it.reactionsCount.like)
                        like.actionImageView.setBackgroundResource(it.likeIconRes)
                    }
                }
                comment.setOnClickListener { v ->
                    commentClickEvent?.invoke(post)
                }
                // A tap on the latest comment's text opens the same comment flow as the comment
                // button.
                commentView.setContextTextViewListener {
                    commentClickEvent?.invoke(post)
                }
                share.setOnClickListener { v ->
                    shareClickEvent?.invoke(post)
                }
                more.setOnClickListener { v ->
                    moreClickEvent?.invoke(post)
                }
                root.setOnClickListener { v ->
                    postClickEvent?.invoke(post)
                }
                postContentTextView.setOnClickListener { v ->
                    postClickEvent?.invoke(post)
                }
                // These three callbacks are copied into the container at bind time, unlike the
                // click lambdas. Setting new ones later affects only rows bound afterwards.
                mediaContainer.pdfClickListener = pdfClickEvent
                mediaContainer.imageClickListener = imageClickEvent
                mediaContainer.linkClickListener = linkClickEvent
                mediaContainer.showPost(post)
                // handle comment
                post.latestComment?.let {
                    // Binds the comment only when one exists. bindLoadMore gets the total
                    // commentCount for the load-more part.
                    commentView.bindAll(it)
                    commentView.bindLoadMore(context, post.commentCount)
                }
                val haveComment = post.latestComment != null
                // When there is no comment, the view is hidden rather than cleared, so content
                // left from a recycled row stays in it but is not visible.
                commentView.visibility = if (haveComment) View.VISIBLE else View.GONE

                val canComment = post.canComment
                writeCommentView.visibility = if (canComment) View.VISIBLE else View.GONE
                if (canComment) {
                    // The write-comment row is only an entry point. It shows the user thumbnail,
                    // but its own text field takes no typing.
                    writeCommentView.bindUserThumbnail()
                    // disable text input
                    writeCommentView.commentEditText.inputType = InputType.TYPE_NULL
                    // set listener
                    writeCommentView.setOnClickListener { v ->
                        commentClickEvent?.invoke(post)
                    }
                    // Taps on the edit text are handled separately from the container, so either
                    // tap target opens the comment callback.
                    writeCommentView.commentEditText.setOnClickListener {
                        commentClickEvent?.invoke(post)
                    }
                }
            }
        }
    }

    /**
     * The getters return whatever callback is set at the moment, or null if none has been set.
     */
    fun getCommentClickEvent(): ((CommunityPost) -> Unit)? = commentClickEvent

    fun getImageClickEvent(): ((CommunityPost, Int) -> Unit)? = imageClickEvent

    fun getLikeClickEvent(): ((CommunityPost) -> Unit)? = likeClickEvent

    fun getLinkClickEvent(): ((CommunityPost, CommunityPost.OGData) -> Unit)? = linkClickEvent

    fun getMoreClickEvent(): ((CommunityPost) -> Unit)? = moreClickEvent

    fun getPdfClickEvent(): ((CommunityPost.Attachment) -> Unit)? = pdfClickEvent

    fun getPostClickEvent(): ((CommunityPost) -> Unit)? = postClickEvent

    fun getShareClickEvent(): ((CommunityPost) -> Unit)? = shareClickEvent

    fun getUrlClickEvent(): ((String) -> Unit)? = urlClickEvent

    /**
     * The click lambdas read these fields when a tap happens. The media-container callbacks and
     * the URL callback, however, are captured when each row binds.
     */
    fun setCommentClickEvent(commentClickEvent: ((CommunityPost) -> Unit)?) {
        this.commentClickEvent = commentClickEvent
    }

    fun setImageClickEvent(imageClickEvent: ((CommunityPost, Int) -> Unit)?) {
        this.imageClickEvent = imageClickEvent
    }

    fun setLikeClickEvent(likeClickEvent: ((CommunityPost) -> Unit)?) {
        this.likeClickEvent = likeClickEvent
    }

    fun setLinkClickEvent(linkClickEvent: ((CommunityPost, CommunityPost.OGData) -> Unit)?) {
        this.linkClickEvent = linkClickEvent
    }

    fun setMoreClickEvent(moreClickEvent: ((CommunityPost) -> Unit)?) {
        this.moreClickEvent = moreClickEvent
    }

    fun setPdfClickEvent(pdfClickEvent: ((CommunityPost.Attachment) -> Unit)?) {
        this.pdfClickEvent = pdfClickEvent
    }

    fun setPostClickEvent(postClickEvent: ((CommunityPost) -> Unit)?) {
        this.postClickEvent = postClickEvent
    }

}
