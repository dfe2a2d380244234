/*
 * Converts between JSON objects and StoreOffer values with Moshi, covering five string fields and
 * two list fields. fromJson reads keys in any order, skips unknown ones and clears one bit of
 * mask0 for each field it reads. The mask then picks between a direct constructor call, when all
 * seven fields arrived, and a reflective call to the Kotlin defaults constructor cached in
 * constructorRef. toJson writes all seven names in one fixed order, whichever fields the input
 * had.
 */
package com.norladex.cloudCommunity.model.cooperativeStore

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StoreOfferJsonAdapter(moshi: Moshi) : JsonAdapter<StoreOffer>() {

  /**
   * Indexes 0 to 6 follow this order and match both the when branches and the mask bits in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("category", "title", "content",
      "activeTimeStart", "activeTimeEnd", "norvalioCommunities", "availableCommunityList")

  /**
   * One adapter instance serves all five String fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "category")

  /**
   * Each element is read and written by whatever adapter this Moshi instance resolves for
   * NorvalioCommunity.
   */
  private val listOfNorvalioCommunityAdapter: JsonAdapter<List<NorvalioCommunity>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, NorvalioCommunity::class.java),
      emptySet(), "norvalioCommunities")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "availableCommunityList")

  @Volatile
  private var constructorRef: Constructor<StoreOffer>? = null

  /**
   * Capacity 32 equals the result's length: 21 characters of prefix, 10 of the class name and the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("StoreOffer").append(')')
  }

  override fun fromJson(reader: JsonReader): StoreOffer {
    var category: String? = null
    var title: String? = null
    var content: String? = null
    var activeTimeStart: String? = null
    var activeTimeEnd: String? = null
    var norvalioCommunities: List<NorvalioCommunity>? = null
    var availableCommunityList: List<String>? = null
    // Starts with all bits set. Field i in the options list clears bit i, so category clears bit 0
    // and availableCommunityList clears bit 6.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // A JSON null for any field throws rather than being kept, since every StoreOffer
            // property is non-null.
            category = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category",
                    "category", reader)
            mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
            title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
                    reader)
            mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
            content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
                    "content", reader)
            mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
            activeTimeStart = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("activeTimeStart",
                    "activeTimeStart", reader)
            mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
            activeTimeEnd = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("activeTimeEnd",
                    "activeTimeEnd", reader)
            mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
            // A null list throws, but an empty JSON array is accepted as an empty list.
            norvalioCommunities =
                listOfNorvalioCommunityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("norvalioCommunities",
                    "norvalioCommunities", reader)
            mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
            availableCommunityList =
                listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("availableCommunityList",
                    "availableCommunityList", reader)
            mask0 = mask0 and 0xffffffbf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With all seven bits cleared the mask is 0xffffff80. If only availableCommunityList is
    // missing, bit 6 stays set, the mask is 0xffffffc0 and the reflective path runs.
    if (mask0 == 0xffffff80.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return StoreOffer(
        category = category as String,
        title = title as String,
        content = content as String,
        activeTimeStart = activeTimeStart as String,
        activeTimeEnd = activeTimeEnd as String,
        norvalioCommunities = norvalioCommunities as List<NorvalioCommunity>,
        availableCommunityList = availableCommunityList as List<String>
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<StoreOffer> = this.constructorRef ?: StoreOffer::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        List::class.java, List::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The constructor looked up above takes five Strings, two Lists, the int mask and the marker,
    // in this argument order. Unset fields go in as null and take the defaults that the set mask
    // bits select.
    return localConstructor.newInstance(
        category,
        title,
        content,
        activeTimeStart,
        activeTimeEnd,
        norvalioCommunities,
        availableCommunityList,
        mask0,
        null
        
    )
  }

  override fun toJson(writer: JsonWriter, value: StoreOffer?) {
    // A null value throws; a caller that must write null wraps this adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("category")
    stringAdapter.toJson(writer, value.category)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("content")
    stringAdapter.toJson(writer, value.content)
    writer.name("activeTimeStart")
    stringAdapter.toJson(writer, value.activeTimeStart)
    writer.name("activeTimeEnd")
    stringAdapter.toJson(writer, value.activeTimeEnd)
    writer.name("norvalioCommunities")
    listOfNorvalioCommunityAdapter.toJson(writer, value.norvalioCommunities)
    writer.name("availableCommunityList")
    listOfStringAdapter.toJson(writer, value.availableCommunityList)
    writer.endObject()
  }
}
