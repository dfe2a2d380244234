/*
 * Converts VillagePost.Author to and from a JSON object with Moshi, using four string keys and one
 * Image key. fromJson walks the object's names, matches each against options by index and keeps
 * values in nullable locals; only after endObject does it build the Author, failing if any key was
 * never seen. toJson writes all five keys in a fixed order. Both directions go through the same
 * two delegate adapters, fetched once from the Moshi instance when the adapter is built.
 */
package com.norladex.cloudCommunity.model.villagePost

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.norladex.cloudCommunity.model.image.Image

@Suppress("unused", "CanBePrimaryConstructorProperty", "MemberVisibilityCanBePrivate")
public class VillagePost_AuthorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VillagePost.Author>() {
    /**
     * The position of each name here is the index that selectName returns, so the when branches 0
     * to 4 depend on this order; reordering one without the other would put values into the wrong
     * fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("nickname", "fullname",
            "objectId", "fullContactAddress", "portraitImage")

    /**
     * One String adapter is reused for all four string keys, so it is requested once even though
     * it is named after nickname.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "nickname")

    private val imageAdapter: JsonAdapter<Image> = moshi.adapter(Image::class.java, emptySet(),
            "portraitImage")

    public override fun toString(): String = "GeneratedJsonAdapter(" +
            "VillagePost.Author" + ")"

    public override fun fromJson(reader: JsonReader): VillagePost.Author {
        // Null here means the key has not been read yet; the check after the loop turns a
        // still-null local into a missing-property error.
        var nickname: String? = null
        var fullname: String? = null
        var objectId: String? = null
        var fullContactAddress: String? = null
        var portraitImage: Image? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any name not listed, such
            // as an extra "avatarUrl" key.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be skipped as well as the name, or the reader would be left
                    // on the unknown key's value instead of the next name.
                    reader.skipValue()
                }
                0 -> {
                    // A key that is present but null, such as "nickname": null, fails here at
                    // once; a key that appears twice keeps its last value.
                    nickname = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("nickname", "nickname", reader)
                }
                1 -> {
                    fullname = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("fullname", "fullname", reader)
                }
                2 -> {
                    objectId = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("objectId", "objectId", reader)
                }
                3 -> {
                    fullContactAddress = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("fullContactAddress", "fullContactAddress", reader)
                }
                4 -> {
                    portraitImage = imageAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("portraitImage", "portraitImage", reader)
                }
            }
        }
        // endObject consumes the closing brace, so the reader ends up just past this object for
        // any enclosing adapter.
        reader.endObject()
        // A key that was never seen leaves its local null; for example, JSON lacking portraitImage
        // reaches this point and throws via Util.missingProperty instead of building a partial
        // Author.
        return VillagePost.Author(
                nickname = nickname ?: throw Util.missingProperty("nickname", "nickname",
                        reader),
                fullname = fullname ?: throw Util.missingProperty("fullname", "fullname",
                        reader),
                objectId = objectId ?: throw Util.missingProperty("objectId", "objectId",
                        reader),
                fullContactAddress = fullContactAddress ?: throw Util.missingProperty("fullContactAddress",
                        "fullContactAddress", reader),
                portraitImage = portraitImage ?: throw Util.missingProperty("portraitImage", "portraitImage",
                        reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: VillagePost.Author?) {
        // A null Author is refused rather than written as JSON null; the message names nullSafe as
        // the wrapper that handles nulls.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key that fromJson requires is written, each through the same delegate used for
        // reading, so fromJson can read this output back.
        writer.beginObject()
        writer.name("nickname")
        stringAdapter.toJson(writer, value_.nickname)
        writer.name("fullname")
        stringAdapter.toJson(writer, value_.fullname)
        writer.name("objectId")
        stringAdapter.toJson(writer, value_.objectId)
        writer.name("fullContactAddress")
        stringAdapter.toJson(writer, value_.fullContactAddress)
        writer.name("portraitImage")
        imageAdapter.toJson(writer, value_.portraitImage)
        writer.endObject()
    }
}
