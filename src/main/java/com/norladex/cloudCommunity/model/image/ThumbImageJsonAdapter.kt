/*
 * Converts ThumbImage to and from a JSON object with keys objectId and url. Both keys use a
 * nullable String adapter, so explicit JSON nulls are accepted when read and written when the
 * values are null. Reading records the keys it finds in a bit mask. If both keys appear it calls
 * the primary constructor; otherwise it calls the defaults constructor, found reflectively and
 * cached after first use.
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
class ThumbImageJsonAdapter(moshi: Moshi) : JsonAdapter<ThumbImage>() {
  private val options: JsonReader.Options = JsonReader.Options.of("objectId", "url")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "objectId")

  @Volatile
  private var constructorRef: Constructor<ThumbImage>? = null

  override fun toJson(writer: JsonWriter, value_: ThumbImage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("objectId")
    nullableStringAdapter.toJson(writer, value_.objectId)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): ThumbImage? {
    var objectId: String? = null
    var url: String? = null
    // Both keys present clears bits 0x1 and 0x2, giving 0xfffffffc. A missing url leaves 0x2 set,
    // so the defaults constructor substitutes the empty string.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null is stored and still clears the bit, so the result holds null rather than
          // the empty default.
          objectId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          url = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ThumbImage(
          objectId = objectId,
          url = url
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor

      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ThumbImage> = this.constructorRef ?: ThumbImage::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      return localConstructor.newInstance(
          objectId,
          url,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * 32 is the exact length of "GeneratedJsonAdapter(ThumbImage)": 21 + 10 + 1 characters.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("ThumbImage").append(')') }
}
