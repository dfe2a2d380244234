/*
 * Converts GetOneVillagePostResponse to and from a JSON object with one required post key, whose
 * value Moshi's VillagePost adapter reads and writes. Keys other than post are skipped. A null
 * post fails at once, and an absent one fails after endObject.
 */
package com.norladex.cloudCommunity.model.villagePost

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetOneVillagePostResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetOneVillagePostResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("post")

  private val villagePostAdapter: JsonAdapter<VillagePost> =
      moshi.adapter(VillagePost::class.java, emptySet(), "post")

  /**
   * 47 = "GeneratedJsonAdapter(" (21) + "GetOneVillagePostResponse" (25) + ")" (1).
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("GetOneVillagePostResponse").append(')')
  }

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): GetOneVillagePostResponse {
    reader.beginObject()
    var post: VillagePost? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A later duplicate post key replaces an earlier one.
          post = villagePostAdapter.fromJson(reader) ?: throw Util.unexpectedNull("post", "post",
              reader)
        }
        -1 -> {
          // selectName returned -1 without consuming the name, so both the name and its value are
          // skipped here.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetOneVillagePostResponse(
        post = post ?: throw Util.missingProperty("post", "post", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value: GetOneVillagePostResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("post")
    villagePostAdapter.toJson(writer, value.post)
    writer.endObject()
  }
}
