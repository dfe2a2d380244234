/*
 * Inflates the same TestNotificationBinding layout as its failure counterpart. Here the loading
 * animation stays visible, and the text keeps the layout's colour, until clear() is called.
 */
package widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.binding.TestNotificationBinding

/**
 * One row of the notification round-trip test that passed: its message under an animation that
 * clear() stops and hides once a newer result comes in.
 */
class SuccessResultView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    message: String = ""
) : LinearLayout(context, attrs) {

    private val binding = TestNotificationBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        orientation = VERTICAL
        binding.textView.text = message
    }

    fun clear() {
        // Stops the animation before hiding it, so it does not keep running while the view is
        // gone.
        binding.loadingGif.cancelAnimation()
        binding.loadingGif.visibility = GONE
    }
}
