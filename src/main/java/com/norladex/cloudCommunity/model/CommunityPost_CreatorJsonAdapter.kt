/*
 * Converts CommunityPost.Creator to and from a JSON object with keys "objectId", "portraitImage"
 * and "nickname", the last mapped to the nickName property. Strings go through one String adapter
 * and the portrait through an Image adapter from the same Moshi instance, so an Image adapter must
 * be resolvable when this class is built. fromJson clears mask bits 1, 2 and 4 as keys arrive and
 * rejects explicit nulls. It uses the plain constructor only when all three keys were present;
 * otherwise a cached reflective constructor applies defaults.
 */
package com.norladex.cloudCommunity.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.norladex.cloudCommunity.model.image.Image
import java.lang.reflect.Constructor

public class CommunityPost_CreatorJsonAdapter(moshi: Moshi) :
    JsonAdapter<CommunityPost.Creator>() {
  private val options: JsonReader.Options = JsonReader.Options.of("objectId", "portraitImage",
      "nickname")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "objectId")

  /**
   * Resolved once at construction, and the nested image object is then parsed and written entirely
   * by this adapter.
   */
  private val imageAdapter: JsonAdapter<Image> = moshi.adapter(Image::class.java, emptySet(),
      "portraitImage")

  @Volatile
  private var constructorRef: Constructor<CommunityPost.Creator>? = null

  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("CommunityPost.Creator").append(')')
    }

  public override fun fromJson(reader: JsonReader): CommunityPost.Creator {
    var objectId: String? = null
    var portraitImage: Image? = null
    var nickName: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Keys not in options, including a differently cased "nickName", are skipped together with
      // their values.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          objectId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("objectId",
              "objectId", reader)
          mask0 = mask0 and (1).inv()
        }
        1 -> {
          portraitImage = imageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("portraitImage",
              "portraitImage", reader)
          mask0 = mask0 and (2).inv()
        }
        2 -> {
          // Error reports name the property nickName and the JSON key nickname, which differ in
          // case.
          nickName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nickName",
              "nickname", reader)
          mask0 = mask0 and (4).inv()
        }
      }
    }
    reader.endObject()
    // Example: a body with only "objectId" leaves mask0 = ~1. Bits 2 and 4 stay set, so the
    // reflective path below supplies defaults for portraitImage and nickName.
    if (mask0 == (7).inv()) {
      return CommunityPost.Creator(
        objectId = objectId!!,
        portraitImage = portraitImage!!,
        nickName = nickName!!
      )
    } else {
      val localConstructor: Constructor<CommunityPost.Creator> = this.constructorRef ?:
          CommunityPost.Creator::class.java.getDeclaredConstructor(java.lang.String::class.java,
          com.norladex.cloudCommunity.model.image.Image::class.java, java.lang.String::class.java,
          Int::class.javaPrimitiveType, kotlin.jvm.internal.DefaultConstructorMarker::class.java).also {
          this.constructorRef = it
        }
      return localConstructor.newInstance(
          objectId,
          portraitImage,
          nickName,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: CommunityPost.Creator?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("objectId")
    stringAdapter.toJson(writer, value_.objectId)
    writer.name("portraitImage")
    imageAdapter.toJson(writer, value_.portraitImage)
    // The key written is "nickname", the same key fromJson looks for when reading.
    writer.name("nickname")
    stringAdapter.toJson(writer, value_.nickName)
    writer.endObject()
  }
}
