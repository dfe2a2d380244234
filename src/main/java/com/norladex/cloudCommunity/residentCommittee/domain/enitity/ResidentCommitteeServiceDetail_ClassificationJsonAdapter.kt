/*
 * Reads and writes a Classification JSON object with the keys _id, name and objectId. fromJson
 * collects the values in any order and clears bit 0, 1 or 2 of mask0 for each key it reads. When
 * all three bits are cleared it calls the constructor directly. Otherwise it looks up the
 * default-arguments constructor by reflection once, caches it in constructorRef, and passes it the
 * mask so that missing keys become empty strings. toJson always writes all three keys.
 */
package com.norladex.cloudCommunity.residentCommittee.domain.enitity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ResidentCommitteeServiceDetail_ClassificationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ResidentCommitteeServiceDetail.Classification>() {
  /**
   * Positions 0 to 2 must match the when branches and the mask bits in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_id", "name", "objectId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "_id")

  @Volatile
  private var constructorRef: Constructor<ResidentCommitteeServiceDetail.Classification>? = null

  override fun toString(): String =
      "GeneratedJsonAdapter(ResidentCommitteeServiceDetail.Classification)"

  override fun fromJson(reader: JsonReader): ResidentCommitteeServiceDetail.Classification {
    var id: String? = null
    var name: String? = null
    var objectId: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null is rejected even though the property has a default; only a missing
          // key uses that default.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          objectId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("objectId",
              "objectId", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both halves of an unknown entry leaves the reader on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 has the low three bits cleared. For example, {"name":"x"} clears only bit 1,
    // which leaves 0xfffffffd, so _id and objectId default to empty strings.
    return if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      ResidentCommitteeServiceDetail.Classification(
          _id = id as String,
          name = name as String,
          objectId = objectId as String
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: ResidentCommitteeServiceDetail.Classification::class.java.getDeclaredConstructor(
      String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          id,
          name,
          objectId,
          mask0,
          null
      )
    }
  }

  /**
   * It writes exactly the keys that fromJson reads, so a written object reads back with every mask
   * bit cleared.
   */
  override fun toJson(writer: JsonWriter, value_: ResidentCommitteeServiceDetail.Classification?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_id")
    stringAdapter.toJson(writer, value_._id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("objectId")
    stringAdapter.toJson(writer, value_.objectId)
    writer.endObject()
  }
}
