/*
 * Converts OpenDatesSource to and from JSON with Moshi, using one nullable string adapter for all
 * three fields. fromJson records which of the three keys were read in a bit mask. It uses the
 * primary constructor when all three were present and the cached reflective defaults constructor
 * otherwise. toJson writes the same three keys back.
 */
package com.norladex.cloudCommunity.activities.facilityReservation.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JSON adapter for [OpenDatesSource].
 */
class OpenDatesSourceJsonAdapter(moshi: Moshi) : JsonAdapter<OpenDatesSource>() {
    /**
     * Index order _id, start, end matches mask bits 0x1, 0x2 and 0x4; _id is the JSON name of the
     * id property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_id", "start", "end")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "id")

    @Volatile
    private var constructorRef: Constructor<OpenDatesSource>? = null

    /**
     * 37 = 21 prefix characters + 15 of the class name + 1 closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("OpenDatesSource").append(')') }

    override fun fromJson(reader: JsonReader): OpenDatesSource {
        var id: String? = null
        var start: String? = null
        var end: String? = null
        // Bit i is cleared once property i has been read
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // JSON null is accepted for every field here, and skipped unknown keys never
                    // change the mask.
                    id = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    start = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    end = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with bits 0 to 2 cleared. A payload holding only start gives mask -1 and ~2 =
        // -3, so the defaults path runs. Because every default is null and missing locals stay
        // null, both paths build equal objects.
        if (mask == -8) {
            // All properties were present
            return OpenDatesSource(
                id,
                start,
                end
            )
        } else {
	        val localConstructor = constructorRef ?:
            OpenDatesSource::class.java.getDeclaredConstructor(String::class.java,
          	String::class.java, String::class.java, Int::class.java,
          	Util.DEFAULT_CONSTRUCTOR_MARKER)
	        .also { constructorRef = it }
            // The mask tells the constructor which arguments to replace with defaults, and the
            // final null fills the marker parameter.
            return localConstructor.newInstance(
            id,
            start,
            end,
            mask,
            null
            )
        }
    }

    /**
     * A null value throws instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: OpenDatesSource?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("_id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("start")
        nullableStringAdapter.toJson(writer, value.start)
        writer.name("end")
        nullableStringAdapter.toJson(writer, value.end)
        writer.endObject()
    }
}
