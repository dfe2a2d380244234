/*
 * Maps Service to and from a JSON object with keys _id, coverImage, name, venderName and
 * exclusiveMessage, where the Kotlin property id travels under the JSON name _id. Strings go
 * through one shared String adapter, and coverImage goes through the Image adapter taken from the
 * same Moshi instance. fromJson collects values and tracks present keys in a five-bit mask. It
 * constructs Service directly when all five keys arrived, and otherwise through a cached,
 * reflected defaults constructor.
 */
package com.norladex.cloudCommunity.model.household

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.norladex.cloudCommunity.model.image.Image
import java.lang.reflect.Constructor

class ServiceJsonAdapter(moshi: Moshi) : JsonAdapter<Service>() {
  private val options: JsonReader.Options = JsonReader.Options.of("_id", "coverImage", "name", "venderName",
      "exclusiveMessage")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "id")

  private val imageAdapter: JsonAdapter<Image> = moshi.adapter(Image::class.java, setOf(), "coverImage")

  @Volatile
  private var constructorRef: Constructor<Service>? = null

  override fun toJson(writer: JsonWriter, value_: Service?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_id")
    // The property is id but the written key is _id, matching the name fromJson expects at index
    // 0.
    stringAdapter.toJson(writer, value_.id)
    writer.name("coverImage")
    imageAdapter.toJson(writer, value_.coverImage)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("venderName")
    stringAdapter.toJson(writer, value_.venderName)
    writer.name("exclusiveMessage")
    stringAdapter.toJson(writer, value_.exclusiveMessage)
    writer.endObject()
  }

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Service").append(')')
    }

  override fun fromJson(reader: JsonReader): Service {
    var id: String? = null
    var coverImage: Image? = null
    var name: String? = null
    var venderName: String? = null
    var exclusiveMessage: String? = null
    // Each bit still set marks a property absent from the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for _id throws, reporting property id and JSON name _id; a missing key is
          // handled by the mask instead.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "_id", reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          // Parsing of the nested object is left entirely to the Image adapter.
          coverImage = imageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coverImage", "coverImage",
              reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          venderName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("venderName", "venderName",
              reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          exclusiveMessage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("exclusiveMessage",
              "exclusiveMessage", reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -32 is -1 with bits 0 to 4 cleared, meaning all five keys were read, which makes the
    // non-null casts below hold.
    if (mask0 == -32) {
      return Service(
          id = id as String,
          coverImage = coverImage as Image,
          name = name as String,
          venderName = venderName as String,
          exclusiveMessage = exclusiveMessage as String
      )
    }
    // Absent properties take their defaults through the synthetic defaults constructor.
    val localConstructor: Constructor<Service> = this.constructorRef
        ?: Service::class.java.getDeclaredConstructor(String::class.java, Image::class.java, String::class.java,
            String::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The trailing null fills the marker parameter; JSON without coverImage and exclusiveMessage
    // leaves mask0 = -32 | 2 | 16 = -14, so those two take their constructor defaults.
    return localConstructor.newInstance(id, coverImage, name, venderName, exclusiveMessage, mask0, null)
  }
}
