/*
 * Converts ResidentCommitteeServiceDetail to and from a JSON object. fromJson reads keys in any
 * order into nullable locals and clears one bit of mask0 for each key it reads. Once the object
 * ends, the mask decides between calling the constructor directly and calling the Kotlin
 * default-arguments constructor by reflection, so that absent keys take the data class defaults.
 * toJson writes all twelve keys in a fixed order. Adapters for nested values are obtained from
 * Moshi once, when the adapter is built, and the reflective constructor is cached in
 * constructorRef across calls.
 */
package com.norladex.cloudCommunity.residentCommittee.domain.enitity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.norladex.cloudCommunity.model.image.Image
import java.lang.reflect.Constructor

internal class ResidentCommitteeServiceDetailJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ResidentCommitteeServiceDetail>() {
  /**
   * The position of each name is the index that selectName returns in fromJson. This order must
   * match the when branches and the mask bits: for example, "state" is index 9 and clears bit 9.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_id", "brandDescription",
      "buttonText", "coverImage", "classifications", "link", "name", "reminder", "serviceContent",
      "state", "venderName", "exclusiveMessage")

  /**
   * This one String adapter is shared by all nine string properties, for both reading and writing.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "id")

  private val imageAdapter: JsonAdapter<Image> = moshi.adapter<Image>(Image::class.java,
      emptySet(), "coverImage")

  /**
   * It is built from a parameterized List<Classification> type, so each element of the JSON array
   * is read and written as a Classification object.
   */
  private val listOfClassificationAdapter: JsonAdapter<List<ResidentCommitteeServiceDetail.Classification>>
      = moshi.adapter<List<ResidentCommitteeServiceDetail.Classification>>(Types.newParameterizedType(List::class.java,
      ResidentCommitteeServiceDetail.Classification::class.java), emptySet(), "classifications")

  private val stateAdapter: JsonAdapter<ResidentCommitteeServiceDetail.State> =
      moshi.adapter<ResidentCommitteeServiceDetail.State>(ResidentCommitteeServiceDetail.State::class.java,
      emptySet(), "state")

  @Volatile
  private var constructorRef: Constructor<ResidentCommitteeServiceDetail>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ResidentCommitteeServiceDetail)"

  override fun fromJson(reader: JsonReader): ResidentCommitteeServiceDetail {
    var id: String? = null
    var brandDescription: String? = null
    var buttonText: String? = null
    var coverImage: Image? = null
    var classifications: List<ResidentCommitteeServiceDetail.Classification>? = null
    var link: String? = null
    var name: String? = null
    var reminder: String? = null
    var serviceContent: String? = null
    var state: ResidentCommitteeServiceDetail.State? = null
    var venderName: String? = null
    var exclusiveMessage: String? = null
    // All 32 bits start set. Each key that is read clears its own bit, from bit 0 for _id up to
    // bit 11 for exclusiveMessage, so a bit still set marks a parameter that should take its
    // default.
    var mask0 = -1
    reader.beginObject()
    // If a key appears twice, the later value overwrites the local, and clearing an already
    // cleared bit changes nothing.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null is rejected here rather than defaulted, because the property
          // type is non-null; only an absent key falls back to the default.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "_id", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          brandDescription = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("brandDescription", "brandDescription", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          buttonText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("buttonText",
              "buttonText", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          coverImage = imageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coverImage",
              "coverImage", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          classifications = listOfClassificationAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("classifications", "classifications", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          link = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("link", "link", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          reminder = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reminder",
              "reminder", reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          serviceContent = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("serviceContent",
              "serviceContent", reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          state = stateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state", reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          venderName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("venderName",
              "venderName", reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          exclusiveMessage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("exclusiveMessage",
              "exclusiveMessage", reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value of an unrecognised entry leaves the reader
          // positioned on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffff000 means bits 0 through 11 are all cleared, so every one of the twelve keys
    // appeared. For example, an object lacking only link leaves bit 5 set, mask0 ends as
    // 0xfffff020, and the reflective branch runs.
    return if (mask0 == 0xfffff000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      ResidentCommitteeServiceDetail(
          id = id as String,
          brandDescription = brandDescription as String,
          buttonText = buttonText as String,
          coverImage = coverImage as Image,
          classifications = classifications as List<ResidentCommitteeServiceDetail.Classification>,
          link = link as String,
          name = name as String,
          reminder = reminder as String,
          serviceContent = serviceContent as String,
          state = state as ResidentCommitteeServiceDetail.State,
          venderName = venderName as String,
          exclusiveMessage = exclusiveMessage as String
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: ResidentCommitteeServiceDetail::class.java.getDeclaredConstructor(
      String::class.java, String::class.java, String::class.java, Image::class.java, List::class.java, String::class.java, String::class.java, String::class.java, String::class.java, ResidentCommitteeServiceDetail.State::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Properties that were not read are still null at this point. The mask tells the
      // default-arguments constructor to replace each of them with its default, and the trailing
      // null fills the marker parameter.
      localConstructor.newInstance(
          id,
          brandDescription,
          buttonText,
          coverImage,
          classifications,
          link,
          name,
          reminder,
          serviceContent,
          state,
          venderName,
          exclusiveMessage,
          mask0,
          null
      )
    }
  }

  /**
   * Every property is written, including those still at their default, so the output always has
   * all twelve keys and fromJson takes the direct constructor path when it reads it back.
   */
  override fun toJson(writer: JsonWriter, value_: ResidentCommitteeServiceDetail?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("brandDescription")
    stringAdapter.toJson(writer, value_.brandDescription)
    writer.name("buttonText")
    stringAdapter.toJson(writer, value_.buttonText)
    writer.name("coverImage")
    imageAdapter.toJson(writer, value_.coverImage)
    writer.name("classifications")
    listOfClassificationAdapter.toJson(writer, value_.classifications)
    writer.name("link")
    stringAdapter.toJson(writer, value_.link)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("reminder")
    stringAdapter.toJson(writer, value_.reminder)
    writer.name("serviceContent")
    stringAdapter.toJson(writer, value_.serviceContent)
    writer.name("state")
    // The state is written as the lowercase name declared on the enum constant.
    stateAdapter.toJson(writer, value_.state)
    writer.name("venderName")
    stringAdapter.toJson(writer, value_.venderName)
    writer.name("exclusiveMessage")
    stringAdapter.toJson(writer, value_.exclusiveMessage)
    writer.endObject()
  }
}
