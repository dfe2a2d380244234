/*
 * An empty-state placeholder that shows an image and a message taken from XML attributes.
 */
package com.norladex.cloudCommunity.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.NoDataViewBinding
import com.bumptech.glide.Glide
import com.norladex.cloudCommunity.CustomRowStyleable

class NoDataView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated on first use, which happens in init, so the layout exists before the image and text
     * are set.
     */
    private val binding by lazy { NoDataViewBinding.inflate(LayoutInflater.from(context), this, true) }

    init {
        context.obtainStyledAttributes(attrs, CustomRowStyleable.no_data_view_attr).run {
            // Index 0 gives the drawable, loaded through Glide; index 1 gives the message.
            Glide.with(this@NoDataView)
                .load(getDrawable(0))
                .into(binding.noDataImageView)
            binding.noDataTextView.text = getText(1)
        }
    }
}
