package com.norladex.cloudCommunity.view

import android.content.Context
import android.util.AttributeSet
import android.view.View.MeasureSpec
import androidx.recyclerview.widget.RecyclerView
import app.util.DeviceInfo

class MaxHeightFiveItemsRecyclerView : RecyclerView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        //when items size greater than or equals 5, recyclerview height is measured with 250dp
        val totalItems = this.adapter?.itemCount
        // With five or more items the parent's height spec is replaced by an at-most 250 dp spec. Fewer
        // items, or no adapter, keep the parent's spec.
        totalItems?.let {
            if (it >= 5) {
                val height = DeviceInfo.getInstance(context).intDpToPx(250)
                super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST))
                return
            }
        }
        super.onMeasure(widthSpec, heightSpec)
    }
}
