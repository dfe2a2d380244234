/*
 * Places the bitmap's size at the view's left and top, and a null view puts it at 0,0. For
 * example, a 600x400 capture of a view at (40, 200) gives Rect(40, 200, 640, 600).
 */
package crop

import android.graphics.Bitmap
import android.graphics.Rect
import android.view.View

/**
 * Where a capture of a view lies in the coordinates of the crop overlay, which shares the view's
 * parent and fills it from its origin.
 */
object CropRectHelper {
    @JvmStatic
    fun getImageRect(bitmap: Bitmap, view: View?): Rect {
        val left = view?.left ?: 0
        val top = view?.top ?: 0
        return Rect(left, top, left + bitmap.width, top + bitmap.height)
    }
}
