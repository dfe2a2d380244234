/*
 * Converts PopupSetting to and from JSON with Moshi, using a list-of-Image adapter for images and
 * a nullable-string adapter for the three strings. fromJson tracks in a bitmask which keys
 * appeared. It then calls the plain constructor if all four appeared, or else a defaults-aware
 * constructor that it finds by reflection and caches, so absent keys take their declared defaults.
 * toJson writes all four keys in a fixed order.
 */
package com.norladex.cloudCommunity.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.norladex.cloudCommunity.model.image.Image
import java.lang.reflect.Constructor

class PopupSettingJsonAdapter(moshi: Moshi) : JsonAdapter<PopupSetting>() {
    /**
     * This key order sets the indexes that selectName returns, and the when branches in fromJson
     * match on those indexes.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "images", "promotionUrl",
            "promotionBtnStr", "submitBtnStr")

    private val listOfImageAdapter: JsonAdapter<List<Image>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Image::class.java),
                    emptySet(), "images")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "promotionUrl")

    @Volatile
    private var constructorRef: Constructor<PopupSetting>? = null

    override fun fromJson(reader: JsonReader): PopupSetting {
        var images: List<Image>? = null
        var promotionUrl: String? = null
        var promotionBtnStr: String? = null
        var submitBtnStr: String? = null
        // Every bit is set at the start, and each key read clears its own bit, so any of bits 0 to
        // 3 still set marks an absent property. For example, if only images and promotionUrl are
        // present the mask is 0xfffffffc, so the constructor path runs and both button strings
        // default to empty.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for images throws because the property is non-null, but a null
                    // for a string key below is kept and clears its bit, so it replaces the empty
                    // default.
                    images = listOfImageAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("images", "images", reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    promotionUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    promotionBtnStr = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    submitBtnStr = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields do not
                    // stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All four properties were present
        if (mask0 == 0xfffffff0.toInt()) {
            return PopupSetting(images!!, promotionUrl, promotionBtnStr, submitBtnStr)
        } else {
            val localConstructor = constructorRef ?:
            PopupSetting::class.java.getDeclaredConstructor(List::class.java, String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // The mask and the null marker tell the constructor which parameters to fill from
            // their defaults.
            return localConstructor.newInstance(images, promotionUrl, promotionBtnStr,
                    submitBtnStr, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: PopupSetting?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("images")
        listOfImageAdapter.toJson(writer, value.images)
        writer.name("promotionUrl")
        nullableStringAdapter.toJson(writer, value.promotionUrl)
        writer.name("promotionBtnStr")
        nullableStringAdapter.toJson(writer, value.promotionBtnStr)
        writer.name("submitBtnStr")
        nullableStringAdapter.toJson(writer, value.submitBtnStr)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PopupSetting)"
    }
}
