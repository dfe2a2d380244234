/*
 * Converts CommunityPost.Reaction.User to and from a JSON object whose only member is the string
 * objectId; every other name is skipped when reading. fromJson records in bit 0 of mask0 whether
 * objectId appeared, then calls the plain constructor or, when objectId is missing, a defaults
 * constructor cached in constructorRef. toJson always writes objectId.
 */
package com.norladex.cloudCommunity.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class CommunityPost_Reaction_UserJsonAdapter(moshi: Moshi) :
    JsonAdapter<CommunityPost.Reaction.User>() {
  private val options: JsonReader.Options = JsonReader.Options.of("objectId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "objectId")

  @Volatile
  private var constructorRef: Constructor<CommunityPost.Reaction.User>? = null

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("CommunityPost.Reaction.User").append(')') }

  override fun fromJson(reader: JsonReader): CommunityPost.Reaction.User {
    var objectId: String? = null
    // Each cleared bit marks a property that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null throws here, whereas an absent objectId is allowed and falls to
          // the defaults path.
          objectId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("objectId",
              "objectId", reader)
          mask0 = mask0 and (1 shl 0).inv()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only bit 0 can be cleared, so 0xfffffffe means objectId was read; an empty object {} leaves
    // mask0 at -1.
    if (mask0 == 0xfffffffe.toInt()) {
      // All properties were present, so no defaults are needed.
      return CommunityPost.Reaction.User(
          objectId = objectId as String
      )
    } else {
      // Let the synthetic defaults constructor fill in the missing properties.
      val localConstructor: Constructor<CommunityPost.Reaction.User> = this.constructorRef
          ?: CommunityPost.Reaction.User::class.java.getDeclaredConstructor(String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // objectId is null here with bit 0 set, so the constructor substitutes the property's
      // default value.
      return localConstructor.newInstance(objectId, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: CommunityPost.Reaction.User?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("objectId")
    stringAdapter.toJson(writer, value_.objectId)
    writer.endObject()
  }
}
