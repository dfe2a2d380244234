/*
 * Page transformer for ViewPager2 that shifts each page toward the current one so neighbours peek
 * in, mirroring the shift in right-to-left layouts and moving vertically for vertical pagers.
 */
package com.norladex.cloudCommunity.view

import android.view.View
import androidx.core.view.ViewCompat
import androidx.viewpager2.widget.ViewPager2

class OffsetPageTransformer(private val offsetX: Int = 70) :
    ViewPager2.PageTransformer {


    override fun transformPage(page: View, position: Float) {
        // Pages sit inside the pager's internal RecyclerView, so the grandparent is the
        // ViewPager2; any other parent throws ClassCastException.
        val viewPager = page.parent.parent as ViewPager2
        // With offsetX 70, the page at position 1 moves by -140 px and the one at -1 by +140 px,
        // while the current page at 0 stays put.
        val offset = position * -(2 * offsetX)
        if (viewPager.orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
            if (ViewCompat.getLayoutDirection(viewPager) == ViewCompat.LAYOUT_DIRECTION_RTL) {
                page.translationX = -offset
            } else {
                page.translationX = offset
            }
        } else {
            page.translationY = offset
        }
    }

}
