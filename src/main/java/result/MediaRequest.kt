/*
 * Holds the picker media type, set either directly or through Builder, which copies its chosen
 * type into a new request on build.
 */
package result

import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia

class MediaRequest {
    var mediaType: PickVisualMedia.VisualMediaType = PickVisualMedia.ImageAndVideo

    class Builder {
        /**
         * Both defaults are ImageAndVideo, so building without setMediaType matches a plain
         * MediaRequest().
         */
        private var mediaType: PickVisualMedia.VisualMediaType = PickVisualMedia.ImageAndVideo
        fun setMediaType(mediaType: PickVisualMedia.VisualMediaType): Builder {
            this.mediaType = mediaType
            return this
        }

        fun build(): MediaRequest {
            val request = MediaRequest()
            request.mediaType = mediaType
            return request
        }
    }
}
