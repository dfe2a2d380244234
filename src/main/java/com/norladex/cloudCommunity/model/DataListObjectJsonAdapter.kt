/*
 * Converts DataListObject to and from JSON with Moshi. fromJson starts from a default instance and
 * sets each known key it meets. toJson always writes all five keys in a fixed order. The field
 * adapters are looked up once from the Moshi instance at construction and reused on every call.
 */
package com.norladex.cloudCommunity.model

import com.norladex.cloudCommunity.model.villagePost.VillagePost
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** Moshi's adapter for DataListObject (a view-log entry), as its code generator would write it; absent keys keep the defaults. */
@Suppress("unused")
public class DataListObjectJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DataListObject>() {
    /**
     * The order of names fixes the index selectName returns: postId is 0 and region is 4, matching
     * the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("postId", "action", "at", "viewCount", "region")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "postId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "viewCount")

    private val regionAdapter: JsonAdapter<VillagePost.Region> = moshi.adapter(VillagePost.Region::class.java, emptySet(), "region")

    public override fun toString(): String = "GeneratedJsonAdapter(DataListObject)"

    public override fun fromJson(reader: JsonReader): DataListObject {
        val result = DataListObject()
        reader.beginObject()
        while (reader.hasNext()) {
            // -1 means the name is not in options; both the name and its value are skipped so the
            // reader stays in step with the object.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for any known key throws a JsonDataException naming that key, rather
                // than keeping the default.
                0 -> result.postId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("postId", "postId", reader)
                1 -> result.action = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action", "action", reader)
                2 -> result.at = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("at", "at", reader)
                3 -> result.viewCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("viewCount", "viewCount", reader)
                4 -> result.region = regionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("region", "region", reader)
            }
        }
        reader.endObject()
        return result
    }

    public override fun toJson(writer: JsonWriter, value_: DataListObject?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written even when it still holds its default, so the output always has
        // exactly five keys.
        writer.beginObject()
        writer.name("postId")
        stringAdapter.toJson(writer, value_.postId)
        writer.name("action")
        stringAdapter.toJson(writer, value_.action)
        writer.name("at")
        stringAdapter.toJson(writer, value_.at)
        writer.name("viewCount")
        intAdapter.toJson(writer, value_.viewCount)
        writer.name("region")
        regionAdapter.toJson(writer, value_.region)
        writer.endObject()
    }
}
