/*
 * Maps a JSON object whose only recognised key is "villagePost" to and from
 * UpdateVillagePostResponse, passing the post itself to a VillagePost adapter fetched from Moshi
 * in the constructor. Reading ignores other keys and rejects an explicit null. It fails after the
 * object ends if the key never appeared. Writing always emits exactly that one key.
 */
package com.norladex.cloudCommunity.model.villagePost

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * <summary>
 * UpdateVillagePostResponse Json Adapter
 * </summary>
 */
class UpdateVillagePostResponseJsonAdapter : JsonAdapter<UpdateVillagePostResponse?> {
    private val options: JsonReader.Options = JsonReader.Options.of("villagePost")

    private val villagePostAdapter: JsonAdapter<VillagePost>

    constructor(moshi: Moshi) : super() {
        villagePostAdapter = moshi.adapter(VillagePost::class.java, emptySet(), "villagePost")
    }

    override fun toString(): String {
        // 47 is the exact length of "GeneratedJsonAdapter(UpdateVillagePostResponse)", counted as
        // 21 + 25 + 1.
        return StringBuilder(47).append("GeneratedJsonAdapter(").append("UpdateVillagePostResponse").append(')').toString()
    }

    override fun fromJson(reader: JsonReader): UpdateVillagePostResponse {
        var villagePost: VillagePost? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // If the key appears twice, the later post replaces the earlier one.
                    villagePost = villagePostAdapter.fromJson(reader) ?: throw Util.unexpectedNull("villagePost", "villagePost", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UpdateVillagePostResponse(villagePost ?: throw Util.missingProperty("villagePost", "villagePost", reader))
    }

    override fun toJson(writer: JsonWriter, value_: UpdateVillagePostResponse?) {
        // This adapter cannot write null itself; the message points to nullSafe for that case.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("villagePost")
        villagePostAdapter.toJson(writer, value_.villagePost)
        writer.endObject()
    }
}
