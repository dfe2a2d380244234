/*
 * Converts CommunityPost.Reaction to and from a JSON object holding the strings type and status
 * and a nested user object. fromJson reads type and status through one shared String adapter and
 * hands user to the CommunityPost.Reaction.User adapter, recording each member found in mask0.
 * When any member is missing it uses a defaults constructor cached in constructorRef. toJson
 * writes type, status and user in that order.
 */
package com.norladex.cloudCommunity.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class CommunityPost_ReactionJsonAdapter(moshi: Moshi) :
    JsonAdapter<CommunityPost.Reaction>() {
  /**
   * Indexes 0, 1 and 2 from selectName map to type, status and user in the when below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "status", "user")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val userAdapter: JsonAdapter<CommunityPost.Reaction.User> =
      moshi.adapter(CommunityPost.Reaction.User::class.java, emptySet(), "user")

  @Volatile
  private var constructorRef: Constructor<CommunityPost.Reaction>? = null

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("CommunityPost.Reaction").append(')') }

  override fun fromJson(reader: JsonReader): CommunityPost.Reaction {
    var type: String? = null
    var status: String? = null
    var user: CommunityPost.Reaction.User? = null
    // Each cleared bit marks a property that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
              reader)
          mask0 = mask0 and (1 shl 0).inv()
        }

        1 -> {
          status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
              reader)
          mask0 = mask0 and (1 shl 1).inv()
        }

        2 -> {
          // The nested object is parsed entirely by userAdapter, so its own missing or unknown
          // members are dealt with there, not in this loop.
          user = userAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user", reader)
          mask0 = mask0 and (1 shl 2).inv()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Three present members clear bits 0 to 2, leaving 0xfffffff8; with user absent, bit 2 stays
    // set, giving 0xfffffffc and the defaults path.
    if (mask0 == 0xfffffff8.toInt()) {
      // All properties were present, so no defaults are needed.
      return CommunityPost.Reaction(
          type = type as String,
          status = status as String,
          user = user as CommunityPost.Reaction.User
      )
    } else {
      // Let the synthetic defaults constructor fill in the missing properties.
      val localConstructor: Constructor<CommunityPost.Reaction> = this.constructorRef
          ?: CommunityPost.Reaction::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, CommunityPost.Reaction.User::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // mask0 marks which of type, status and user should take their defaults; the final null
      // fills the marker parameter.
      return localConstructor.newInstance(type, status, user, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: CommunityPost.Reaction?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.name("user")
    userAdapter.toJson(writer, value_.user)
    writer.endObject()
  }
}
