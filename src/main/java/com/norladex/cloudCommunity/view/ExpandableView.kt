/*
 * Animates a layout's height to open or close it, and runs a callback when the animation ends.
 * Collapse shrinks the view from its current measured height to zero and hides it on the last
 * frame. Expand shows the view and grows it from zero to half the given width. Both set expand at
 * the start and run for as many milliseconds as the height has dp.
 */
package com.norladex.cloudCommunity.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation
import androidx.constraintlayout.widget.ConstraintLayout
import callback.ClickAction

class ExpandableView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    var expand: Boolean = false

    fun collapseWithAnimation(onAnimationFinished: ClickAction) {
        expand = false
        val viewHeight = measuredHeight
        val animation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                // The last frame hides the view and calls the callback here rather than through a
                // listener.
                if (interpolatedTime == 1f) {
                    this@ExpandableView.visibility = View.GONE
                    onAnimationFinished()
                } else {
                    this@ExpandableView.layoutParams.height = viewHeight - (viewHeight * interpolatedTime).toInt()
                    this@ExpandableView.requestLayout()
                }
            }

            override fun willChangeBounds(): Boolean {
                return true
            }
        }

        // The duration equals the height in dp: 600 px at density 3 gives 200 ms.
        val animRate = (viewHeight / context.resources.displayMetrics.density).toLong()
        animation.duration = animRate

        this.startAnimation(animation)
    }

    fun expandWithAnimation(width: Int, onAnimationFinished: ClickAction) {
        expand = true

        // The target height is half the width, e.g. 1080 wide gives 540 px, which at density 3
        // lasts 180 ms.
        val viewHeight = width / 2
        this@ExpandableView.layoutParams.height = 0
        this@ExpandableView.visibility = View.VISIBLE

        val animation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                this@ExpandableView.layoutParams.height = (viewHeight * interpolatedTime).toInt()
                this@ExpandableView.requestLayout()
            }

            override fun willChangeBounds(): Boolean {
                return true
            }
        }

        val animRate = (viewHeight / context.resources.displayMetrics.density).toLong()
        animation.duration = animRate.toLong()
        animation.setAnimationListener(AnimationFinishListener(onAnimationFinished))
        this.startAnimation(animation)
    }

    /**
     * Listener that runs the callback when the animation ends and ignores start and repeat.
     */
    class AnimationFinishListener(private val onAnimationFinished: ClickAction) : Animation.AnimationListener {
        override fun onAnimationRepeat(animation: Animation) {

        }

        override fun onAnimationEnd(animation: Animation) {
            onAnimationFinished()
        }

        override fun onAnimationStart(animation: Animation) {

        }

    }
}
