/*
 * Sets the event image view's visibility from the outcome of the Glide load: a loaded image makes
 * the view visible, and a failed load hides it.
 */
package com.norladex.cloudCommunity.activities

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import app.binding.ActivityEventRegisterBinding

class GlideImageListener(private val binding: ActivityEventRegisterBinding) : RequestListener<Drawable> {

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        binding.eventImageView.visibility = View.VISIBLE
        // Returning false lets Glide put the drawable into the target as usual.
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        binding.eventImageView.visibility = View.GONE
        // Returning true marks the failure as handled, so Glide does not pass it on to the target.
        return true
    }
}
