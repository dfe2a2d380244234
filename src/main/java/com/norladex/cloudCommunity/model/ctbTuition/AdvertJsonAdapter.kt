/*
 * Converts Advert to and from a JSON object with the keys url and name, using one shared String
 * adapter for both values. fromJson records in a bitmask which keys appeared, so absent keys keep
 * the class defaults, and toJson always writes both keys.
 */
package com.norladex.cloudCommunity.model.ctbTuition

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdvertJsonAdapter(moshi: Moshi) : JsonAdapter<Advert>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url", "name")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "url")

  @Volatile
  private var constructorRef: Constructor<Advert>? = null

  override fun toString(): String {
    return "GeneratedJsonAdapter(Advert)"
  }

  override fun fromJson(reader: JsonReader): Advert {
    var url: String? = null
    var name: String? = null
    // Each bit still set marks a property left at its default value
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for url throws instead of falling back to the default; if the
          // key appears twice, the last value wins.
          url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
          mask0 = mask0 and (0x1.inv())
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
          mask0 = mask0 and (0x2.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means bits 0 and 1 are both cleared, so both keys were present and the plain
    // constructor receives both values.
    if (mask0 == 0xfffffffc.toInt()) {
      return Advert(
          url = url as String,
          name = name as String
      )
    } else {
      // Otherwise the constructor that takes a mask and a marker fills in defaults for the bits
      // still set. For example, if only url is present the mask is -2, so name becomes an empty
      // string. The constructor is looked up once and cached in the volatile field.
      val localConstructor: Constructor<Advert> = this.constructorRef ?:
          Advert::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      return localConstructor.newInstance(
          url,
          name,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Advert?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }
}
