/*
 * Wires a ToolbarBinding into the activity passed in. The support action bar is set before its
 * title display is switched off, because supportActionBar is read only after that call. The title
 * text goes into mTitleTextView, and the navigation listener keeps a reference to the activity.
 */
package ui

import androidx.appcompat.app.AppCompatActivity
import app.binding.ToolbarBinding
import com.norladex.cloudCommunity.activities.finishWithSlide

/** Sets up a screen's toolbar from its ToolbarBinding, for activities without a base toolbar. */
object ToolbarHelper {
    /**
     * The toolbar becomes the action bar with the title in its own text view; the navigation
     * button leaves the screen with the slide-out animation.
     */
    fun initToolbar(activity: AppCompatActivity, binding: ToolbarBinding, title: String) {
        activity.setSupportActionBar(binding.toolbar)
        activity.supportActionBar?.setDisplayShowTitleEnabled(false)
        binding.mTitleTextView.text = title
        binding.toolbar.setNavigationOnClickListener { activity.finishWithSlide() }
    }
}
