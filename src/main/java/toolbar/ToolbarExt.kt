/*
 * An extension that wires a ToolbarTitleBinding into an AppCompatActivity. setSupportActionBar
 * must come first, because supportActionBar only refers to this toolbar after it. The built-in
 * title is then switched off so the text shows once.
 */
package toolbar

import androidx.appcompat.app.AppCompatActivity
import app.binding.ToolbarTitleBinding
import com.norladex.cloudCommunity.activities.finishWithSlide

/**
 * Makes the bound toolbar the activity's action bar with the title in its own text view; the
 * navigation button leaves the screen with the slide-out animation.
 */
fun AppCompatActivity.initToolbar(binding: ToolbarTitleBinding, title: String) {
    setSupportActionBar(binding.toolbar)
    supportActionBar?.setDisplayShowTitleEnabled(false)
    binding.mTitleTextView.text = title
    binding.toolbar.setNavigationOnClickListener { finishWithSlide() }
}
