/*
 * Converts VoteQuestionAndRecords to and from JSON objects with Moshi, using per-type delegate
 * adapters that are built once in the constructor. fromJson matches each key against a prebuilt
 * name table, stores the value in a local, and clears one mask bit for each key it sees. When the
 * object ends, a fully cleared mask sends the values to the plain constructor. Otherwise a cached
 * reflective constructor receives the mask, so absent properties take their defaults. toJson
 * writes all eleven properties back under the same key names, so its output read back in reaches
 * the all-present path.
 */
package com.norladex.cloudCommunity.vote.domain.enitity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VoteQuestionAndRecordsJsonAdapter(moshi: Moshi) :
  JsonAdapter<VoteQuestionAndRecords>() {
  /**
   * The position of each name is the index selectName returns, the when branch in fromJson, and
   * the bit that branch clears (index i clears 1 shl i), so reordering means changing all three
   * together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_id", "objectId",
      "vote", "totalVotedCount", "options", "hasVoted", "title", "description", "selectType",
      "computedTotalCount", "computedHighestCount")

  /**
   * One String delegate serves all six string properties.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "totalVotedCount")

  private val listOfOptionsAdapter: JsonAdapter<List<Options>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Options::class.java),
      emptySet(), "options")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "hasVoted")

  /**
   * Cached on first use of the defaults path; concurrent first calls may each look it up and store
   * it, and the stored results are equivalent.
   */
  @Volatile
  private var constructorRef: Constructor<VoteQuestionAndRecords>? = null

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("VoteQuestionAndRecords").append(')') }

  override fun fromJson(reader: JsonReader): VoteQuestionAndRecords {
    var id: String? = null
    var objectId: String? = null
    var vote: String? = null
    // These start at primitive defaults rather than null because on the reflective path absent Int
    // and Boolean values are still passed to primitive parameters; the mask decides whether such a
    // value is replaced by the property's default.
    var totalVotedCount: Int? = 0
    var options: List<Options>? = null
    var hasVoted: Boolean? = false
    var title: String? = null
    var description: String? = null
    var selectType: String? = null
    var computedTotalCount: Int? = 0
    var computedHighestCount: Int? = 0
    // All 32 bits start set, and each key read clears its own bit, so afterwards the low eleven
    // bits record which keys were absent.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown keys are skipped along with their values rather than causing a failure.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null is rejected for every key, while a repeated key simply
          // overwrites the earlier value and leaves its bit already cleared.
          id = this.stringAdapter.fromJson(reader)
          if (id == null) {
              throw Util.unexpectedNull("id", "_id", reader) }
          // For key 0 this clears bit 0, so -1 becomes 0xfffffffe.
          mask = mask and (0xffffffff.toInt() xor 0x00000001)
        }
        1 -> {
          objectId = this.stringAdapter.fromJson(reader)
          if (objectId == null) {
              throw Util.unexpectedNull("objectId", "objectId", reader) }
          mask = mask and (0xffffffff.toInt() xor 0x00000002)
        }
        2 -> {
          vote = this.stringAdapter.fromJson(reader)
          if (vote == null) {
              throw Util.unexpectedNull("vote", "vote", reader) }
          mask = mask and (0xffffffff.toInt() xor 0x00000004)
        }
        3 -> {
          totalVotedCount = this.intAdapter.fromJson(reader)
          if (totalVotedCount == null) {
              throw Util.unexpectedNull("totalVotedCount",
                  "totalVotedCount", reader) }
          mask = mask and (0xffffffff.toInt() xor 0x00000008)
        }
        4 -> {
          options = this.listOfOptionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "options_", "options", reader)
          mask = mask and (0xffffffff.toInt() xor 0x00000010)
        }
        5 -> {
          hasVoted = this.booleanAdapter.fromJson(reader)
          if (hasVoted == null) {
              throw Util.unexpectedNull("hasVoted", "hasVoted",
                  reader) }
          mask = mask and (0xffffffff.toInt() xor 0x00000020)
        }
        6 -> {
          title = this.stringAdapter.fromJson(reader)
          if (title == null) {
              throw Util.unexpectedNull("title", "title", reader) }
          mask = mask and (0xffffffff.toInt() xor 0x00000040)
        }
        7 -> {
          description = this.stringAdapter.fromJson(reader)
          if (description == null) {
              throw Util.unexpectedNull("description", "description",
                  reader) }
          mask = mask and (0xffffffff.toInt() xor 0x00000080)
        }
        8 -> {
          selectType = this.stringAdapter.fromJson(reader)
          if (selectType == null) {
              throw Util.unexpectedNull("selectType", "selectType",
                  reader) }
          mask = mask and (0xffffffff.toInt() xor 0x00000100)
        }
        9 -> {
          computedTotalCount = this.intAdapter.fromJson(reader)
          if (computedTotalCount == null) {
              throw Util.unexpectedNull("computedTotalCount",
                  "computedTotalCount", reader)
          }
          mask = mask and (0xffffffff.toInt() xor 0x00000200)
        }
        10 -> {
          computedHighestCount = this.intAdapter.fromJson(reader)
          if (computedHighestCount == null) {
              throw Util.unexpectedNull("computedHighestCount",
              "computedHighestCount", reader) }
          mask = mask and (0xffffffff.toInt() xor 0x00000400)
        }
      }
    }
    reader.endObject()
    // Only the top 21 bits remain set when all eleven keys appeared; e.g. if only "vote" is
    // missing, bit 2 stays set, mask is 0xfffff804, and the else path runs.
    if (mask == 0xfffff800.toInt()) {
      // All parameters present - invoke the constructor
      return VoteQuestionAndRecords(
        id as String,
        objectId as String,
        vote as String,
        totalVotedCount!!,
        options as List<Options>,
        hasVoted!!,
        title as String,
        description as String,
        selectType as String,
        computedTotalCount!!,
        computedHighestCount!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<VoteQuestionAndRecords> = this.constructorRef ?:
          VoteQuestionAndRecords::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          List::class.java, Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // The mask is passed right after the eleven values, followed by a null marker, matching the
      // parameter list looked up above.
      return localConstructor.newInstance(
        id,
        objectId,
        vote,
        totalVotedCount,
        options,
        hasVoted,
        title,
        description,
        selectType,
        computedTotalCount,
        computedHighestCount,
        mask,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: VoteQuestionAndRecords?) {
    // Null values are refused here; nullable handling has to come from wrapping the adapter.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order and spelling as the read table, and every property is
    // written, so no key is ever omitted.
    writer.beginObject()
    writer.name("_id")
    this.stringAdapter.toJson(writer, value.id)
    writer.name("objectId")
    this.stringAdapter.toJson(writer, value.objectId)
    writer.name("vote")
    this.stringAdapter.toJson(writer, value.vote)
    writer.name("totalVotedCount")
    this.intAdapter.toJson(writer, value.totalVotedCount)
    writer.name("options")
    this.listOfOptionsAdapter.toJson(writer, value.options)
    writer.name("hasVoted")
    this.booleanAdapter.toJson(writer, value.hasVoted)
    writer.name("title")
    this.stringAdapter.toJson(writer, value.title)
    writer.name("description")
    this.stringAdapter.toJson(writer, value.description)
    writer.name("selectType")
    this.stringAdapter.toJson(writer, value.selectType)
    writer.name("computedTotalCount")
    this.intAdapter.toJson(writer, value.computedTotalCount)
    writer.name("computedHighestCount")
    this.intAdapter.toJson(writer, value.computedHighestCount)
    writer.endObject()
  }
}
