/*
 * Converts between JSON objects with a single "list" key and GetVillageListResponse, passing the
 * elements to a List<Address> adapter that Moshi supplies once, in the constructor. fromJson
 * matches each name against options, keeps the last "list" value it meets and skips every other
 * key with its value. It builds the response only after endObject, so a missing key fails after
 * the whole object has been read. toJson writes the same one-key shape back.
 */
package com.norladex.cloudCommunity.model.villagePost

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * <summary>
 * GetVillageListResponse Json Adapter
 * </summary>
 */
class GetVillageListResponseJsonAdapter : JsonAdapter<GetVillageListResponse?> {
    /**
     * selectName returns index 0 for "list" and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("list")

    private val listOfAddressAdapter: JsonAdapter<List<Address>?>

    constructor(moshi: Moshi) : super() {
        listOfAddressAdapter = moshi.adapter<List<Address>?>(Types.newParameterizedType(List::class.java, Address::class.java), emptySet(), "list")
    }

    override fun toString(): String {
        // Capacity 44 is the exact length of "GeneratedJsonAdapter(GetVillageListResponse)",
        // counted as 21 + 22 + 1.
        return StringBuilder(44).append("GeneratedJsonAdapter(").append("GetVillageListResponse").append(')').toString()
    }

    override fun fromJson(reader: JsonReader): GetVillageListResponse {
        var list: List<Address>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for "list" throws here; it is not treated as an absent
                    // key.
                    list = listOfAddressAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list", "list", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return GetVillageListResponse(list ?: throw Util.missingProperty("list", "list", reader))
    }

    override fun toJson(writer: JsonWriter, value_: GetVillageListResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listOfAddressAdapter.toJson(writer, value_.list)
        writer.endObject()
    }
}
