/*
 * Converts between JSON objects and NorvalioCommunity values with Moshi, for the string fields
 * title, communityId and objectId. fromJson records in a bit mask which fields arrived. If all
 * three did, it calls the constructor directly; otherwise it calls the Kotlin defaults constructor
 * found by reflection and cached in constructorRef. toJson writes the three names in a fixed
 * order.
 */
package com.norladex.cloudCommunity.model.cooperativeStore

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NorvalioCommunityJsonAdapter(moshi: Moshi) : JsonAdapter<NorvalioCommunity>() {

  /**
   * Indexes follow this order (0 title, 1 communityId, 2 objectId) and match the branches in
   * fromJson; selectName gives -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "communityId",
      "objectId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  @Volatile
  private var constructorRef: Constructor<NorvalioCommunity>? = null

  /**
   * 36 is the exact length of "GeneratedJsonAdapter(NorvalioCommunity)".
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("NorvalioCommunity").append(')')
  }

  override fun fromJson(reader: JsonReader): NorvalioCommunity {
    var title: String? = null
    var communityId: String? = null
    var objectId: String? = null
    // Starts with all bits set. Reading title clears bit 0, communityId bit 1 and objectId bit 2,
    // so a bit still set marks a parameter left to its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // A JSON null throws instead of being stored; a repeated key overwrites the earlier
            // value.
            title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
                    reader)
            mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
            communityId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("communityId",
                    "communityId", reader)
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
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With all three bits cleared the mask is 0xfffffff8; with objectId missing it is 0xfffffffc,
    // and the reflective path runs.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return NorvalioCommunity(
        title = title as String,
        communityId = communityId as String,
        objectId = objectId as String
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<NorvalioCommunity> = this.constructorRef ?: NorvalioCommunity::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Missing fields go in as null and take the defaults that their set mask bits select; the
    // trailing null fills the marker parameter.
    return localConstructor.newInstance(
        title,
        communityId,
        objectId,
        mask0,
        null
        
    )
  }

  override fun toJson(writer: JsonWriter, value: NorvalioCommunity?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("communityId")
    stringAdapter.toJson(writer, value.communityId)
    writer.name("objectId")
    stringAdapter.toJson(writer, value.objectId)
    writer.endObject()
  }
}
