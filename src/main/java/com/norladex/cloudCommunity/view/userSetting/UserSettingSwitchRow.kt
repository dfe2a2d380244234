/*
 * Inflates the switch-setting item layout into this ConstraintLayout and fills its title text and
 * icon from attributes set on the row's XML tag.
 */
package com.norladex.cloudCommunity.view.userSetting

import com.norladex.communityPlus.R
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.SwitchSettingItemBinding
import com.norladex.cloudCommunity.CustomRowStyleable

class UserSettingSwitchRow : ConstraintLayout {

    /**
     * Set only in the two-argument constructor used by XML inflation; after the one- or
     * three-argument constructors, accessing it throws UninitializedPropertyAccessException.
     */
    lateinit var binding : SwitchSettingItemBinding

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Runs first so the views written by bindTitleAndIcon exist; they are attached as children
        // of this row.
        binding = SwitchSettingItemBinding.inflate(LayoutInflater.from(context), this, true)
        context.obtainStyledAttributes(attrs, CustomRowStyleable.UserSettingRadioBtnRow).apply{
            // index 1: title text, index 0: icon drawable
            bindTitleAndIcon(getString(1), getResourceId(0, R.drawable.ic_row_default))
            // Returns the TypedArray once title and icon are read, so it cannot be read afterward.
            recycle()
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * A null title shows empty text; a missing icon attribute yields ic_row_default.
     */
    private fun bindTitleAndIcon(title: String?, iconRes: Int) {
        val settingDefaultItemBinding = binding.settingParent
        settingDefaultItemBinding.featureTextView.text = title
        settingDefaultItemBinding.iconImageView.setImageResource(iconRes)
    }

}
