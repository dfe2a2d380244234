/*
 * Reads and writes PushContent.Sender as a JSON object whose only known key is portraitImage,
 * handing that value to Moshi's Image adapter and skipping all other keys. fromJson tracks with a
 * bitmask whether the key appeared, then picks the plain constructor or a reflective one that
 * applies defaults.
 */
package com.norladex.cloudCommunity.model.pushContent

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.norladex.cloudCommunity.model.image.Image

import java.lang.reflect.Constructor

class PushContent_SenderJsonAdapter(moshi: Moshi) : JsonAdapter<PushContent.Sender>() {
  private val options: JsonReader.Options = JsonReader.Options.of("portraitImage")

  private val nullableImageAdapter: JsonAdapter<Image?> = moshi.adapter<Image?>(Image::class.java,
      emptySet(), "portraitImage")

  @Volatile
  private var constructorRef: Constructor<PushContent.Sender>? = null

  override fun toString(): String = "GeneratedJsonAdapter(${"PushContent.Sender"})"

  override fun fromJson(reader: JsonReader): PushContent.Sender {
    var portraitImage: Image? = null
    // All bits set means every parameter keeps its default; bit 0 is cleared once portraitImage is
    // read, even if its value is null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          portraitImage = nullableImageAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only bit 0 cleared means the key was present. For {} the mask stays -1, so the else branch
    // passes bit 0 set and the default applies.
    if (mask0 == 0xfffffffe.toInt()) {
      return PushContent.Sender(
          portraitImage = portraitImage
      )
    } else {
      // Concurrent first calls may each look the constructor up; either result is usable.
      val localConstructor = constructorRef ?:
          PushContent.Sender::class.java.getDeclaredConstructor(Image::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          constructorRef = it}
      return localConstructor.newInstance(
          portraitImage,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: PushContent.Sender?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("portraitImage")
    nullableImageAdapter.toJson(writer, value_.portraitImage)
    writer.endObject()
  }
}
