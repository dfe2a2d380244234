/*
 * Converts CommunityPost.Category to and from a JSON object with string keys "name", "objectId"
 * and "key", using one String adapter for all three. fromJson clears one mask bit per key read (1,
 * 2 and 4) and rejects explicit nulls. It uses the plain constructor only when all three keys were
 * seen; otherwise a cached reflective constructor fills in defaults for the missing ones. toJson
 * writes the three keys in that same order.
 */
package com.norladex.cloudCommunity.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class CommunityPost_CategoryJsonAdapter(moshi: Moshi) :
    JsonAdapter<CommunityPost.Category>() {
  /**
   * selectName returns index 0, 1 or 2 for these names in this order, and those indices drive the
   * when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "objectId", "key")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  @Volatile
  private var constructorRef: Constructor<CommunityPost.Category>? = null

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("CommunityPost.Category").append(')')
    }

  public override fun fromJson(reader: JsonReader): CommunityPost.Category {
    var name: String? = null
    var objectId: String? = null
    var key: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Names not in options give -1 and are skipped with their value, and a repeated key keeps
      // its last value.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
          mask0 = mask0 and (1).inv()
        }
        1 -> {
          objectId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("objectId",
              "objectId", reader)
          mask0 = mask0 and (2).inv()
        }
        2 -> {
          key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key",
              reader)
          mask0 = mask0 and (4).inv()
        }
      }
    }
    reader.endObject()
    // Example: {"name":"a","key":"k"} leaves mask0 = -1 and ~1 and ~4 = ~5. Bit 2 is still set, so
    // this test fails and the constructor below supplies objectId's default.
    if (mask0 == (7).inv()) {
      return CommunityPost.Category(
        name = name!!,
        objectId = objectId!!,
        key = key!!
      )
    } else {
      // Looked up once and cached in constructorRef. Passing mask0 and a trailing null for the
      // marker parameter lets it apply defaults to every property whose bit is still set.
      val localConstructor: Constructor<CommunityPost.Category> = this.constructorRef ?:
          CommunityPost.Category::class.java.getDeclaredConstructor(java.lang.String::class.java,
          java.lang.String::class.java, java.lang.String::class.java,
          Int::class.javaPrimitiveType, kotlin.jvm.internal.DefaultConstructorMarker::class.java).also {
          this.constructorRef = it
        }
      return localConstructor.newInstance(
          name,
          objectId,
          key,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: CommunityPost.Category?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("objectId")
    stringAdapter.toJson(writer, value_.objectId)
    writer.name("key")
    stringAdapter.toJson(writer, value_.key)
    writer.endObject()
  }
}
