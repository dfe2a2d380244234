/*
 * Gives mail rows a collapsible image pager that opens to a fixed height and rotates an expand
 * button to match. Subclasses call applyExpandState while binding to jump straight to the stored
 * state, and call expandWithImages from a click to animate the change. Expanding sets the pager's
 * height to zero, shows it, grows it with ExpandAnimation, and loads the image URLs only when that
 * animation ends. Collapsing shrinks the pager with CollapseAnimation and hides it on the final
 * frame. Both animations run at about one dp per millisecond.
 */
package com.norladex.cloudCommunity.view.mail

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import app.util.DeviceInfo

import com.norladex.cloudCommunity.utils.ImageLoaderHelper

import norvalio.norladex.lib.view.ViewPagerWithIndicator.ViewPagerWithIndicator

abstract class BaseMailViewHolder(
    itemView: View,
    private val viewPager: ViewPagerWithIndicator,
    private val expandButton: ImageView
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Full open height of the pager in pixels, computed once per holder. Both animations and
     * applyExpandState use it as the open size.
     */
    private val viewpagerHeight = DeviceInfo.getInstance(itemView.context).intDpToPx(250)

    fun setImageListener(imageClickListener: ViewPagerWithIndicator.ImageClickListener) {
        viewPager.setImageViewListener(imageClickListener)
    }

    /** The tapped image's index goes to [listener]. */
    fun setOnImageClickListener(listener: (Int) -> Unit) = setImageListener { listener(it) }

    /**
     * Animates toward shouldExpand and turns the button to 180 degrees when open or back to 0 when
     * closed, over 500 ms. The holder keeps no flag of its own, so the caller must store the new
     * state itself.
     */
    protected fun expandWithImages(shouldExpand: Boolean, imageUrls: List<String>) {
        if (shouldExpand) {
            expand(viewPager, imageUrls)
            expandButton.animate().rotation(180F).setDuration(500).start()
        } else {
            collapse(viewPager)
            expandButton.animate().rotation(0F).setDuration(500).start()
        }
    }

    /**
     * Sets the final size at once, so a recycled row shows the right state without replaying the
     * animation. The 1 ms rotation makes the button snap into place.
     */
    protected fun applyExpandState(isExpand: Boolean) {
        if (isExpand) {
            viewPager.visibility = View.VISIBLE
            viewPager.layoutParams.height = viewpagerHeight
            viewPager.requestLayout()
            expandButton.animate().rotation(180F).setDuration(1).start()
        } else {
            viewPager.visibility = View.GONE
            viewPager.layoutParams.height = 0
            viewPager.requestLayout()
            expandButton.animate().rotation(0F).setDuration(1).start()
        }
    }

    private fun collapse(v: View) {
        val initialHeight = viewpagerHeight

        // Dividing pixels by density gives the duration in ms; for example, 500 px at density 2.0
        // gives a 250 ms collapse.
        val a = CollapseAnimation(v, initialHeight)
        //Collapse speed of 1dp/ms
        a.duration = (initialHeight / v.context.resources.displayMetrics.density).toLong()
        v.startAnimation(a)
    }

    private fun expand(v: View, imageUrls: List<String>) {
        val targetHeight = viewpagerHeight
        // Set initial height to 0
        v.layoutParams.height = 0
        //Show the view
        v.visibility = View.VISIBLE
        val a = ExpandAnimation(v, targetHeight)
        a.duration = (targetHeight / v.context.resources.displayMetrics.density).toLong()
        a.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {

            }

            // Loads the image URLs only once the pager has reached full height.
            override fun onAnimationEnd(animation: Animation) {
                viewPager.setImageUrls(imageUrls, ImageLoaderHelper.postImageOptions)
            }

            override fun onAnimationRepeat(animation: Animation) {

            }

        })
        v.startAnimation(a)
    }

    class ExpandAnimation internal constructor(private val v: View, private val targetHeight: Int) : Animation() {

        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            // Height grows linearly from 0 to targetHeight; with 500 px at time 0.5 it is 250 px.
            v.layoutParams.height = (targetHeight * interpolatedTime).toInt()
            v.requestLayout()
        }

        /**
         * Returning true tells the framework that the view's bounds change during the animation.
         */
        override fun willChangeBounds(): Boolean {
            return true
        }
    }

    class CollapseAnimation internal constructor(private val v: View, private val initialHeight: Int) : Animation() {

        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            // On the last frame the view is hidden instead of being set to height 0. Both expand
            // and applyExpandState reset the height before the view is used again.
            if (interpolatedTime == 1f) {
                v.visibility = View.GONE
            } else {
                v.layoutParams.height = initialHeight - (initialHeight * interpolatedTime).toInt()
                v.requestLayout()
            }
        }

        override fun willChangeBounds(): Boolean {
            return true
        }
    }
}
