/*
 * A progress indicator view whose layout is inflated into itself at construction, with no further
 * setup or behaviour.
 */
package com.norladex.cloudCommunity.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ViewProgressBinding

class ProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var binding = ViewProgressBinding.inflate(LayoutInflater.from(context), this, true)
}
