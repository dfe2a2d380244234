/*
 * Converts CommunityPost.OGData to and from a JSON object with six members: an image read through
 * an Image adapter, and five strings that share one String adapter. fromJson matches each name to
 * an index in options and clears a bit in mask0 for each member it finds. It then builds the
 * object directly, or through a defaults constructor that it looks up once and keeps in
 * constructorRef. toJson writes all six members back in a fixed order.
 */
package com.norladex.cloudCommunity.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.norladex.cloudCommunity.model.image.Image
import java.lang.reflect.Constructor

internal class CommunityPost_OGDataJsonAdapter(moshi: Moshi) : JsonAdapter<CommunityPost.OGData>() {
  /**
   * The position of each name is the index selectName returns, so image is 0 and hostname is 5;
   * changing this order without changing the when branches sends values to the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("image", "objectId", "title",
      "requestUrl", "description", "hostname")

  private val imageAdapter: JsonAdapter<Image> = moshi.adapter(Image::class.java, emptySet(), "image")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "objectId")

  /**
   * Filled on the first fromJson call that lacks a member; if two threads race there, both do the
   * same lookup and store the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<CommunityPost.OGData>? = null

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("CommunityPost.OGData").append(')') }

  override fun fromJson(reader: JsonReader): CommunityPost.OGData {
    var image: Image? = null
    var objectId: String? = null
    var title: String? = null
    var requestUrl: String? = null
    var description: String? = null
    var hostname: String? = null
    // Each cleared bit marks a property that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for any member throws instead of being stored, so no property receives
          // null; if a name repeats, the later value replaces the earlier one.
          image = imageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image",
              reader)
          mask0 = mask0 and (1 shl 0).inv()
        }

        1 -> {
          objectId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("objectId",
              "objectId", reader)
          mask0 = mask0 and (1 shl 1).inv()
        }

        2 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
          mask0 = mask0 and (1 shl 2).inv()
        }

        3 -> {
          requestUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("requestUrl",
              "requestUrl", reader)
          mask0 = mask0 and (1 shl 3).inv()
        }

        4 -> {
          description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
              "description", reader)
          mask0 = mask0 and (1 shl 4).inv()
        }

        5 -> {
          hostname = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hostname",
              "hostname", reader)
          mask0 = mask0 and (1 shl 5).inv()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Six present members clear bits 0 to 5, leaving 0xffffffc0. If only title is absent, bit 2
    // stays set, mask0 is 0xffffffc4, and the else branch runs.
    if (mask0 == 0xffffffc0.toInt()) {
      // All properties were present, so no defaults are needed.
      return CommunityPost.OGData(
          image = image as Image,
          objectId = objectId as String,
          title = title as String,
          requestUrl = requestUrl as String,
          description = description as String,
          hostname = hostname as String
      )
    } else {
      // Let the synthetic defaults constructor fill in the missing properties.
      val localConstructor: Constructor<CommunityPost.OGData> = this.constructorRef
          ?: CommunityPost.OGData::class.java.getDeclaredConstructor(Image::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // Absent members go in as null with their mask bit still set, which tells the constructor to
      // use that property's default; the trailing null fills the marker parameter.
      return localConstructor.newInstance(image, objectId, title, requestUrl, description, hostname,
          mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: CommunityPost.OGData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("image")
    imageAdapter.toJson(writer, value_.image)
    writer.name("objectId")
    stringAdapter.toJson(writer, value_.objectId)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("requestUrl")
    stringAdapter.toJson(writer, value_.requestUrl)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("hostname")
    stringAdapter.toJson(writer, value_.hostname)
    writer.endObject()
  }
}
