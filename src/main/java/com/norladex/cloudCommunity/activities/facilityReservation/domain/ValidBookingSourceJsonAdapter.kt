/*
 * Converts ValidBookingSource to and from a JSON object with two boolean fields, web and app,
 * through Moshi's boolean adapter. Reading tracks which of the two fields appeared in a bit mask.
 * When both appeared, the primary constructor is called directly. Otherwise a synthetic defaults
 * constructor is found by reflection, cached in constructorRef, and given the mask. Writing always
 * emits both fields.
 */
package com.norladex.cloudCommunity.activities.facilityReservation.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ValidBookingSourceJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ValidBookingSource>() {
  /**
   * The when branches below depend on this order: selectName returns 0 for "web" and 1 for "app".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("web", "app")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "web")

  @Volatile
  private var constructorRef: Constructor<ValidBookingSource>? = null

  public override fun fromJson(reader: JsonReader): ValidBookingSource {
    var web: Boolean? = false
    var app: Boolean? = false
    // Bits still set after reading mark properties absent from the JSON; those take constructor defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for a field that is present throws here rather than falling back to the
          // constructor default.
          web = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("web", "web",
              reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          app = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("app", "app",
              reader)
          mask0 = mask0 and 2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -4 is -1 with bits 0 and 1 cleared, so both names were read. If only "web" is present, the
    // mask is left at -2, which sends the call to the defaults constructor with bit 1 still set.
    if (mask0 == -4) {
      return ValidBookingSource(
          web = web as Boolean,
          app = app as Boolean
      )
    }
    // The constructor is looked up once and then reused. The trailing Int and marker parameters
    // match the synthetic constructor that Kotlin generates for default arguments.
    val localConstructor: Constructor<ValidBookingSource> = this.constructorRef
        ?: ValidBookingSource::class.java.getDeclaredConstructor(
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
    return localConstructor.newInstance(web, app, mask0, null)
  }

  public override fun toJson(writer: JsonWriter, value_: ValidBookingSource?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("web")
    booleanAdapter.toJson(writer, value_.web)
    writer.name("app")
    booleanAdapter.toJson(writer, value_.app)
    writer.endObject()
  }

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("ValidBookingSource").append(')')
  }
}
