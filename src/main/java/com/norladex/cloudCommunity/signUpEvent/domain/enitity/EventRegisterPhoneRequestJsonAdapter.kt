/*
 * Moshi adapter for EventRegisterPhoneRequest, which has a single required phone key. fromJson
 * collects phone and skips every other key, then builds the object directly. No mask or reflection
 * is needed because the class has no defaulted parameters. toJson writes the one key back.
 */
package com.norladex.cloudCommunity.signUpEvent.domain.enitity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EventRegisterPhoneRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EventRegisterPhoneRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("phone")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "phone")

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("EventRegisterPhoneRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): EventRegisterPhoneRequest {
        var phone: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A phone key that is present but null fails here as an unexpected null.
                    phone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phone",
                        "phone", reader)
                }
                -1 -> {
                    // Keys other than phone are read and discarded.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object with no phone key, including an empty object, fails with missingProperty.
        return EventRegisterPhoneRequest(phone ?: throw Util.missingProperty("phone", "phone",
            reader))
    }

    override fun toJson(writer: JsonWriter, value: EventRegisterPhoneRequest?) {
        // Null values are rejected; wrap the adapter with nullSafe() to allow them.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("phone")
        stringAdapter.toJson(writer, value.phone)
        writer.endObject()
    }
}
