/*
 * Converts Vote objects to and from JSON objects with Moshi, with string, boolean and date
 * delegate adapters doing the per-value work. fromJson tracks which of the nine keys appeared in a
 * bitmask; a complete object goes through the ordinary constructor, anything less through a cached
 * reflective constructor that applies defaults.
 */
package com.norladex.cloudCommunity.vote.domain.enitity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

public class VoteJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Vote>() {
  /**
   * Index in this list is the selectName result, the when branch and the mask bit, so all three
   * must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("objectId", "title", "content",
      "community", "disabled", "startTime", "endTime", "hasVoted", "allowMultipleVotes")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "objectId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "disabled")

  private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
      "startTime")

  /**
   * Filled on the first read that lacks a key and reused afterwards; volatile makes the stored
   * constructor visible across threads.
   */
  @Volatile
  private var constructorRef: Constructor<Vote>? = null

  /**
   * Unknown keys are skipped, a JSON null for a known key raises an error, and a repeated key
   * keeps its last value.
   */
  override fun fromJson(reader: JsonReader): Vote {
    reader.beginObject()
    var objectId: String? = null
    var title: String? = null
    var content: String? = null
    var community: String? = null
    // Placeholder for a primitive constructor parameter; ignored whenever the key is absent
    // because its mask bit stays set.
    var disabled: Boolean? = false
    var startTime: Date? = null
    var endTime: Date? = null
    var hasVoted: Boolean? = false
    var allowMultipleVotes: Boolean? = false
    // Bit i is cleared when the key at index i is read, so set low bits mark absent keys.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value, not just the name, keeps the reader aligned on the following key.
          reader.skipValue()
        }
        0 -> {
          objectId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("objectId",
              "objectId", reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
              "title", reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
              "content", reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          community = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("community",
              "community", reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          disabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("disabled",
              "disabled", reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          startTime = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startTime",
              "startTime", reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          endTime = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endTime",
              "endTime", reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        7 -> {
          hasVoted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasVoted",
              "hasVoted", reader)
          mask0 = mask0 and (1 shl 7).inv()
        }
        8 -> {
          allowMultipleVotes = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("allowMultipleVotes", "allowMultipleVotes", reader)
          mask0 = mask0 and (1 shl 8).inv()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // All nine properties were present in the JSON.
    if (mask0 == 0xfffffe00.toInt()) {
      return Vote(
        objectId = objectId as String,
        title = title as String,
        content = content as String,
        community = community as String,
        disabled = disabled!!,
        startTime = startTime as Date,
        endTime = endTime as Date,
        hasVoted = hasVoted!!,
        allowMultipleVotes = allowMultipleVotes!!
      )
    } else {
      // Example: JSON without "hasVoted" (7) and "allowMultipleVotes" (8) gives mask0 0xffffff80;
      // those two bits tell the constructor to use their declared defaults. Parameter types must
      // match Vote's constructor exactly or the lookup throws.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          Vote::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
              Date::class.java, Date::class.java, Boolean::class.javaPrimitiveType,
              Boolean::class.javaPrimitiveType, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // The mask and a null marker go last, matching Integer.TYPE and the marker class requested
      // above.
      return localConstructor.newInstance(
          objectId,
          title,
          content,
          community,
          disabled,
          startTime,
          endTime,
          hasVoted,
          allowMultipleVotes,
          mask0,
          null
      )
    }
  }

  /**
   * Always writes all nine keys in option order; a null value throws instead of producing JSON
   * null.
   */
  override fun toJson(writer: JsonWriter, value_: Vote?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("objectId")
    stringAdapter.toJson(writer, value_.objectId)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("content")
    stringAdapter.toJson(writer, value_.content)
    writer.name("community")
    stringAdapter.toJson(writer, value_.community)
    writer.name("disabled")
    booleanAdapter.toJson(writer, value_.disabled)
    writer.name("startTime")
    dateAdapter.toJson(writer, value_.startTime)
    writer.name("endTime")
    dateAdapter.toJson(writer, value_.endTime)
    writer.name("hasVoted")
    booleanAdapter.toJson(writer, value_.hasVoted)
    writer.name("allowMultipleVotes")
    booleanAdapter.toJson(writer, value_.allowMultipleVotes)
    writer.endObject()
  }

  /**
   * Capacity 26 is the exact length: 21 prefix characters, 4 for the name and 1 closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Vote").append(')') }
}
