package result

import e.f_2

class MediaRequest {
    var mediaType: f_2.d_2 = f_2.b_2.a

    class Builder {
        /**
         * Same default as MediaRequest, so build() without setMediaType matches a plain
         * MediaRequest().
         */
        private var mediaType: f_2.d_2 = f_2.b_2.a
        fun setMediaType(mediaType: f_2.d_2): Builder {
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
