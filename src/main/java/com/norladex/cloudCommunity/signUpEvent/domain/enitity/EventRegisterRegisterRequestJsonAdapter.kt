/*
 * Moshi adapter that converts between JSON and EventRegisterRegisterRequest. fromJson maps each
 * known key to a local and records in mask0 which optional maps it saw. It then builds the object
 * through the primary constructor or through the reflected default-argument constructor cached in
 * constructorRef. toJson writes fullname, envInfo and utm in that order, using the same two
 * delegate adapters.
 */
package com.norladex.cloudCommunity.signUpEvent.domain.enitity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EventRegisterRegisterRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EventRegisterRegisterRequest>() {
    /**
     * The JSON key is lowercase fullname, unlike the Kotlin property. The order must match
     * branches 0 to 2 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("fullname", "envInfo", "utm")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "fullName")

    private val nullableMapOfStringNullableAnyAdapter:
            JsonAdapter<Map<String, Any?>?> = moshi.adapter(
                Types.newParameterizedType(MutableMap::class.java, String::class.java,
            Any::class.java), emptySet(), "envInfo")

    @Volatile
    private var constructorRef: Constructor<EventRegisterRegisterRequest>? = null

    override fun fromJson(reader: JsonReader): EventRegisterRegisterRequest {
        var fullName: String? = null
        var envInfo: Map<String, Any?>? = null
        var utm: Map<String, Any?>? = null
        // Bit 1 stands for envInfo and bit 2 for utm, their positions in the constructor. A set
        // bit means the parameter takes its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Error messages name both the property fullName and the JSON key fullname.
                    fullName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fullName",
                        "fullname", reader)
                }
                1 -> {
                    envInfo = nullableMapOfStringNullableAnyAdapter.fromJson(reader)
                    // The bit is cleared even for an explicit null, so null is passed instead of
                    // the default.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    utm = nullableMapOfStringNullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This matches only when bits 1 and 2 are both cleared. For example, JSON with only
        // fullname and utm gives -1 and 0xfffffffb, which is 0xfffffffb. envInfo still needs its
        // default, so the reflective path runs.
        if (mask0 == 0xfffffff9.toInt()) {
            return EventRegisterRegisterRequest(
                fullName = fullName ?: throw Util.missingProperty("fullName", "fullname", reader),
                envInfo = envInfo,
                utm = utm
            )
        } else {
            val localConstructor: Constructor<EventRegisterRegisterRequest>? =
                this.constructorRef
            val constructor: Constructor<EventRegisterRegisterRequest>
            if (localConstructor == null) {
                // The signature is the three properties, then the int mask, then the
                // default-constructor marker that Kotlin adds.
                constructor = EventRegisterRegisterRequest::class.java.getDeclaredConstructor(
                    String::class.java,
                    Map::class.java,
                    Map::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = constructor
            } else {
                constructor = localConstructor
            }
            // Bit 0 stays set for fullName but is ignored, because fullName has no default. The
            // final null fills the marker argument.
            return constructor.newInstance(
                fullName ?: throw Util.missingProperty("fullName", "fullname", reader),
                envInfo,
                utm,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: EventRegisterRegisterRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fullname")
        stringAdapter.toJson(writer, value.fullName)
        writer.name("envInfo")
        nullableMapOfStringNullableAnyAdapter.toJson(writer, value.envInfo)
        writer.name("utm")
        nullableMapOfStringNullableAnyAdapter.toJson(writer, value.utm)
        writer.endObject()
    }

    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("EventRegisterRegisterRequest").append(')')
    }
}
