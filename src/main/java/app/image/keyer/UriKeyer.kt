package app.image.keyer

import android.net.Uri
import j3.Options2

class UriKeyer : Keyer<Uri> {
    override fun key(data: Uri, options: Options2): String = uriKey(data, options)

    // Resource URIs also depend on the current resource configuration.
    fun uriKey(uri: Uri, options: Options2): String = if (uri.scheme == "android.resource") {
        "$uri-${coil.util.i_2.k(options.context.resources.configuration)}"
    } else {
        // Other schemes key on the full URI string, including any query and fragment.
        uri.toString()
    }
}
