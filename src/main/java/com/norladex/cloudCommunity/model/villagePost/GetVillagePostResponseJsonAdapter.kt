/*
 * Reads and writes GetVillagePostResponse as a JSON object with "list" and "query" keys, using a
 * List<VillagePost> adapter and an Address adapter fetched from Moshi in the constructor. fromJson
 * stores each known value in a local and skips unknown keys. After endObject it builds the
 * response and throws if either key never appeared. toJson always writes both keys, list first and
 * then query.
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
 * GetVillagePostResponse Json Adapter
 * </summary>
 */
class GetVillagePostResponseJsonAdapter : JsonAdapter<GetVillagePostResponse?> {
    /**
     * selectName returns 0 for "list", 1 for "query" and -1 for any name not listed here.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("list", "query")

    private val listOfVillagePostAdapter: JsonAdapter<List<VillagePost>?>

    private val addressAdapter: JsonAdapter<Address>

    constructor(moshi: Moshi) : super() {
        listOfVillagePostAdapter = moshi.adapter<List<VillagePost>?>(Types.newParameterizedType(List::class.java, VillagePost::class.java), emptySet(), "list")

        addressAdapter = moshi.adapter(Address::class.java, emptySet(), "query")
    }

    override fun toString(): String {
        return StringBuilder(44).append("GeneratedJsonAdapter(").append("GetVillagePostResponse").append(')').toString()
    }

    override fun fromJson(reader: JsonReader): GetVillagePostResponse {
        var list: List<VillagePost>? = null
        var query: Address? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A repeated "list" key overwrites the earlier value, while an explicit null
                    // throws instead of leaving it unset.
                    list = listOfVillagePostAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list", "list", reader)
                }
                1 -> {
                    query = addressAdapter.fromJson(reader) ?: throw Util.unexpectedNull("query", "query", reader)
                }
                -1 -> {
                    // skipName comes first, so that skipValue then consumes the unknown key's
                    // whole value, however deeply nested.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both checks run only after the full object is read, so when both keys are missing the
        // error names "list".
        return GetVillagePostResponse(
            list ?: throw Util.missingProperty("list", "list", reader),
            query ?: throw Util.missingProperty("query", "query", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetVillagePostResponse?) {
        // This adapter cannot write a null response itself; the message points callers to
        // nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listOfVillagePostAdapter.toJson(writer, value_.list)
        writer.name("query")
        addressAdapter.toJson(writer, value_.query)
        writer.endObject()
    }
}
