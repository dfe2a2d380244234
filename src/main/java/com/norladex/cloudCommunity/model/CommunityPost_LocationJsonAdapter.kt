/*
 * Converts CommunityPost.Location to and from a JSON object with optional string keys "county" and
 * "district". Both use one nullable String adapter, so JSON nulls are kept as null rather than
 * rejected. As each key is read, its mask bit (1 or 2) is cleared. With both keys present the
 * plain constructor runs; otherwise a reflective constructor cached in constructorRef fills in
 * defaults for the absent keys.
 */
package com.norladex.cloudCommunity.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

public class CommunityPost_LocationJsonAdapter(moshi: Moshi) :
    JsonAdapter<CommunityPost.Location>() {
  private val options: JsonReader.Options = JsonReader.Options.of("county", "district")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "county")

  @Volatile
  private var constructorRef: Constructor<CommunityPost.Location>? = null

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("CommunityPost.Location").append(')')
    }

  public override fun fromJson(reader: JsonReader): CommunityPost.Location {
    var county: String? = null
    var district: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Unmatched keys give -1 and are skipped with their values, and a repeated key keeps its
      // last value.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          county = nullableStringAdapter.fromJson(reader)
          // The bit is cleared for null values too, so an explicit null replaces the default.
          mask0 = mask0 and (1).inv()
        }
        1 -> {
          district = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (2).inv()
        }
      }
    }
    reader.endObject()
    // Example: {"district":"x"} gives mask0 = ~2. Bit 1 remains set, so county's default comes
    // from the constructor below.
    if (mask0 == (3).inv()) {
      return CommunityPost.Location(county, district)
    } else {
      val localConstructor: Constructor<CommunityPost.Location> = this.constructorRef ?:
          CommunityPost.Location::class.java.getDeclaredConstructor(java.lang.String::class.java,
          java.lang.String::class.java, Int::class.javaPrimitiveType,
          kotlin.jvm.internal.DefaultConstructorMarker::class.java).also {
          this.constructorRef = it
        }
      return localConstructor.newInstance(
          county,
          district,
          mask0,
          null
      )
    }
  }

  /**
   * Throws on a null value, so callers that need null support wrap this adapter with nullSafe().
   * Both keys are always written, with null fields passed on to the writer as nulls.
   */
  public override fun toJson(writer: JsonWriter, value_: CommunityPost.Location?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("county")
    nullableStringAdapter.toJson(writer, value_.county)
    writer.name("district")
    nullableStringAdapter.toJson(writer, value_.district)
    writer.endObject()
  }
}
