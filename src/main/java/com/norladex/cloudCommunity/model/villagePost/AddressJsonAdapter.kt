/*
 * Reads and writes Address as a JSON object with the string keys county, district and village, all
 * required and non-null. Parsing walks each key and matches it against the options table. It
 * stores recognized values, skips the rest, and builds Address only after the object closes.
 * Writing emits the same three keys in a fixed order through one shared String adapter.
 */
package com.norladex.cloudCommunity.model.villagePost

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AddressJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Address>() {
  /**
   * The key order sets the indexes that selectName returns, so branches 0, 1 and 2 below must stay
   * aligned with it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("county", "district", "village")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "county")

  /**
   * The capacity 29 is the exact length of "GeneratedJsonAdapter(Address)": 21 for the prefix, 7
   * for the name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Address").append(')')
  }

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): Address {
    reader.beginObject()
    var county: String? = null
    var district: String? = null
    var village: String? = null
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value. A result of -1 means the name is unknown and
      // has not yet been consumed.
      when (reader.selectName(options)) {
        0 -> {
          county = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("county", "county",
              reader)
        }
        1 -> {
          district = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("district",
              "district", reader)
        }
        2 -> {
          village = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("village",
              "village", reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared throws here. For example, {"county":"A","district":"B"} fails with
    // missingProperty for village.
    return Address(
        county = county ?: throw Util.missingProperty("county", "county", reader),
        district = district ?: throw Util.missingProperty("district", "district", reader),
        village = village ?: throw Util.missingProperty("village", "village", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value: Address?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("county")
    stringAdapter.toJson(writer, value.county)
    writer.name("district")
    stringAdapter.toJson(writer, value.district)
    writer.name("village")
    stringAdapter.toJson(writer, value.village)
    writer.endObject()
  }
}
