/*
 * Converts CommunityPost.ReactionsCount to and from a JSON object with integer members like and
 * share, both read and written through one Int adapter. fromJson clears a bit in mask0 for each
 * member it finds. When either member is missing, it builds the object with a defaults constructor
 * cached in constructorRef. toJson writes like, then share.
 */
package com.norladex.cloudCommunity.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class CommunityPost_ReactionsCountJsonAdapter(moshi: Moshi) :
    JsonAdapter<CommunityPost.ReactionsCount>() {
  private val options: JsonReader.Options = JsonReader.Options.of("like", "share")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "like")

  @Volatile
  private var constructorRef: Constructor<CommunityPost.ReactionsCount>? = null

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("CommunityPost.ReactionsCount").append(')') }

  override fun fromJson(reader: JsonReader): CommunityPost.ReactionsCount {
    // Starting at 0 rather than null matters: the defaults constructor takes primitive int
    // parameters, and reflection cannot pass null into them. An absent member must still supply
    // some int, which the mask then tells the constructor to replace.
    var like: Int? = 0
    var share: Int? = 0
    // Each cleared bit marks a property that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          like = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("like", "like", reader)
          mask0 = mask0 and (1 shl 0).inv()
        }

        1 -> {
          share = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("share", "share",
              reader)
          mask0 = mask0 and (1 shl 1).inv()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With both members present, bits 0 and 1 are cleared, giving 0xfffffffc; with only like
    // present, mask0 is 0xfffffffe.
    if (mask0 == 0xfffffffc.toInt()) {
      // All properties were present, so no defaults are needed.
      return CommunityPost.ReactionsCount(
          like = like as Int,
          share = share as Int
      )
    } else {
      // Let the synthetic defaults constructor fill in the missing properties.
      val localConstructor: Constructor<CommunityPost.ReactionsCount> = this.constructorRef
          ?: CommunityPost.ReactionsCount::class.java.getDeclaredConstructor(
              Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // The three int parameters are like, share and mask0, followed by the marker parameter,
      // which receives null.
      return localConstructor.newInstance(like, share, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: CommunityPost.ReactionsCount?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("like")
    intAdapter.toJson(writer, value_.like)
    writer.name("share")
    intAdapter.toJson(writer, value_.share)
    writer.endObject()
  }
}
