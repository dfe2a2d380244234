/*
 * Builds Coil cache keys for Uri data, appending the night-mode bits of uiMode to android.resource
 * URIs so light and dark resource variants get different keys.
 */
package app.image.keyer

import android.net.Uri
import coil.key.Keyer
import coil.request.Options as Options2

class UriKeyer : Keyer<Uri> {
    override fun key(data: Uri, options: Options2): String = uriKey(data, options)

    // Resource URIs also depend on the current resource configuration.
    fun uriKey(uri: Uri, options: Options2): String = if (uri.scheme == "android.resource") {
        "$uri-${options.context.resources.configuration.uiMode and android.content.res.Configuration.UI_MODE_NIGHT_MASK}"
    } else {
        // Every other scheme is keyed by the full URI string alone.
        uri.toString()
    }
}
