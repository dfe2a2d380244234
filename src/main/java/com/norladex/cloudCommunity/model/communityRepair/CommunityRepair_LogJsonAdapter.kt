/*
 * Reads and writes one CommunityRepair.Log for Moshi. fromJson collects note, time and state into
 * nullable locals while skipping unknown keys. Only after the whole object is read does it decide
 * what is required. toJson writes all three keys. The state goes through the same qualified
 * converter as CommunityRepair's state.
 */
package com.norladex.cloudCommunity.model.communityRepair

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Date

/**
 * The adapter Moshi looks up for @JsonClass(generateAdapter = true) CommunityRepair.Log: note and
 * time are required, a missing state reads as handling.
 */
class CommunityRepair_LogJsonAdapter(moshi: Moshi) : JsonAdapter<CommunityRepair.Log>() {
  private val options: JsonReader.Options = JsonReader.Options.of("note", "time", "state")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "note")

  private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(), "time")

  private val stateAdapter: JsonAdapter<CommunityRepairState> =
      moshi.adapter(CommunityRepairState::class.java, setOf(CommunityRepairStateConvert()), "state")

  override fun toJson(writer: JsonWriter, value_: CommunityRepair.Log?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("note")
    stringAdapter.toJson(writer, value_.note)
    writer.name("time")
    dateAdapter.toJson(writer, value_.time)
    writer.name("state")
    stateAdapter.toJson(writer, value_.state)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): CommunityRepair.Log? {
    // Null means "not seen yet"; a key whose JSON value is null leaves the same null, so it counts
    // as missing.
    var note: String? = null
    var time: Date? = null
    var state: CommunityRepairState? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> note = stringAdapter.fromJson(reader)
        1 -> time = dateAdapter.fromJson(reader)
        2 -> state = stateAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"note":"x","state":null} throws for the missing time; once a time is added, the
    // null state falls back to handling().
    return CommunityRepair.Log(
        note = note ?: throw JsonDataException("Required value 'note' missing at ${reader.path}"),
        time = time ?: throw JsonDataException("Required value 'time' missing at ${reader.path}"),
        state = state ?: CommunityRepairState.handling()
    )
  }

  override fun toString(): String = "GeneratedJsonAdapter(CommunityRepair.Log)"
}
