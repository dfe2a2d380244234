/*
 * Inflates the radio-setting item layout into this ConstraintLayout and fills its title text and
 * icon from attributes set on the row's XML tag.
 */
package com.norladex.cloudCommunity.view.userSetting

import com.norladex.communityPlus.R
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.RadioSettingItemBinding
import com.norladex.cloudCommunity.CustomRowStyleable

class UserSettingRadioBtnRow : ConstraintLayout {

    /**
     * Only the two-argument constructor, which XML inflation calls, assigns this, so reading it
     * after the other constructors throws UninitializedPropertyAccessException.
     */
    lateinit var binding : RadioSettingItemBinding

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Must come before the attribute read, since bindTitleAndIcon writes into the views
        // created here; attachToRoot true makes them children of this row.
        binding = RadioSettingItemBinding.inflate(LayoutInflater.from(context), this, true)
        context.obtainStyledAttributes(attrs, CustomRowStyleable.UserSettingRadioBtnRow).apply{
            // index 1: title text, index 0: icon drawable
            bindTitleAndIcon(getString(1), getResourceId(0, R.drawable.ic_row_default))
            // Hands the TypedArray back after both values are read; no reads may follow this call.
            recycle()
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * A null title leaves the text empty; iconRes is ic_row_default when the tag sets no icon.
     */
    private fun bindTitleAndIcon(title: String?, iconRes: Int) {
        val settingDefaultItemBinding = binding.settingParent
        settingDefaultItemBinding.featureTextView.text = title
        settingDefaultItemBinding.iconImageView.setImageResource(iconRes)
    }
}
