/*
 * Converts EstateStatus objects to and from JSON objects with four string keys, all handled by one
 * String adapter. fromJson skips unknown keys, rejects explicit JSON nulls with unexpectedNull and
 * records each key it sees by clearing that key's mask bit. After the object closes, a fully
 * cleared mask selects the direct constructor. Any remaining bit sends the values and the mask to
 * a reflective constructor that is looked up once and cached. toJson writes all four keys in
 * constructor order.
 */
package com.norladex.cloudCommunity.model.estateStatus

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

/**
 * Bits 0 to 3 of mask0 follow the constructor order estate, property, propertyState,
 * norvalioEstateCode. A new property needs the next bit and a matching full-mask check.
 */
class EstateStatusJsonAdapter(moshi: Moshi) : JsonAdapter<EstateStatus>() {
    /**
     * selectName returns each key's position in this list, so this order must match the when
     * branches 0 to 3.
     */
    private val options:JsonReader.Options = JsonReader.Options.of("estate", "property",
            "propertyState", "norvalioEstateCode")
    private val stringAdapter:JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet<Annotation>(), "estate")

    /**
     * Shared across calls and threads; Volatile publishes the constructor once one call has looked
     * it up.
     */
    @Volatile
    private var constructorRef:Constructor<EstateStatus>? = null

    /**
     * Capacity 34 matches the output exactly: 21 for the prefix, 12 for EstateStatus and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("EstateStatus").append(')')
    }

    override fun fromJson(reader:JsonReader): EstateStatus {
        reader.beginObject()
        var estate:String? = null
        var property:String? = null
        var propertyState:String? = null
        var norvalioEstateCode:String? = null
        // Bits still set mark properties absent from the JSON, which take their defaults.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    estate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("estate", "estate",
                            reader)

                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    property = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("property_", "property",
                            reader)

                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    propertyState = stringAdapter.fromJson(reader) ?:
							throw Util.unexpectedNull("propertyState", "propertyState", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    norvalioEstateCode = stringAdapter.fromJson(reader) ?:
							throw Util.unexpectedNull("norvalioEstateCode", "norvalioEstateCode", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 (-16) has bits 0 to 3 cleared. Example: JSON without propertyState clears
        // bits 0, 1 and 3, which leaves 0xfffffff4 (-12) and takes the reflective branch.
        if (mask0 == 0xfffffff0.toInt()) {
            return EstateStatus(estate as String,
                    property as String,
                    propertyState as String,
                    norvalioEstateCode as String)
        } else {
            // The parameter types must match the four strings, the mask int and the final Util.DEFAULT_CONSTRUCTOR_MARKER,
            // in that order.
            val constructorRef = this.constructorRef ?:
					EstateStatus::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
					.also { this.constructorRef = it }
            // Absent properties arrive here as null, and the set mask bits make the constructor
            // replace them with defaults; the trailing null only fills the marker slot.
            return constructorRef.newInstance(estate, property, propertyState, norvalioEstateCode,
                    mask0, null)
        }
    }

    override fun toJson(writer:JsonWriter, value_:EstateStatus?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, so an object that was read with defaults comes back out with those
        // default values present.
        writer.beginObject()
        writer.name("estate")
        stringAdapter.toJson(writer, value_.estate)
        writer.name("property")
        stringAdapter.toJson(writer, value_.property)
        writer.name("propertyState")
        stringAdapter.toJson(writer, value_.propertyState)
        writer.name("norvalioEstateCode")
        stringAdapter.toJson(writer, value_.norvalioEstateCode)
        writer.endObject()
    }
}
