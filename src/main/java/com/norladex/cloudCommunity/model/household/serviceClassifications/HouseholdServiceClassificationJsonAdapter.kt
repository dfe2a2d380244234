/*
 * Reads and writes HouseholdServiceClassification as a JSON object keyed icon, _id and name, with
 * icon handled by the Image adapter and both strings by one String adapter. fromJson marks each
 * key it sees by clearing a bit in mask0. Once the object ends, a full mask goes to the primary
 * constructor. Any gap goes to a reflected defaults constructor whose lookup is cached in
 * constructorRef.
 */
package com.norladex.cloudCommunity.model.household.serviceClassifications

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.norladex.cloudCommunity.model.image.Image
import java.lang.reflect.Constructor

class HouseholdServiceClassificationJsonAdapter(moshi: Moshi) :
  JsonAdapter<HouseholdServiceClassification>() {
  /**
   * Position 1 is _id, which feeds the property id, not a property named _id.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("icon", "_id", "name")

  private val imageAdapter: JsonAdapter<Image> = moshi.adapter(Image::class.java, setOf(), "icon")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "id")

  @Volatile
  private var constructorRef: Constructor<HouseholdServiceClassification>? = null

  override fun toJson(writer: JsonWriter, value_: HouseholdServiceClassification?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("icon")
    imageAdapter.toJson(writer, value_.icon)
    writer.name("_id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("HouseholdServiceClassification").append(')')
    }

  override fun fromJson(reader: JsonReader): HouseholdServiceClassification {
    var icon: Image? = null
    var id: String? = null
    var name: String? = null
    // Each bit still set marks a property absent from the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A null icon in the JSON throws instead of falling back to the Image() default; only a
          // missing key gets the default.
          icon = imageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon", "icon", reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "_id", reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -8 means bits 0, 1 and 2 were all cleared, so icon, id and name each hold a non-null value.
    if (mask0 == -8) {
      return HouseholdServiceClassification(
          icon = icon as Image,
          id = id as String,
          name = name as String
      )
    }
    // Absent properties take their defaults through the synthetic defaults constructor.
    val localConstructor: Constructor<HouseholdServiceClassification> = this.constructorRef
        ?: HouseholdServiceClassification::class.java.getDeclaredConstructor(Image::class.java, String::class.java,
            String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // If only name arrived, mask0 is -1 & ~4 = -5, bits 0 and 1 stay set, and icon and id take
    // their declared defaults.
    return localConstructor.newInstance(icon, id, name, mask0, null)
  }
}
