/*
 * Moshi adapter that reads and writes CoopImage. fromJson walks the object's keys, matches them
 * against a fixed option list and decodes each known field with a shared String adapter or a
 * nullable Image adapter, clearing one bit of a mask per field seen. If all five fields appeared
 * it calls the constructor directly; otherwise it reflectively calls the Kotlin defaults
 * constructor with that mask, so missing fields get their declared defaults. toJson writes the
 * five fields in a fixed order.
 */
package com.norladex.cloudCommunity.home.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

internal class CoopImageJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CoopImage>() {

    /**
     * selectName returns a key's index in this list, so the order here must match the branches 0
     * to 4 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "s3Url",
        "cdnUrl",
        "url",
        "objectId",
        "thumbImage"
    )

    /**
     * One String adapter is shared by all four string fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "s3Url")

    private val nullableImageAdapter: JsonAdapter<Image?> = moshi.adapter(Image::class.java,
        emptySet(), "thumbImage")

    @Volatile
    private var constructorRef: Constructor<CoopImage>? = null

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("CoopImage").append(')')
    }

    override fun fromJson(reader: JsonReader): CoopImage {
        reader.beginObject()
        var s3Url: String? = null
        var cdnUrl: String? = null
        var url: String? = null
        var objectId: String? = null
        var thumbImage: Image? = null
        // All bits start set; reading field i clears bit i. For example, reading only s3Url and
        // url clears 0x01 and 0x04, leaving 0xfffffffa.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values are skipped rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for a string field throws instead of falling back to
                    // the empty default.
                    s3Url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("s3Url",
                        "s3Url", reader)
                    mask0 = mask0 and 0x01.inv()
                }
                1 -> {
                    cdnUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cdnUrl",
                        "cdnUrl", reader)
                    mask0 = mask0 and 0x02.inv()
                }
                2 -> {
                    url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
                        reader)
                    mask0 = mask0 and 0x04.inv()
                }
                3 -> {
                    objectId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("objectId",
                        "objectId", reader)
                    mask0 = mask0 and 0x08.inv()
                }
                4 -> {
                    // thumbImage accepts null, and a null still counts as present in the mask.
                    thumbImage = nullableImageAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 has exactly the low five bits cleared, meaning all five fields were read, so
        // each cast to String is safe.
        return if (mask0 == 0xffffffe0.toInt()) {
            // All parameters with defaults are provided, it's efficient to call the
            // constructor directly
            CoopImage(
                s3Url = s3Url as String,
                cdnUrl = cdnUrl as String,
                url = url as String,
                objectId = objectId as String,
                thumbImage = thumbImage
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<CoopImage> = this.constructorRef ?:
                    CoopImage::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, String::class.java,
                        Image::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // Bits still set in mask0 tell the defaults constructor which arguments to replace
            // with defaults, so the nulls passed for missing fields are ignored; the trailing null
            // fills the marker parameter.
            localConstructor.newInstance(
                s3Url,
                cdnUrl,
                url,
                objectId,
                thumbImage,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CoopImage?) {
        if (value_ == null) {
            // A null top-level value is rejected; callers must wrap the adapter with nullSafe to
            // write null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is written, even empty strings, so a round trip keeps all keys.
        writer.beginObject()
        writer.name("s3Url")
        stringAdapter.toJson(writer, value_.s3Url)
        writer.name("cdnUrl")
        stringAdapter.toJson(writer, value_.cdnUrl)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("objectId")
        stringAdapter.toJson(writer, value_.objectId)
        writer.name("thumbImage")
        nullableImageAdapter.toJson(writer, value_.thumbImage)
        writer.endObject()
    }
}
