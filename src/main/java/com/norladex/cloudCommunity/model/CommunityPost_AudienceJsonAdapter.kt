/*
 * Converts CommunityPost.Audience to and from a JSON object with a single boolean "isPublic" key.
 * fromJson records in a bitmask whether the key was read. It then builds the object through the
 * plain constructor, or, when the key was absent, through a reflective constructor that applies
 * the property's default. toJson always writes the key.
 */
package com.norladex.cloudCommunity.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class CommunityPost_AudienceJsonAdapter(moshi: Moshi) : JsonAdapter<CommunityPost.Audience>() {
  private val options: JsonReader.Options = JsonReader.Options.of("isPublic")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isPublic")

  /**
   * The reflective constructor is looked up on first need and cached here. Concurrent first calls
   * may each look it up and then store the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<CommunityPost.Audience>? = null

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("CommunityPost.Audience").append(')')
    }

  public override fun fromJson(reader: JsonReader): CommunityPost.Audience {
    var isPublic: Boolean? = false
    // Bit 1 stays set while "isPublic" is unread, and a bit still set later tells the constructor
    // to use the property's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys are skipped along with their values, and a repeated "isPublic" keeps its last
      // value.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null is rejected with an exception naming the key rather than stored.
          isPublic = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPublic",
              "isPublic", reader)
          mask0 = mask0 and (1).inv()
        }
      }
    }
    reader.endObject()
    // Example: once "isPublic" is read, mask0 is -1 with bit 1 cleared, which is ~1, so the plain
    // constructor runs. If the key is absent, mask0 stays -1 and the default path below is taken.
    if (mask0 == (1).inv()) {
      return CommunityPost.Audience(
        isPublic = isPublic!!
      )
    } else {
      val localConstructor: Constructor<CommunityPost.Audience> = this.constructorRef ?:
          CommunityPost.Audience::class.java.getDeclaredConstructor(kotlin.Boolean::class.javaPrimitiveType,
          kotlin.Int::class.javaPrimitiveType, kotlin.jvm.internal.DefaultConstructorMarker::class.java).also {
          this.constructorRef = it
        }
      return localConstructor.newInstance(
          isPublic,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: CommunityPost.Audience?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isPublic")
    booleanAdapter.toJson(writer, value_.isPublic)
    writer.endObject()
  }
}
