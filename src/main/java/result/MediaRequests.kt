package result

import e.f_2

/**
 * Shorthand for a Builder with only the media type set.
 */
fun create(mediaType: f_2.d_2): MediaRequest {
    return MediaRequest.Builder().setMediaType(mediaType).build()
}
