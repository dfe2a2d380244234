/*
 * A settings row that shows a title and an icon read from XML attributes.
 */
package com.norladex.cloudCommunity.view

import com.norladex.communityPlus.R
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ItemSettingDefaultBinding
import com.norladex.cloudCommunity.CustomRowStyleable

class IconTextViewRow : ConstraintLayout {

    /**
     * Set only by the two-argument constructor, the one used for XML inflation; the other
     * constructors leave it unset, and reading it then throws.
     */
    lateinit var binding: ItemSettingDefaultBinding

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = ItemSettingDefaultBinding.inflate(LayoutInflater.from(context), this, true)
        // Index 1 holds the title and index 0 the icon, which falls back to ic_row_default when
        // none is given.
        context.obtainStyledAttributes(attrs, CustomRowStyleable.UserSettingRadioBtnRow).also {
            setTitleAndIcon(
                it.getString(1),
                it.getResourceId(0, R.drawable.ic_row_default)
            )
            it.recycle()
        }
    }

    private fun setTitleAndIcon(title: String?, iconResId: Int) {
        binding.featureTextView.text = title
        binding.iconImageView.setImageResource(iconResId)
    }
}
