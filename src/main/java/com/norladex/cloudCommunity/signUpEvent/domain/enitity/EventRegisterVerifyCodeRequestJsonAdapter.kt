/*
 * Reads and writes EventRegisterVerifyCodeRequest as a JSON object with keys "code", "envInfo" and
 * "utm". A string adapter and a nullable map adapter, both from the given Moshi, handle the
 * values, and envInfo and utm share the map adapter. fromJson tracks in a bitmask which optional
 * maps appeared. It uses that mask to choose between the direct constructor and a reflective one
 * that applies defaults. It throws when code is absent, on either path.
 */
package com.norladex.cloudCommunity.signUpEvent.domain.enitity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EventRegisterVerifyCodeRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<EventRegisterVerifyCodeRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code", "envInfo", "utm")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "code")

    /**
     * Declared nullable, so an explicit JSON null for envInfo or utm is accepted instead of
     * raising an error.
     */
    private val nullableMapOfStringNullableAnyAdapter: JsonAdapter<Map<String, Any?>?> =
        moshi.adapter<Map<String, Any?>?>(
            Types.newParameterizedType(
                MutableMap::class.java,
                String::class.java,
                Any::class.java,
            ),
            emptySet(),
            "envInfo",
        )

    @Volatile
    private var constructorRef: Constructor<EventRegisterVerifyCodeRequest>? = null

    override fun fromJson(reader: JsonReader): EventRegisterVerifyCodeRequest {
        reader.beginObject()
        var code: String? = null

        var envInfo: Map<String, Any?>? = null

        var utm: Map<String, Any?>? = null

        // Bit 1 tracks envInfo and bit 2 tracks utm. code has no default and is checked
        // separately, so bit 0 is never cleared.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for code throws here; a missing code is detected only after the
                // object has been fully read.
                0 -> code = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "code",
                        "code",
                        reader,
                    )

                1 -> {
                    envInfo = nullableMapOfStringNullableAnyAdapter.fromJson(reader)
                    // Cleared even when the value was JSON null, because an explicit null counts
                    // as present.
                    mask = mask and 0xfffffffd.toInt()
                }

                2 -> {
                    utm = nullableMapOfStringNullableAnyAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff9 is -1 with bits 1 and 2 cleared, so this branch needs both envInfo and utm
        // present. Example: with envInfo present but utm missing, the mask is 0xfffffffd, the else
        // branch runs and utm takes its default null.
        if (mask == 0xfffffff9.toInt()) {
            return EventRegisterVerifyCodeRequest(
                code = code ?: throw Util.missingProperty("code", "code", reader),
                envInfo = envInfo,
                utm = utm,
            )
        } else {
            // The code argument is checked before newInstance runs, so a missing code fails with a
            // missing-property error and the constructor is never invoked.
            @Suppress("UNCHECKED_CAST")
            return (constructorRef ?: EventRegisterVerifyCodeRequest::class.java.getDeclaredConstructor(
                String::class.java,
                Map::class.java,
                Map::class.java,
                Int::class.javaPrimitiveType!!,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it })
                .newInstance(
                    code ?: throw Util.missingProperty("code", "code", reader),
                    envInfo,
                    utm,
                    mask,
                    null,
                )
        }
    }

    /**
     * Names are written in a fixed order. A null envInfo or utm is passed to the nullable adapter,
     * and whether it shows up as a JSON null follows the writer's null-serialization setting.
     */
    override fun toJson(writer: JsonWriter, value_: EventRegisterVerifyCodeRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("envInfo")
        nullableMapOfStringNullableAnyAdapter.toJson(writer, value_.envInfo)
        writer.name("utm")
        nullableMapOfStringNullableAnyAdapter.toJson(writer, value_.utm)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(EventRegisterVerifyCodeRequest)"
}
