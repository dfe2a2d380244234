/*
 * Converts Image to and from JSON with Moshi. fromJson matches keys against a fixed name table,
 * reads each value through one shared string adapter and records which fields arrived in a
 * bitmask. It then calls the primary constructor when all four came, or else a cached reflective
 * defaults constructor. toJson always writes all four fields.
 */
package com.norladex.cloudCommunity.home.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ImageJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Image>() {
  /**
   * Index order here decides the selectName results handled in fromJson, so 0 to 3 map to s3Url,
   * cdnUrl, url and objectId.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("s3Url", "cdnUrl", "url",
      "objectId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "s3Url")

  /**
   * Filled on the first partial object and reused afterwards; volatile so other threads see the
   * stored constructor.
   */
  @Volatile
  private var constructorRef: Constructor<Image>? = null

  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Image").append(')') }

  override fun fromJson(reader: JsonReader): Image {
    var s3Url: String? = null
    var cdnUrl: String? = null
    var url: String? = null
    var objectId: String? = null
    // Starts with every bit set; each field read clears its own bit (bit 0 s3Url through bit 3
    // objectId), so a set bit means that argument takes its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for any field throws here rather than falling back to the default.
        0 -> {
          // s3Url
          s3Url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("s3Url", "s3Url",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // cdnUrl
          cdnUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cdnUrl", "cdnUrl",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // url
          url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          // objectId
          objectId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("objectId",
              "objectId", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With all four read, mask is 0xfffffff0. Example: only url and objectId present leaves bits 0
    // and 1 set, mask 0xfffffff3, so s3Url and cdnUrl become empty strings.
    return if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are present.
      Image(
        s3Url = s3Url!!,
        cdnUrl = cdnUrl!!,
        url = url!!,
        objectId = objectId!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Image> = this.constructorRef ?:
          Image::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              String::class.java, String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
        s3Url,
        cdnUrl,
        url,
        objectId,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Image?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("s3Url")
    stringAdapter.toJson(writer, value_.s3Url)
    writer.name("cdnUrl")
    stringAdapter.toJson(writer, value_.cdnUrl)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("objectId")
    stringAdapter.toJson(writer, value_.objectId)
    writer.endObject()
  }
}
