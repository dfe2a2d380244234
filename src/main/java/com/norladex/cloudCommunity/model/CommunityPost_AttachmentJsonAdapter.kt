/*
 * Converts CommunityPost.Attachment to and from a four-key JSON object, every value a string read
 * and written through one String adapter. fromJson tracks which keys were seen in a bit mask. When
 * all four arrive it calls the ordinary constructor; otherwise it uses a cached reflective
 * constructor that applies the class's defaults for the missing ones.
 */
package com.norladex.cloudCommunity.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class CommunityPost_AttachmentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CommunityPost.Attachment>() {
  /**
   * The JSON keys "filename" and "originalFilename" differ in case from the properties fileName
   * and originalFileName; indices 0 to 3 match the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("objectId", "filename",
      "originalFilename", "url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "objectId")

  @Volatile
  private var constructorRef: Constructor<CommunityPost.Attachment>? = null

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("CommunityPost.Attachment").append(')') }

  override fun fromJson(reader: JsonReader): CommunityPost.Attachment {
    var objectId: String? = null
    var fileName: String? = null
    var originalFileName: String? = null
    var url: String? = null
    // Starts with all bits set, and the branches clear bits 0 to 3, so a complete object leaves
    // 0xfffffff0. If url is missing, bit 3 stays set, the mask is 0xfffffff8, and the reflective
    // constructor fills url from its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          objectId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("objectId",
              "objectId", reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          // unexpectedNull takes the property name first and the JSON key second, so a null
          // "filename" is reported against fileName.
          fileName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fileName",
              "filename", reader)
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          originalFileName = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("originalFileName", "originalFilename", reader)
          mask0 = mask0 and (4.inv())
        }
        3 -> {
          url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
          mask0 = mask0 and (8.inv())
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffff0.toInt()) {
        // All parameters with reflection defaults are assigned, invoke the constructor directly
        return CommunityPost.Attachment(
            objectId = objectId as String,
            fileName = fileName as String,
            originalFileName = originalFileName as String,
            url = url as String
        )
    }
    // Reflection fallback - lazy initialization only when needed
    var localConstructor = this.constructorRef
    if (localConstructor == null) {
        // Four String parameters, then the default-argument bit mask and a
        // DefaultConstructorMarker; the result is stored in constructorRef for later calls.
        localConstructor = CommunityPost.Attachment::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.java,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
    }
    return localConstructor.newInstance(
        objectId, // 1. objectId: String
        fileName, // 2. fileName: String
        originalFileName, // 3. originalFileName: String
        url, // 4. url: String
        mask0, // 5. Reflection constructor mask
        null // 6. DefaultConstructorMarker (always null)
    )
  }

  /**
   * Null attachments are rejected. Keys are written in their JSON spelling, so the output reads
   * back through fromJson.
   */
  override fun toJson(writer: JsonWriter, value_: CommunityPost.Attachment?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("objectId")
    stringAdapter.toJson(writer, value_.objectId)
    writer.name("filename")
    stringAdapter.toJson(writer, value_.fileName)
    writer.name("originalFilename")
    stringAdapter.toJson(writer, value_.originalFileName)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }
}
