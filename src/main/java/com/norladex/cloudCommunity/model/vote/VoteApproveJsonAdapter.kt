/*
 * Converts VoteApprove to and from a one-key JSON object with Moshi. fromJson scans the object,
 * keeps the isApproved boolean, skips every other name and, after closing the object, requires
 * that the key was seen. toJson writes the single key through the same Boolean delegate, and it
 * rejects a null value.
 */
package com.norladex.cloudCommunity.model.vote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused", "CanBePrimaryConstructorProperty", "MemberVisibilityCanBePrivate")
public class VoteApproveJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VoteApprove>() {
    /**
     * isApproved is index 0, the only branch besides -1 in fromJson's when.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("isApproved")

    /**
     * The Boolean delegate comes from Moshi, so it parses JSON true and false; the null check in
     * fromJson catches a JSON null.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
            "isApproved")

    public override fun toString(): String = "GeneratedJsonAdapter(" +
            "VoteApprove" + ")"

    public override fun fromJson(reader: JsonReader): VoteApprove {
        // Boolean? distinguishes "not read yet" (null) from false, so a sent false is kept and not
        // taken as missing.
        var isApproved: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // "isApproved": null throws here; if the key appears twice, the last value
                    // wins.
                    isApproved = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("isApproved", "isApproved", reader)
                }
            }
        }
        reader.endObject()
        // An object without isApproved, such as {}, throws via Util.missingProperty instead of
        // defaulting to false.
        return VoteApprove(
                isApproved = isApproved ?: throw Util.missingProperty("isApproved", "isApproved",
                        reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: VoteApprove?) {
        // A null VoteApprove is refused; wrap the adapter in nullSafe to write JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isApproved")
        booleanAdapter.toJson(writer, value_.isApproved)
        writer.endObject()
    }
}
