/*
 * Maps EventRegisterVerifyCodeResponse to and from JSON with five named string properties. Four
 * values go through a non-null string adapter that rejects JSON null, while smsExpiredAt uses a
 * nullable one. fromJson clears one mask bit per property it reads. It builds the object directly
 * when all five keys were seen, and otherwise through the cached reflective constructor, which
 * substitutes defaults for the rest. toJson writes the five names in the same order as the options
 * list.
 */
package com.norladex.cloudCommunity.signUpEvent.domain.enitity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EventRegisterVerifyCodeResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<EventRegisterVerifyCodeResponse>() {
    /**
     * Option indexes 0 to 4 correspond to mask bits 0 to 4 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "verifyCode", "username", "userPhone", "action",
        "smsExpiredAt",
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "verifyCode")

    /**
     * Kept separate from stringAdapter because this property must accept null, although both are
     * looked up for the same String type.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "smsExpiredAt")

    @Volatile
    private var constructorRef: Constructor<EventRegisterVerifyCodeResponse>? = null

    override fun fromJson(reader: JsonReader): EventRegisterVerifyCodeResponse {
        reader.beginObject()
        var verifyCode: String? = null
        var username: String? = null
        var userPhone: String? = null
        var action: String? = null
        var smsExpiredAt: String? = null
        // All bits set means nothing has been read yet, and a bit stays set for each key the JSON
        // lacks.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null for any of the four non-null strings throws instead of
                    // falling back to the empty-string default.
                    verifyCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "verifyCode", "verifyCode", reader,
                    )
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    username = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "username", "username", reader,
                    )
                    mask = mask and 0xfffffffd.toInt()
                }

                2 -> {
                    userPhone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "userPhone", "userPhone", reader,
                    )
                    mask = mask and 0xfffffffb.toInt()
                }

                3 -> {
                    action = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "action",
                        "action",
                        reader,
                    )
                    mask = mask and 0xfffffff7.toInt()
                }

                4 -> {
                    // Null is allowed here and still clears bit 4, so an explicit null and an
                    // absent key both end as null, but through different constructor paths.
                    smsExpiredAt = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 is -1 with the low five bits cleared. Example: JSON with only verifyCode and
        // action gives mask 0xfffffff6, whose set bits 1, 2 and 4 make username and userPhone
        // empty strings and smsExpiredAt null.
        if (mask == 0xffffffe0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return EventRegisterVerifyCodeResponse(
                verifyCode = verifyCode as String,
                username = username as String,
                userPhone = userPhone as String,
                action = action as String,
                smsExpiredAt = smsExpiredAt,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor, then invoke the real constructor, then return the instance
            @Suppress("UNCHECKED_CAST")
            return (constructorRef
                ?: EventRegisterVerifyCodeResponse::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also {
                    // Stored only after a successful lookup; if getDeclaredConstructor throws, the
                    // cache stays empty.
                    constructorRef = it
                })
                .newInstance(verifyCode, username, userPhone, action, smsExpiredAt, mask, null)
        }
    }

    /**
     * A null value throws, so callers that need null output must wrap this adapter with
     * nullSafe(). The four non-null strings are written as they are, including empty defaults.
     */
    override fun toJson(writer: JsonWriter, value_: EventRegisterVerifyCodeResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("verifyCode")
        stringAdapter.toJson(writer, value_.verifyCode)
        writer.name("username")
        stringAdapter.toJson(writer, value_.username)
        writer.name("userPhone")
        stringAdapter.toJson(writer, value_.userPhone)
        writer.name("action")
        stringAdapter.toJson(writer, value_.action)
        writer.name("smsExpiredAt")
        nullableStringAdapter.toJson(writer, value_.smsExpiredAt)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(EventRegisterVerifyCodeResponse)"
}
