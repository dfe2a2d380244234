/*
 * Uses the system's display metrics, so 300 px at density 3.0 is 100 dp. The object forwards to
 * the top-level function for callers that want an object.
 */
package dimension

import android.content.res.Resources
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Pixels of this device's screen in dp (px divided by the display density). */
fun pxToDp(px: Int): Dp = (px / Resources.getSystem().displayMetrics.density).dp

object DpUtils {
    fun pxToDp(px: Int): Dp = dimension.pxToDp(px)
}
