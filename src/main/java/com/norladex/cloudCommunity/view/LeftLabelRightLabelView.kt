/*
 * A row with two labels side by side, styled from the same LeftLabelRightLabel attributes as the
 * editable row. Indices 0 to 2 set the left label's text, colour and size; indices 4 to 7 set the
 * right label's hint, text, colour and size.
 */
package com.norladex.cloudCommunity.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ViewLeftLabelRightLabelBinding
import com.norladex.cloudCommunity.CustomRowStyleable
import com.norladex.communityPlus.R
import androidx.core.content.ContextCompat

class LeftLabelRightLabelView : ConstraintLayout {

    /**
     * Assigned only in the two-argument constructor, so it exists only for views inflated from
     * XML.
     */
    lateinit var binding: ViewLeftLabelRightLabelBinding

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = ViewLeftLabelRightLabelBinding.inflate(LayoutInflater.from(context), this, true)
        context.obtainStyledAttributes(attrs, CustomRowStyleable.LeftLabelRightLabel).run {
            binding.apply {
                leftTextView.apply {
                    text = getString(0)
                    setTextColor(getColor(1, ContextCompat.getColor(context, R.color.secondary)))
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSize(2, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, resources.displayMetrics).toInt()).toFloat())
                }
                rightTextView.apply {
                    text = getString(5)
                    hint = this@run.getString(4)
                    // Unlike the editable row, the right side falls back to secondaryVariant, and
                    // both sizes default to 16sp converted to pixels.
                    setTextColor(getColor(6, ContextCompat.getColor(context, R.color.secondaryVariant)))
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSize(7, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, resources.displayMetrics).toInt()).toFloat())
                }
            }
        }
    }
}
