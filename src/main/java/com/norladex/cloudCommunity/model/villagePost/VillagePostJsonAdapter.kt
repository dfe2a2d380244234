/*
 * Converts VillagePost to and from JSON with Moshi, delegating strings, the image list, both
 * authors and the region to adapters fetched once from the Moshi instance. fromJson matches each
 * key against options, rejects explicit nulls and skips unknown keys. It also records in mask0
 * whether content, the only parameter with a default, was present. It then builds the post
 * directly, or through the reflective defaults constructor cached in constructorRef when content
 * was absent, while toJson writes all eight fields in a fixed order.
 */
package com.norladex.cloudCommunity.model.villagePost

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.norladex.cloudCommunity.model.image.Image
import java.lang.reflect.Constructor

class VillagePostJsonAdapter(moshi: Moshi) : JsonAdapter<VillagePost>() {
  /**
   * Indices 0 to 7 of these names are the branch numbers in the when inside fromJson, so the two
   * must stay in the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("content", "createdAt", "updatedAt",
      "objectId", "images", "author", "lastEditor", "displayRegion")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "content")

  private val listOfImageAdapter: JsonAdapter<List<Image>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Image::class.java), emptySet(),
      "images")

  private val authorAdapter: JsonAdapter<VillagePost.Author> =
      moshi.adapter(VillagePost.Author::class.java, emptySet(), "author")

  private val regionAdapter: JsonAdapter<VillagePost.Region> =
      moshi.adapter(VillagePost.Region::class.java, emptySet(), "displayRegion")

  @Volatile
  private var constructorRef: Constructor<VillagePost>? = null

  /**
   * Produces the fixed text GeneratedJsonAdapter(VillagePost); 33 is only the builder's starting
   * capacity.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("VillagePost").append(')')
  }

  override fun fromJson(reader: JsonReader): VillagePost? {
    var content: String? = null
    var createdAt: String? = null
    var updatedAt: String? = null
    var objectId: String? = null
    var images: List<Image>? = null
    var author: VillagePost.Author? = null
    var lastEditor: VillagePost.Author? = null
    var displayRegion: VillagePost.Region? = null
    // Every bit set means every defaulted parameter is missing, and bit 0 stands for content.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // An explicit JSON null throws here even for content, whose default applies only when
            // the key is absent.
            content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
                "content", reader)
            // For example, -1 and 0xfffffffe (-2 as an Int) gives -2, which clears bit 0 to mark
            // content as supplied.
            mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> createdAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
            "createdAt", reader)
        2 -> updatedAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updatedAt",
            "updatedAt", reader)
        3 -> objectId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("objectId",
            "objectId", reader)
        4 -> images = listOfImageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("images",
            "images", reader)
        5 -> author = authorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("author", "author",
            reader)
        6 -> lastEditor = authorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastEditor",
            "lastEditor", reader)
        7 -> displayRegion = regionAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "displayRegion", "displayRegion", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Consumes the unknown key and its whole value so the loop resumes at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // mask0 is -2 only when content was read, so content is non-null here. Any other required
    // field that is still missing throws JsonDataException through missingProperty.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return VillagePost(
          content = content as String,
          createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
          updatedAt = updatedAt ?: throw Util.missingProperty("updatedAt", "updatedAt", reader),
          objectId = objectId ?: throw Util.missingProperty("objectId", "objectId", reader),
          images = images ?: throw Util.missingProperty("images", "images", reader),
          author = author ?: throw Util.missingProperty("author", "author", reader),
          lastEditor = lastEditor ?: throw Util.missingProperty("lastEditor", "lastEditor", reader),
          displayRegion = displayRegion ?: throw Util.missingProperty("displayRegion",
          "displayRegion", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor. Use this when any parameter with a
      // default is absent, as denoted by a cleared bit in the corresponding mask.
      val localConstructor = this.constructorRef ?:
          VillagePost::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, List::class.java, VillagePost.Author::class.java,
          VillagePost.Author::class.java, VillagePost.Region::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        constructorRef = it
      }
      // Here mask0 is still -1, so bit 0 tells the defaults constructor to ignore the null content
      // and use "" instead. The trailing null fills the marker parameter.
      val localResult = localConstructor.newInstance(
          content,
          createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
          updatedAt ?: throw Util.missingProperty("updatedAt", "updatedAt", reader),
          objectId ?: throw Util.missingProperty("objectId", "objectId", reader),
          images ?: throw Util.missingProperty("images", "images", reader),
          author ?: throw Util.missingProperty("author", "author", reader),
          lastEditor ?: throw Util.missingProperty("lastEditor", "lastEditor", reader),
          displayRegion ?: throw Util.missingProperty("displayRegion", "displayRegion", reader),
          mask0,
          /* DefaultConstructorMarker */ null)
      return localResult
    }
  }

  override fun toJson(writer: JsonWriter, value_: VillagePost?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes content even when it is empty and delegates the nested values, so the output keys
    // match the names fromJson reads.
    writer.beginObject()
    writer.name("content")
    stringAdapter.toJson(writer, value_.content)
    writer.name("createdAt")
    stringAdapter.toJson(writer, value_.createdAt)
    writer.name("updatedAt")
    stringAdapter.toJson(writer, value_.updatedAt)
    writer.name("objectId")
    stringAdapter.toJson(writer, value_.objectId)
    writer.name("images")
    listOfImageAdapter.toJson(writer, value_.images)
    writer.name("author")
    authorAdapter.toJson(writer, value_.author)
    writer.name("lastEditor")
    authorAdapter.toJson(writer, value_.lastEditor)
    writer.name("displayRegion")
    regionAdapter.toJson(writer, value_.displayRegion)
    writer.endObject()
  }
}
