/*
 * Reads and writes CommunityRepair for Moshi. fromJson seeds seven locals from a freshly built
 * CommunityRepair, overwrites those whose keys appear with a non-null value, and builds the result
 * with the primary constructor. toJson writes every property in the same order as options. Nested
 * values go through adapters looked up once at construction: list adapters for images and logs,
 * and a qualified adapter for the state.
 */
package com.norladex.cloudCommunity.model.communityRepair

import com.norladex.cloudCommunity.model.image.Image
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.util.Date

/**
 * The adapter Moshi looks up for @JsonClass(generateAdapter = true) CommunityRepair: missing keys
 * keep the class's defaults, the state goes through the @CommunityRepairStateConvert converter.
 */
class CommunityRepairJsonAdapter(moshi: Moshi) : JsonAdapter<CommunityRepair>() {
  private val options: JsonReader.Options = JsonReader.Options.of("images", "content",
      "createdAt", "state", "logs", "expand", "objectId")

  /**
   * Types.newParameterizedType builds the List<Image> type, so Moshi returns a list adapter that
   * reads each element with Image's adapter.
   */
  private val imagesAdapter: JsonAdapter<List<Image>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Image::class.java), emptySet(), "images")

  /**
   * One String adapter serves both content and objectId; the name argument only labels lookup
   * errors.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "content")

  private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(), "createdAt")

  private val stateAdapter: JsonAdapter<CommunityRepairState> =
      moshi.adapter(CommunityRepairState::class.java, setOf(CommunityRepairStateConvert()), "state")

  private val logsAdapter: JsonAdapter<List<CommunityRepair.Log>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CommunityRepair.Log::class.java), emptySet(), "logs")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "expand")

  override fun toJson(writer: JsonWriter, value_: CommunityRepair?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("images")
    imagesAdapter.toJson(writer, value_.images)
    writer.name("content")
    stringAdapter.toJson(writer, value_.content)
    writer.name("createdAt")
    dateAdapter.toJson(writer, value_.createdAt)
    writer.name("state")
    stateAdapter.toJson(writer, value_.state)
    writer.name("logs")
    logsAdapter.toJson(writer, value_.logs)
    writer.name("expand")
    booleanAdapter.toJson(writer, value_.expand)
    writer.name("objectId")
    stringAdapter.toJson(writer, value_.objectId)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): CommunityRepair? {
    // A default instance supplies each field's starting value, so the defaults stay defined only
    // on the class.
    val defaults = CommunityRepair()
    var images = defaults.images
    var content = defaults.content
    var createdAt = defaults.createdAt
    var state = defaults.state
    var logs = defaults.logs
    var expand = defaults.expand
    var objectId = defaults.objectId
    reader.beginObject()
    while (reader.hasNext()) {
      // A JSON null keeps the default, as a missing key does.
      when (reader.selectName(options)) {
        0 -> images = imagesAdapter.fromJson(reader) ?: images
        1 -> content = stringAdapter.fromJson(reader) ?: content
        2 -> createdAt = dateAdapter.fromJson(reader) ?: createdAt
        3 -> state = stateAdapter.fromJson(reader) ?: state
        4 -> logs = logsAdapter.fromJson(reader) ?: logs
        5 -> expand = booleanAdapter.fromJson(reader) ?: expand
        6 -> objectId = stringAdapter.fromJson(reader) ?: objectId
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"content":"leak","expand":null} gives content "leak" and leaves every other field,
    // expand included, at its default.
    return CommunityRepair(images, content, createdAt, state, logs, expand, objectId)
  }

  override fun toString(): String = "GeneratedJsonAdapter(CommunityRepair)"
}
