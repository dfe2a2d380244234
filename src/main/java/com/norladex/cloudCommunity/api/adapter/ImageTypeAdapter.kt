/*
 * Reads an Image that the JSON may send as an object, null, a string or any other value. Only an
 * object is parsed, through the delegate. Every other form is consumed and yields null, so the
 * reader stays positioned for the next value. Writing goes straight to the delegate. FACTORY
 * installs this adapter only for Image types carrying @EmptyStringAsNull.
 */
package com.norladex.cloudCommunity.api.adapter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.norladex.cloudCommunity.model.image.Image

class ImageTypeAdapter(private val delegate: JsonAdapter<Image>) : JsonAdapter<Image?>() {
    override fun fromJson(reader: JsonReader): Image? {
        return when (reader.peek()) {
            JsonReader.Token.NULL -> {
                // Consumes the null token and returns null.
                reader.nextNull<Image>()
            }
            JsonReader.Token.STRING -> {
                reader.nextString() // 直接消耗掉字串
                null // 回傳 null
            }
            JsonReader.Token.BEGIN_OBJECT -> {
                delegate.fromJson(reader) // 使用委派的適配器反序列化
            }
            else -> {
                reader.skipValue() // 跳過其他類型的值
                null
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: Image?) {
        delegate.toJson(writer, value)
    }

    companion object {
        /** Reads an Image marked @EmptyStringAsNull through this adapter, so "" becomes null. */
        @JvmField
        val FACTORY = JsonAdapter.Factory { type, annotations, moshi ->
            val others = Types.nextAnnotations(annotations, EmptyStringAsNull::class.java)
            // nextAnnotations returns null when the qualifier is absent, so unmarked Image fields
            // and all other types are left to other factories. The delegate is requested with the
            // remaining annotations, minus EmptyStringAsNull, so it resolves to the plain Image
            // adapter rather than back to this factory.
            if (others == null || Types.getRawType(type) != Image::class.java) null
            else ImageTypeAdapter(moshi.adapter(Image::class.java, others))
        }
    }
}
