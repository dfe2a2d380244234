package com.norladex.cloudCommunity.residentCommittee.domain.enitity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.norladex.cloudCommunity.model.image.Image
import java.lang.reflect.Constructor

/**
 * The adapter Moshi looks up for @JsonClass(generateAdapter = true) ResidentCommitteeService (the list rows):
 * "_id" fills id, coverImage is read with its @EmptyStringAsNull qualifier, absent fields take their defaults.
 */
class ResidentCommitteeServiceJsonAdapter(moshi: Moshi) : JsonAdapter<ResidentCommitteeService>() {
  private val options: JsonReader.Options = JsonReader.Options.of("_id", "coverImage", "name", "venderName", "exclusiveMessage")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "id")

  private val imageAdapter: JsonAdapter<Image?> = moshi.adapter(Image::class.java,
      Types.getFieldJsonQualifierAnnotations(ResidentCommitteeService::class.java, "coverImage"), "coverImage")

  @Volatile
  private var constructorRef: Constructor<ResidentCommitteeService>? = null

  override fun toJson(writer: JsonWriter, value_: ResidentCommitteeService?) {
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("_id")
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

  override fun fromJson(reader: JsonReader): ResidentCommitteeService {
    var id: String? = null
    var coverImage: Image? = null
    var name: String? = null
    var venderName: String? = null
    var exclusiveMessage: String? = null
    // Each bit still set marks a defaulted property absent from the JSON (coverImage has no default).
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> { id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "_id", reader); mask0 = mask0 and (1 shl 0).inv() }
        1 -> coverImage = imageAdapter.fromJson(reader)
        2 -> { name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader); mask0 = mask0 and (1 shl 2).inv() }
        3 -> { venderName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("venderName", "venderName", reader); mask0 = mask0 and (1 shl 3).inv() }
        4 -> { exclusiveMessage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("exclusiveMessage", "exclusiveMessage", reader); mask0 = mask0 and (1 shl 4).inv() }
        -1 -> { reader.skipName(); reader.skipValue() }
      }
    }
    reader.endObject()
    mask0 = mask0 and (1 shl 1).inv()
    val localConstructor = constructorRef ?: ResidentCommitteeService::class.java.getDeclaredConstructor(
        String::class.java, Image::class.java, String::class.java, String::class.java, String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
    return localConstructor.newInstance(id, coverImage, name, venderName, exclusiveMessage, mask0, null)
  }
}
