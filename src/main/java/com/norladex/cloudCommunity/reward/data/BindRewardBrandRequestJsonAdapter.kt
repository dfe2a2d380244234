/*
 * Converts a BindRewardBrandRequest to and from a JSON object whose keys familyId,
 * paymentRewardBrandId and phone are all strings. fromJson reads the object key by key into three
 * nullable locals. It builds the request only after endObject, so any missing key fails there.
 * toJson writes the same three keys in a fixed order, and one string adapter from the given Moshi
 * instance serves all three fields.
 */
package com.norladex.cloudCommunity.reward.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BindRewardBrandRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BindRewardBrandRequest>() {
    /**
     * The order here matters: selectName returns the index of the matched key, so 0, 1 and 2 in
     * fromJson stand for familyId, paymentRewardBrandId and phone.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("familyId",
            "paymentRewardBrandId", "phone")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "familyId")

    @Suppress("UNCHECKED_CAST", "DEPRECATION_ERROR")
    override fun fromJson(reader: JsonReader): BindRewardBrandRequest {
        var familyId: String? = null
        var paymentRewardBrandId: String? = null
        var phone: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key repeats, the later value overwrites the earlier one, and a JSON null for a
            // known key throws at once. For an unknown key selectName returns -1 without consuming
            // the name, so both the name and its value are skipped.
            when (reader.selectName(options)) {
                0 -> familyId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("familyId",
                    "familyId", reader)
                1 -> paymentRewardBrandId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "paymentRewardBrandId", "paymentRewardBrandId", reader)
                2 -> phone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phone", "phone", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BindRewardBrandRequest(
            familyId = familyId ?: throw Util.missingProperty("familyId", "familyId", reader),
            paymentRewardBrandId = paymentRewardBrandId ?: throw Util.missingProperty("paymentRewardBrandId", "paymentRewardBrandId", reader),
            phone = phone ?: throw Util.missingProperty("phone", "phone", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: BindRewardBrandRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("familyId")
        stringAdapter.toJson(writer, value_.familyId)
        writer.name("paymentRewardBrandId")
        stringAdapter.toJson(writer, value_.paymentRewardBrandId)
        writer.name("phone")
        stringAdapter.toJson(writer, value_.phone)
        writer.endObject()
    }

    /**
     * The capacity of 44 is the exact length of GeneratedJsonAdapter(BindRewardBrandRequest), made
     * of 21 + 22 + 1 characters.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("BindRewardBrandRequest").append(')')
    }
}
