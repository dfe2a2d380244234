/*
 * Moshi adapter that reads and writes Author as a JSON object with five keys. fromJson matches
 * keys through the options table, hands the four strings to one shared String adapter and the
 * portrait to an Image adapter, then builds Author with defaults for keys it never saw. toJson
 * always writes all five keys in the same fixed order.
 */
package com.norladex.cloudCommunity.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.norladex.cloudCommunity.model.image.Image

class AuthorJsonAdapter(
      moshi: Moshi,
) : JsonAdapter<Author>() {
   /**
    * Order matters: selectName returns the index in this list, and the when branches 0 to 4 in
    * fromJson rely on it.
    */
   private val options: JsonReader.Options = JsonReader.Options.of(
         "nickname",
         "fullname",
         "objectId",
         "fullContactAddress",
         "portraitImage"
   )

   private val stringAdapter: JsonAdapter<String> = moshi.adapter(
         String::class.java,
         emptySet(),
         "nickName"
   )

   private val imageAdapter: JsonAdapter<Image> = moshi.adapter(
         Image::class.java,
         emptySet(),
         "portraitImage"
   )

   public override fun toJson(writer: JsonWriter, value: Author?) {
      if (value == null) {
         // Null is rejected here; callers that need nullable output must wrap the adapter with
         // nullSafe().
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("nickname")
      stringAdapter.toJson(writer, value.nickName)
      writer.name("fullname")
      stringAdapter.toJson(writer, value.fullName)
      writer.name("objectId")
      stringAdapter.toJson(writer, value.objectId)
      writer.name("fullContactAddress")
      stringAdapter.toJson(writer, value.fullContactAddress)
      writer.name("portraitImage")
      imageAdapter.toJson(writer, value.portraitImage)
      writer.endObject()
   }

   public override fun fromJson(reader: JsonReader): Author {
      var nickName: String? = null
      var fullName: String? = null
      var objectId: String? = null
      var fullContactAddress: String? = null
      var portraitImage: Image? = null
      reader.beginObject()
      while (reader.hasNext()) {
         when (reader.selectName(options)) {
            // A key present with JSON null throws, while a missing key falls back to a default;
            // e.g. {"nickname":"a","x":1} yields nickName a, other strings empty, portraitImage
            // Image(), and x skipped.
            0 -> nickName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nickName",
                  "nickname", reader)
            1 -> fullName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fullName",
                  "fullname", reader)
            2 -> objectId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("objectId",
                  "objectId", reader)
            3 -> fullContactAddress = stringAdapter.fromJson(reader) ?:
                  throw Util.unexpectedNull("fullContactAddress", "fullContactAddress", reader)
            4 -> portraitImage = imageAdapter.fromJson(reader) ?:
                  throw Util.unexpectedNull("portraitImage", "portraitImage", reader)
            -1 -> {
               // Unknown name, skip it.
               reader.skipName()
               // Both the unknown name and its value must be consumed so the reader stays
               // positioned on the next key.
               reader.skipValue()
            }
         }
      }
      reader.endObject()
      return Author(
            nickName = nickName ?: "",
            fullName = fullName ?: "",
            objectId = objectId ?: "",
            fullContactAddress = fullContactAddress ?: "",
            portraitImage = portraitImage ?: Image(),
      )
   }

   public override fun toString(): String = "GeneratedJsonAdapter(Author)"
}
