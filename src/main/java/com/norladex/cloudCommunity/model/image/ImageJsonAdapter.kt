/*
 * Converts Image to and from a JSON object. The thumbnail goes to a ThumbImage adapter and the
 * three strings to a non-null String adapter, both taken from the shared Moshi instance. Reading
 * records each key it finds in a bit mask. If all four keys appear it calls the primary
 * constructor; otherwise it reflectively calls the Kotlin defaults constructor, so missing fields
 * get their declared defaults. That constructor is cached in a volatile field after the first
 * lookup.
 */
package com.norladex.cloudCommunity.model.image

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * GENERATED CODE (can potentially be outdated)
 */
class ImageJsonAdapter(moshi: Moshi) : JsonAdapter<Image>() {
  /**
   * selectName returns indices in this order (0 thumbImage through 3 originalFilename), and the
   * when branches in fromJson depend on it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("thumbImage", "objectId",
      "url", "originalFilename")

  private val nullableThumbImageAdapter: JsonAdapter<ThumbImage?> =
      moshi.adapter(ThumbImage::class.java, emptySet(), "thumbImage")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "objectId")

  @Volatile
  private var constructorRef: Constructor<Image>? = null

  override fun toJson(writer: JsonWriter, value_: Image?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("thumbImage")
    nullableThumbImageAdapter.toJson(writer, value_.thumbImage)
    writer.name("objectId")
    stringAdapter.toJson(writer, value_.objectId)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("originalFilename")
    stringAdapter.toJson(writer, value_.originalFilename)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): Image? {
    var thumbImage: ThumbImage? = null
    var objectId: String? = null
    var url: String? = null
    var originalFilename: String? = null
    // Starts with every bit set, and each key found clears its own bit, so all four keys present
    // gives 0xfffffff0.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          thumbImage = nullableThumbImageAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          // An explicit JSON null for any of the three string keys throws instead of falling back
          // to the empty default.
          objectId = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("objectId", "objectId", reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
              reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          originalFilename = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("originalFilename", "originalFilename", reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Image(
          thumbImage = thumbImage,
          objectId = objectId!!,
          url = url!!,
          originalFilename = originalFilename!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor

      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Image> = this.constructorRef ?: Image::class.java.getDeclaredConstructor(ThumbImage::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // Set bits mark arguments to replace with defaults; with url missing, bit 0x4 stays set, so
      // the null passed for url becomes an empty string.
      return localConstructor.newInstance(
          thumbImage,
          objectId,
          url,
          originalFilename,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * 27 is the exact length of "GeneratedJsonAdapter(Image)": 21 + 5 + 1 characters.
   */
  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Image").append(')') }
}
