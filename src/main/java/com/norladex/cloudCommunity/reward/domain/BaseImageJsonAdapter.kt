/*
 * Reads and writes BaseImage as a JSON object with the string keys objectId, cdnUrl and url.
 * fromJson loops over the object, puts each known key into a nullable local and skips unknown
 * keys. It constructs BaseImage only after endObject and throws if any of the three keys is
 * absent. toJson emits the same keys in the same order through one shared string adapter.
 */
package com.norladex.cloudCommunity.reward.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BaseImageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BaseImage>() {
    private val options: JsonReader.Options = JsonReader.Options.of("objectId", "cdnUrl", "url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "objectId")

    @Suppress("UNCHECKED_CAST", "DEPRECATION_ERROR")
    override fun fromJson(reader: JsonReader): BaseImage {
        var objectId: String? = null
        var cdnUrl: String? = null
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The values 0, 1 and 2 follow the order in options, and -1 marks an unknown key. For
            // an unknown key both the name and the value are skipped, because selectName leaves
            // the name unread. A JSON null for a known key throws immediately.
            when (reader.selectName(options)) {
                0 -> objectId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("objectId",
                    "objectId", reader)
                1 -> cdnUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cdnUrl", "cdnUrl",
                        reader)
                2 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BaseImage(
            objectId = objectId ?: throw Util.missingProperty("objectId", "objectId", reader),
            cdnUrl = cdnUrl ?: throw Util.missingProperty("cdnUrl", "cdnUrl", reader),
            url = url ?: throw Util.missingProperty("url", "url", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: BaseImage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("objectId")
        stringAdapter.toJson(writer, value_.objectId)
        writer.name("cdnUrl")
        stringAdapter.toJson(writer, value_.cdnUrl)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    /**
     * The capacity of 31 is 21 characters for GeneratedJsonAdapter(, 9 for BaseImage and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("BaseImage").append(')')
    }
}
