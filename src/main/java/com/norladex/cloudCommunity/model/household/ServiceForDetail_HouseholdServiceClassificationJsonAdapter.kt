/*
 * Converts ServiceForDetail.HouseholdServiceClassification to and from a JSON object with three
 * string keys, _id, name and objectId, all read and written through one shared String adapter.
 * toJson writes every property in a fixed order and rejects a null value. fromJson matches keys
 * through the options table and records in a bit mask which properties appeared. It then builds
 * the object with the plain constructor, or with a reflected defaults constructor cached in
 * constructorRef when any key was missing.
 */
package com.norladex.cloudCommunity.model.household

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ServiceForDetail_HouseholdServiceClassificationJsonAdapter(moshi: Moshi) :
  JsonAdapter<ServiceForDetail.HouseholdServiceClassification>() {
  /**
   * Index order here is the case number selectName returns in fromJson, so reordering these names
   * means renumbering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_id", "name", "objectId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "_id")

  /**
   * Looked up by reflection the first time fromJson meets a missing key, then reused; volatile so
   * other threads see the stored reference.
   */
  @Volatile
  private var constructorRef: Constructor<ServiceForDetail.HouseholdServiceClassification>? = null

  override fun toJson(writer: JsonWriter, value_: ServiceForDetail.HouseholdServiceClassification?) {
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

  override fun toString(): String = buildString(69) {
      append("GeneratedJsonAdapter(").append("ServiceForDetail.HouseholdServiceClassification").append(')')
    }

  override fun fromJson(reader: JsonReader): ServiceForDetail.HouseholdServiceClassification {
    var _id: String? = null
    var name: String? = null
    var objectId: String? = null
    // Each bit still set marks a property absent from the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null throws rather than taking the default; a repeated key simply
          // overwrites the earlier value.
          _id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id", reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          objectId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("objectId", "objectId", reader)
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
    // -8 is -1 with bits 0 to 2 cleared, so every key was seen and the casts below cannot meet a
    // null.
    if (mask0 == -8) {
      return ServiceForDetail.HouseholdServiceClassification(
          _id = _id as String,
          name = name as String,
          objectId = objectId as String
      )
    }
    // Absent properties take their defaults through the synthetic defaults constructor.
    val localConstructor: Constructor<ServiceForDetail.HouseholdServiceClassification> = this.constructorRef
        ?: ServiceForDetail.HouseholdServiceClassification::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The mask tells the constructor which arguments to default: with only _id and name present,
    // mask0 is -1 & ~1 & ~2 = -4, so the still-set bit 2 makes objectId take its default.
    return localConstructor.newInstance(_id, name, objectId, mask0, null)
  }
}
