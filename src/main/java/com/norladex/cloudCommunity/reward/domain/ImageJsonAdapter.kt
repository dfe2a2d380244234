/*
 * Converts `Image` values to and from JSON objects through Moshi. `fromJson` matches each key
 * against a fixed option list and hands the value to a shared String adapter or a nullable
 * `BaseImage` adapter. A bitmask records which of the three string fields were read. When all
 * three were read, the plain constructor is called; otherwise a reflectively found defaults
 * constructor, cached after first use, fills in the rest. `toJson` writes all four keys in a fixed
 * order.
 */
package com.norladex.cloudCommunity.reward.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ImageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Image>() {

    /**
     * Filled lazily on the first partial object; two threads racing both resolve and store the
     * same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<Image>? = null

    /**
     * `selectName` returns the index in this list, so the order must match the `when` branches
     * below, and -1 means an unknown key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "objectId", "cdnUrl", "url", "thumbImage"
    )

    /**
     * One adapter serves all three string keys.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "objectId"
    )

    private val nullableBaseImageAdapter: JsonAdapter<BaseImage?> = moshi.adapter(
        BaseImage::class.java,
        emptySet(), "thumbImage"
    )

    override fun toString(): String = "GeneratedJsonAdapter(Image)"

    override fun fromJson(reader: JsonReader): Image {
        var objectId: String? = null
        var cdnUrl: String? = null
        var url: String? = null
        var thumbImage: BaseImage? = null
        // A cleared bit marks a defaulted parameter that was read from the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null on a string field throws rather than falling back to a
                    // default; only an absent key does that.
                    objectId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("objectId", "objectId", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    cdnUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cdnUrl", "cdnUrl", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                // `thumbImage` has no mask bit, so a null value and a missing key both leave it
                // null.
                3 -> thumbImage = nullableBaseImageAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are consumed with their values so extra payload fields don't
                    // fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Bits 0 to 2 cleared means every string field arrived: -1 with the low three bits cleared
        // is -8, so the casts below cannot fail.
        if (mask0 == -8) {
            return Image(
                objectId = objectId as String,
                cdnUrl = cdnUrl as String,
                url = url as String,
                thumbImage = thumbImage
            )
        }
        // Some defaulted parameters are absent: use the synthetic defaults constructor
        val localConstructor: Constructor<Image> = this.constructorRef ?: Image::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, String::class.java, BaseImage::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // Absent fields go in as null with their bit still set, so the constructor uses their
        // defaults. With only `objectId` and `url` read, mask0 is -6 and only `cdnUrl` is
        // defaulted. The trailing null fills the marker parameter.
        return localConstructor.newInstance(objectId, cdnUrl, url, thumbImage, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: Image?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("objectId")
        stringAdapter.toJson(writer, value.objectId)
        writer.name("cdnUrl")
        stringAdapter.toJson(writer, value.cdnUrl)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("thumbImage")
        nullableBaseImageAdapter.toJson(writer, value.thumbImage)
        writer.endObject()
    }
}
