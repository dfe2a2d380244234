/*
 * Inflates the TestNotificationBinding layout into itself and sets it up once in init.
 * @JvmOverloads adds the constructors that Java code and XML inflation need, and the message
 * defaults to an empty string.
 */
package widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.binding.TestNotificationBinding
import com.norladex.communityPlus.R

/**
 * One row of the notification round-trip test that failed: its message in the error colour, with
 * no animation.
 */
class FailureResultView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    message: String = ""
) : LinearLayout(context, attrs) {

    /**
     * Declared above init so it is already inflated when init reads it, because Kotlin runs
     * initializers in declaration order.
     */
    private val binding = TestNotificationBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        orientation = VERTICAL
        binding.loadingGif.visibility = GONE
        binding.textView.text = message
        binding.textView.setTextColor(ContextCompat.getColor(context, R.color.red_text))
    }
}
