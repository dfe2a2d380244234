/*
 * A row with a styled label on the left and an editable field on the right, both set up from XML
 * attributes during inflation. Text, colours and sizes come from the LeftLabelRightLabel
 * attributes, with theme colours and 16sp as fallbacks.
 */
package com.norladex.cloudCommunity.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.LeftLabelRightEditTextBinding
import com.norladex.cloudCommunity.CustomRowStyleable
import com.norladex.communityPlus.R
import androidx.core.content.ContextCompat

class LeftLabelRightEditView : ConstraintLayout {

    /**
     * Assigned only in the two-argument constructor.
     */
    lateinit var binding: LeftLabelRightEditTextBinding

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = LeftLabelRightEditTextBinding.inflate(LayoutInflater.from(context), this, true)
        context.obtainStyledAttributes(attrs, CustomRowStyleable.LeftLabelRightLabel).run {
            binding.apply {
                leftTextView.apply {
                    text = getString(0)
                    setTextColor(getColor(1, ContextCompat.getColor(context, R.color.secondary)))
                    // The 16sp fallback is converted to pixels because the size is applied with
                    // COMPLEX_UNIT_PX.
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSize(2, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, context.resources.displayMetrics).toInt()).toFloat())
                }
                rightEditText.apply {
                    // Indices 4 to 7 style the field: 4 is the hint, 5 the initial text, 6 the
                    // colour and 7 the size, while index 3 is not read. The hint colour is fixed
                    // and not taken from attributes.
                    setText(this@run.getString(5))
                    hint = this@run.getString(4)
                    setHintTextColor(ContextCompat.getColor(context, R.color.edit_gray_hint_color))
                    setTextColor(getColor(6, ContextCompat.getColor(context, R.color.primary)))
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSize(7, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, context.resources.displayMetrics).toInt()).toFloat())
                }
            }
        }
    }
}
