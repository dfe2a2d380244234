/*
 * Hosts a layout inflated from CameraStickerBinding and, half a second after each resume, switches
 * the window to sticky immersive mode with the status and navigation bars hidden.
 */
package com.norladex.cloudCommunity.activities

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.binding.CameraStickerBinding

class CameraStickerActivity : AppCompatActivity() {

    lateinit var binding: CameraStickerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CameraStickerBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onResume() {
        super.onResume()

        // Posted on the fragment container and delayed by IMMERSIVE_FLAG_TIMEOUT (500 ms);
        // actionBar is the framework action bar, so hide() acts only when one exists.
        binding.fragmentContainer.postDelayed({
            window.decorView.systemUiVisibility = FLAGS_FULLSCREEN
            actionBar?.hide()
        }, IMMERSIVE_FLAG_TIMEOUT)
    }

    companion object {
        private const val IMMERSIVE_FLAG_TIMEOUT = 500L

        const val ANIMATION_FAST_MILLIS = 50L
        const val ANIMATION_SLOW_MILLIS = 100L

        /**
         * With the sticky immersive flag, a swipe shows the bars briefly and they then hide again
         * without the flags being reapplied.
         */
        const val FLAGS_FULLSCREEN = View.SYSTEM_UI_FLAG_LOW_PROFILE or
            View.SYSTEM_UI_FLAG_FULLSCREEN or
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION

    }
}
