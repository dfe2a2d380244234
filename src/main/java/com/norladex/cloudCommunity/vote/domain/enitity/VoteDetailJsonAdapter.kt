/*
 * Converts VoteDetail objects to and from JSON objects with Moshi, using four delegate adapters
 * for strings, booleans, dates and lists of VoteQuestionAndRecords. fromJson records in a bitmask
 * which of the twelve keys appeared. It builds through the ordinary constructor when all keys are
 * present, and otherwise through a cached reflective constructor that applies defaults. toJson
 * writes all twelve keys back in the same order.
 */
package com.norladex.cloudCommunity.vote.domain.enitity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

public class VoteDetailJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<VoteDetail>() {
  /**
   * Position in this list is the index selectName returns, the when branch taken and the mask bit
   * cleared, so reordering names means changing all three together; the JSON key "_id" feeds the
   * id property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("objectId", "_id", "title", "content",
      "community", "disabled", "startTime", "endTime", "hasVoted", "allowMultipleVotes",
      "status", "voteQuestionAndRecords")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "objectId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "disabled")

  private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
      "startTime")

  /**
   * Built with a parameterized List type so that each element goes through whatever
   * VoteQuestionAndRecords adapter the Moshi instance supplies.
   */
  private val listOfVoteQuestionAndRecordsAdapter: JsonAdapter<List<VoteQuestionAndRecords>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, VoteQuestionAndRecords::class.java),
      emptySet(), "voteQuestionAndRecords")

  /**
   * Holds the reflective constructor after the first read with missing keys; volatile so a value
   * stored by one thread is seen by others, and a concurrent second lookup only replaces it with
   * an equivalent constructor.
   */
  @Volatile
  private var constructorRef: Constructor<VoteDetail>? = null

  /**
   * Unknown keys are skipped, a JSON null for any known key raises an error naming both property
   * and key, and a key seen twice keeps its later value.
   */
  override fun fromJson(reader: JsonReader): VoteDetail {
    reader.beginObject()
    var objectId: String? = null
    var id: String? = null
    var title: String? = null
    var content: String? = null
    var community: String? = null
    // Starts as false rather than null because the reflective constructor takes a primitive
    // boolean; if the key is absent this placeholder is passed but ignored, since its mask bit
    // stays set.
    var disabled: Boolean? = false
    var startTime: Date? = null
    var endTime: Date? = null
    var hasVoted: Boolean? = false
    var allowMultipleVotes: Boolean? = false
    var status: String? = null
    var voteQuestionAndRecords: List<VoteQuestionAndRecords>? = null
    // All bits set; each recognised key clears bit i for its index, so any set bit among the low
    // twelve marks a key that never appeared.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The whole value, nested objects included, must be consumed to leave the reader on the
          // next key.
          reader.skipValue()
        }
        0 -> {
          objectId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("objectId",
              "objectId", reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "_id",
              reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
              "title", reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
              "content", reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          community = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("community",
              "community", reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          disabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("disabled",
              "disabled", reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          startTime = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startTime",
              "startTime", reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        7 -> {
          endTime = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endTime",
              "endTime", reader)
          mask0 = mask0 and (1 shl 7).inv()
        }
        8 -> {
          hasVoted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasVoted",
              "hasVoted", reader)
          mask0 = mask0 and (1 shl 8).inv()
        }
        9 -> {
          allowMultipleVotes = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("allowMultipleVotes", "allowMultipleVotes", reader)
          mask0 = mask0 and (1 shl 9).inv()
        }
        10 -> {
          status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
              "status", reader)
          mask0 = mask0 and (1 shl 10).inv()
        }
        11 -> {
          voteQuestionAndRecords = listOfVoteQuestionAndRecordsAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("voteQuestionAndRecords", "voteQuestionAndRecords", reader)
          mask0 = mask0 and (1 shl 11).inv()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // All twelve properties were present in the JSON.
    if (mask0 == 0xfffff000.toInt()) {
      // Every variable was assigned a non-null value by its own branch, so these casts and
      // non-null assertions cannot fail here.
      return VoteDetail(
        objectId = objectId as String,
        id = id as String,
        title = title as String,
        content = content as String,
        community = community as String,
        disabled = disabled!!,
        startTime = startTime as Date,
        endTime = endTime as Date,
        hasVoted = hasVoted!!,
        allowMultipleVotes = allowMultipleVotes!!,
        status = status as String,
        voteQuestionAndRecords = voteQuestionAndRecords as List<VoteQuestionAndRecords>
      )
    } else {
      // Example: if only "status" (index 10) is missing, mask0 is 0xfffff400; bit 10 stays set, so
      // this constructor variant uses the declared default for status and ignores the null passed
      // for it. The listed parameter types must match VoteDetail's constructor exactly or the
      // lookup throws.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          VoteDetail::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
              Date::class.java, Date::class.java, Boolean::class.javaPrimitiveType,
              Boolean::class.javaPrimitiveType, String::class.java, List::class.java,
              Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The last two arguments, the mask and a null marker, line up with Integer.TYPE and the
      // marker class in the lookup above.
      return localConstructor.newInstance(
          objectId,
          id,
          title,
          content,
          community,
          disabled,
          startTime,
          endTime,
          hasVoted,
          allowMultipleVotes,
          status,
          voteQuestionAndRecords,
          mask0,
          null
      )
    }
  }

  /**
   * A null value is rejected with an exception instead of being written as JSON null; id is
   * written under the "_id" key so the output reads back through fromJson.
   */
  override fun toJson(writer: JsonWriter, value_: VoteDetail?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("objectId")
    stringAdapter.toJson(writer, value_.objectId)
    writer.name("_id")
    stringAdapter.toJson(writer, value_.id)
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
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.name("voteQuestionAndRecords")
    listOfVoteQuestionAndRecordsAdapter.toJson(writer, value_.voteQuestionAndRecords)
    writer.endObject()
  }

  /**
   * Capacity 32 equals the result's length: 21 characters of prefix, 10 for the class name and 1
   * for the closing parenthesis.
   */
  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("VoteDetail").append(')') }
}
