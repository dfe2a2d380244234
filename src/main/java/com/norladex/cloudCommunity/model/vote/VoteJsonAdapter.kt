/*
 * Converts Vote objects to and from JSON with Moshi, using nine keys that each match a Vote
 * property of the same name. fromJson walks the object's names through a fixed option table and
 * hands each value to a per-type adapter fetched once from the Moshi instance. It also clears one
 * bit of a mask for each key it sees. The mask then decides between calling Vote's constructor
 * directly, when every key was present, and a constructor found by reflection that fills the
 * absent ones with Vote's defaults. toJson writes every property back in the same fixed order.
 */
package com.norladex.cloudCommunity.model.vote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

class VoteJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Vote>() {
  /**
   * selectName returns indexes 0 to 8 in this order, and fromJson's when branches and mask bits
   * follow them, so reordering or inserting a key means shifting both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("objectId", "title", "content",
      "dueDate", "approvedCount", "disapprovedCount", "isVoted", "isDued", "isVoting")

  /**
   * One adapter per value type is shared by every property of that type, so title and content
   * reuse this one despite the objectId name passed in.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "objectId")

  private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
      "dueDate")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "approvedCount")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isVoted")

  @Volatile
  private var constructorRef: Constructor<Vote>? = null

  /**
   * The capacity of 26 is exactly the length of the text built.
   */
  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Vote").append(')') }

  override fun fromJson(reader: JsonReader): Vote {
    var objectId: String? = null
    var title: String? = null
    var content: String? = null
    var dueDate: Date? = null
    // Placeholders for keys that may be absent; a bit still set at the end makes the
    // defaults-aware constructor use the property's default instead.
    var approvedCount: Int? = 0
    var disapprovedCount: Int? = 0
    var isVoted: Boolean? = false
    var isDued: Boolean? = false
    var isVoting: Boolean? = false
    // Starts with all bits set; each key clears its own bit, from bit 0 for objectId up to bit 8
    // for isVoting. A key seen twice clears the same bit again, and the later value wins.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          objectId = stringAdapter.fromJson(reader)
          // A key present with a JSON null value raises Moshi's unexpected-null error, naming the
          // property and the reader's path, instead of falling back to a default.
          if (objectId == null) {
            throw Util.unexpectedNull("objectId", "objectId", reader)
          }
          // 0xfffffffe clears bit 0; the branches below clear bits 1 to 8 in turn with 0xfffffffd,
          // 0xfffffffb and so on.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          title = stringAdapter.fromJson(reader)
          if (title == null) {
            throw Util.unexpectedNull("title", "title", reader)
          }
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          content = stringAdapter.fromJson(reader)
          if (content == null) {
            throw Util.unexpectedNull("content", "content", reader)
          }
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          dueDate = dateAdapter.fromJson(reader)
          if (dueDate == null) {
            throw Util.unexpectedNull("dueDate", "dueDate", reader)
          }
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          approvedCount = intAdapter.fromJson(reader)
          if (approvedCount == null) {
            throw Util.unexpectedNull("approvedCount", "approvedCount", reader)
          }
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          disapprovedCount = intAdapter.fromJson(reader)
          if (disapprovedCount == null) {
            throw Util.unexpectedNull("disapprovedCount", "disapprovedCount", reader)
          }
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          isVoted = booleanAdapter.fromJson(reader)
          if (isVoted == null) {
            throw Util.unexpectedNull("isVoted", "isVoted", reader)
          }
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          isDued = booleanAdapter.fromJson(reader)
          if (isDued == null) {
            throw Util.unexpectedNull("isDued", "isDued", reader)
          }
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          isVoting = booleanAdapter.fromJson(reader)
          if (isVoting == null) {
            throw Util.unexpectedNull("isVoting", "isVoting", reader)
          }
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value after the name moves the reader past the whole ignored value,
          // nested objects or arrays included, before the next hasNext.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffe00 has bits 0 to 8 all cleared, meaning all nine keys were read, so every local is
    // non-null and none of the !! checks can fail.
    if (mask0 == 0xfffffe00.toInt()) {
      return Vote(
          objectId = objectId!!,
          title = title!!,
          content = content!!,
          dueDate = dueDate!!,
          approvedCount = approvedCount!!,
          disapprovedCount = disapprovedCount!!,
          isVoted = isVoted!!,
          isDued = isDued!!,
          isVoting = isVoting!!
      )
    } else {
      // For example, JSON with every key but isVoting leaves mask 0xffffff00 with bit 8 set, so
      // isVoting gets Vote's default rather than the false placeholder. The trailing Int type is
      // the mask slot, and the marker type completes the signature.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: Vote::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Date::class.java, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // Arguments follow the declared parameter order, then the mask, then null for the marker
      // parameter.
      return localConstructor.newInstance(
          objectId,
          title,
          content,
          dueDate,
          approvedCount,
          disapprovedCount,
          isVoted,
          isDued,
          isVoting,
          mask0,
          null
      )
    }
  }

  /**
   * Writes all nine keys even when a value equals its default; a null Vote is refused, so a caller
   * that needs null output must use nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: Vote?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("objectId")
    stringAdapter.toJson(writer, value.objectId)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("content")
    stringAdapter.toJson(writer, value.content)
    writer.name("dueDate")
    dateAdapter.toJson(writer, value.dueDate)
    writer.name("approvedCount")
    intAdapter.toJson(writer, value.approvedCount)
    writer.name("disapprovedCount")
    intAdapter.toJson(writer, value.disapprovedCount)
    writer.name("isVoted")
    booleanAdapter.toJson(writer, value.isVoted)
    writer.name("isDued")
    booleanAdapter.toJson(writer, value.isDued)
    writer.name("isVoting")
    booleanAdapter.toJson(writer, value.isVoting)
    writer.endObject()
  }
}
