/*
 * Converts EventRegisterUserResponse to and from a JSON object with a string "token" and a "user"
 * map. Each value is handed to an adapter taken from the given Moshi instance at construction.
 * fromJson reads names in any order, skips unknown ones and records in a bitmask which properties
 * were present. That mask decides between the plain constructor and a reflective constructor that
 * fills absent properties from their defaults. toJson always writes both names in a fixed order.
 */
package com.norladex.cloudCommunity.signUpEvent.domain.enitity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EventRegisterUserResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<EventRegisterUserResponse>() {
    /**
     * selectName returns index 0 for token and 1 for user, matching the when branches below, so
     * reordering these strings would swap which branch handles which key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token", "user")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "token")

    /**
     * The same parameterized map type (string keys, values of any type) is used for both reading
     * and writing user.
     */
    private val mapOfStringNullableAnyAdapter: JsonAdapter<Map<String, Any?>> =
        moshi.adapter<Map<String, Any?>>(
            Types.newParameterizedType(
                MutableMap::class.java,
                String::class.java,
                Any::class.java,
            ),
            emptySet(),
            "user",
        )

    @Volatile
    private var constructorRef: Constructor<EventRegisterUserResponse>? = null

    override fun fromJson(reader: JsonReader): EventRegisterUserResponse {
        reader.beginObject()
        var token: String? = null

        var user: Map<String, Any?>? = null
        // Every bit starts set, and a set bit means that property was not read: bit 0 is token,
        // bit 1 is user.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    token = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "token",
                            "token",
                            reader,
                        )
                    // Reached only after a non-null token was read, since a JSON null throws just
                    // above.
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    user = mapOfStringNullableAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "user",
                        "user",
                        reader,
                    )
                    mask = mask and 0xfffffffd.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc is -1 with bits 0 and 1 cleared, meaning both names appeared. Example: JSON
        // with only token leaves the mask at 0xfffffffe, so the else branch runs.
        if (mask == 0xfffffffc.toInt()) {
            return EventRegisterUserResponse(
                token = token as String,
                user = user as Map<String, Any?>,
            )
        } else {
            // Calls the constructor that takes the bitmask and a marker argument, passing null for
            // the marker; each parameter whose bit is still set receives its declared default.
            @Suppress("UNCHECKED_CAST")
            return (constructorRef ?: EventRegisterUserResponse::class.java.getDeclaredConstructor(
                String::class.java,
                Map::class.java,
                Int::class.javaPrimitiveType!!,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it })
                .newInstance(
                    token,
                    user,
                    mask,
                    null,
                )
        }
    }

    override fun toJson(writer: JsonWriter, value_: EventRegisterUserResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.name("user")
        mapOfStringNullableAnyAdapter.toJson(writer, value_.user)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(EventRegisterUserResponse)"
}
