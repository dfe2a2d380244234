/*
 * Converts SamplePhoneResponse to and from JSON with Moshi. fromJson matches field names against a
 * prebuilt Options table, reads each value with a Boolean or String adapter, and records in a
 * bitmask which fields appeared. toJson always writes both fields in fixed order. If a field is
 * missing, the Kotlin default-argument constructor is found by reflection, cached, and fills in
 * the class defaults.
 */
package com.norladex.cloudCommunity.mvvmSample

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class SamplePhoneResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SamplePhoneResponse>() {
    /**
     * Volatile so a constructor cached by one thread is visible to others reading the field.
     */
    @Volatile
    private var constructorRef: Constructor<SamplePhoneResponse>? = null

    /**
     * The index of each name here is the branch number that selectName returns in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("isPhoneRegistered",
            "phone")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "isPhoneRegistered")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "phone")

    override fun fromJson(reader: JsonReader): SamplePhoneResponse {
        // These starting values are only placeholders; an absent field is later replaced by its
        // default through the mask.
        var isPhoneRegistered: Boolean? = false
        var phone: String? = null
        // Each bit still set marks a property that was absent and takes its default
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws instead of falling back to the default.
                    isPhoneRegistered = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPhoneRegistered",
                            "isPhoneRegistered", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    phone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phone",
                            "phone", reader)
                    mask = mask and 2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bits 0 and 1 cleared is -4, meaning both fields were read; if only "phone"
        // appears, mask is -3 and isPhoneRegistered defaults to false.
        if (mask == -4) {
            return SamplePhoneResponse(
                    isPhoneRegistered = isPhoneRegistered as Boolean,
                    phone = phone as String
            )
        }
        // Some properties were missing, so the defaults constructor fills them in
        val localConstructor: Constructor<SamplePhoneResponse> = this.constructorRef
                ?: SamplePhoneResponse::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                        String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The trailing null fills the DefaultConstructorMarker parameter.
        return localConstructor.newInstance(isPhoneRegistered, phone, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: SamplePhoneResponse?) {
        if (value == null) {
            // Nullable values must be written through the nullSafe() wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isPhoneRegistered")
        booleanAdapter.toJson(writer, value.isPhoneRegistered)
        writer.name("phone")
        stringAdapter.toJson(writer, value.phone)
        writer.endObject()
    }

    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(").append("SamplePhoneResponse").append(')')
    }
}
