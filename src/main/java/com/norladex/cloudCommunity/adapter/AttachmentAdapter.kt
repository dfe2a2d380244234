/*
 * Shows one row per PDF attachment in a RecyclerView, pairing each attachment with the image at
 * the same index when one exists. onCreateViewHolder inflates a row binding, and onBindViewHolder
 * hands the attachment and its optional image to the holder. A tap on a row is forwarded to the
 * externally set pdfClickListener.
 */
package com.norladex.cloudCommunity.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.norladex.cloudCommunity.model.CommunityPost
import com.norladex.cloudCommunity.model.image.Image
import com.norladex.communityPlus.R
import app.binding.ItemViewPdfBinding

class AttachmentAdapter(
    private val pdfs: List<CommunityPost.Attachment>,
    private val images: List<Image>
) :
    RecyclerView.Adapter<AttachmentAdapter.AttachmentViewHolder>() {

    /**
     * Assigned by the host; while it is null, taps on rows do nothing.
     */
    var pdfClickListener: ((CommunityPost.Attachment) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttachmentViewHolder {
        val binding =
            ItemViewPdfBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AttachmentViewHolder(binding)
    }

    /**
     * The row count comes from pdfs only, so images may be shorter or longer than pdfs.
     */
    override fun getItemCount(): Int = pdfs.size

    override fun onBindViewHolder(holder: AttachmentViewHolder, position: Int) {
        // getOrNull gives null where images is shorter. For example, 3 pdfs and 1 image give null
        // at positions 1 and 2, so those rows show the bundled PDF drawable.
        holder.bind(pdfs[position], images.getOrNull(position))
    }


    inner class AttachmentViewHolder(private val binding: ItemViewPdfBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(attachment: CommunityPost.Attachment, image: Image?) {
            // Falls back to the bundled PDF drawable resource when no image is paired with the
            // row.
            Glide.with(binding.pdfImageView)
                .load(image?.url ?: R.drawable.img_cloudcommunity_apply_icon_pdf)
                .into(binding.pdfImageView)
            binding.titleTextView.text = attachment.originalFileName
            binding.descTextView.text = "PDF文件"
            // These padding values are raw pixels, not dp.
            binding.root.setPadding(70, 0, 70, 0)
            binding.root.setOnClickListener {
                onAttachmentClicked(attachment, it)
            }
        }

        private fun onAttachmentClicked(attachment: CommunityPost.Attachment, view: View) {
            pdfClickListener?.invoke(attachment)
        }
    }
}
