package com.norladex.cloudCommunity.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import app.util.DeviceInfo

class MaxHeightFiveItemsRecyclerView : RecyclerView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        //when items size greater than or equals 5, recyclerview height is measured with 250dp
        val totalItems = this.adapter?.itemCount
        // With five or more items the parent's height spec is replaced by 250 dp in pixels. Fewer
        // items, or no adapter, keep the parent's spec.
        totalItems?.let {
            if (it >= 5) {
                val height = DeviceInfo.getInstance(context).intDpToPx(250)
                super.onMeasure(widthSpec, height)
                return
            }
        }
        super.onMeasure(widthSpec, heightSpec)
    }
}
