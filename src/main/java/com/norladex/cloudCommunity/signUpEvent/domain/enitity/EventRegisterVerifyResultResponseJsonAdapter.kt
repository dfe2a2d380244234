/*
 * Reads and writes EventRegisterVerifyResultResponse as JSON through Moshi. fromJson walks the
 * object's keys, matches each against the options table, and decodes its value with one of three
 * delegate adapters fetched once from the Moshi instance. A bitmask records which keys were seen.
 * When all six are present it calls the primary constructor; otherwise it uses the constructor
 * that applies Kotlin defaults, found by reflection and cached in constructorRef. toJson writes
 * all six keys in a fixed order through the same delegates.
 */
package com.norladex.cloudCommunity.signUpEvent.domain.enitity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EventRegisterVerifyResultResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EventRegisterVerifyResultResponse>() {
    /**
     * Order matters: selectName returns the index of the matched name in this list, so 0 is "_id"
     * and 5 is "message", matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_id",
                "verifyCode", "username", "userPhone", "isVerified", "message")

    private val nullableStringAdapter: JsonAdapter<String?> =
                moshi.adapter(String::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> =
                moshi.adapter(String::class.java, emptySet(), "verifyCode")

    private val booleanAdapter: JsonAdapter<Boolean> =
                moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isVerified")

    @Volatile
    private var constructorRef:
                Constructor<EventRegisterVerifyResultResponse>? = null

    override fun fromJson(reader: JsonReader): EventRegisterVerifyResultResponse {
        reader.beginObject()

        var id: String? = null
        var verifyCode: String? = null
        var username: String? = null
        var userPhone: String? = null
        var isVerified: Boolean = false
        var message: String? = null
        // Starts with every bit set; each key read clears its own bit (0x1 for _id up to 0x20 for
        // message), so a bit still set means that key was absent and its default applies.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    // A JSON null here throws rather than falling back to the default; only an
                    // absent key gets the default.
                    verifyCode = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("verifyCode", "verifyCode", reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    username = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "username",
                        "username", reader
                    )
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    userPhone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "userPhone",
                        "userPhone", reader
                    )
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    isVerified = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isVerified",
                        "isVerified", reader
                    )
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
            }
        }
        reader.endObject()

        // 0xFFFFFFC0 is -1 with the low six bits cleared, meaning every key was read, so none of
        // the !! below can fail.
        return if (mask == 0xFFFFFFC0.toInt()) {
            EventRegisterVerifyResultResponse(
                id, verifyCode!!, username!!,
                userPhone!!, isVerified, message
            )
        } else {
            // Looks up the constructor that takes all six fields plus an int bitmask and a marker,
            // where each set bit tells Kotlin to use that parameter's default.
            @Suppress("RemoveExplicitTypeArguments")
            val constructorRef = this.constructorRef ?:EventRegisterVerifyResultResponse::class.java
                .getDeclaredConstructor(
                    String::class.java,
                    String::class.java, String::class.java, String::class.java, Boolean::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                .also { this.constructorRef = it }

            // For example, if _id and message are missing, mask is 0xFFFFFFE1, so those two get
            // their null defaults and the other values are used; the null or false placeholders of
            // absent fields are ignored.
            constructorRef.newInstance(
                id, verifyCode, username, userPhone,
                isVerified, message, mask, null
            )
        }
    }

    /**
     * Writes every key in the same order as options, sending _id and message through the nullable
     * adapter; a null value throws instead of writing anything.
     */
    fun writeResponse(writer: JsonWriter, value: EventRegisterVerifyResultResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("_id")
        nullableStringAdapter.toJson(writer, value.id)

        writer.name("verifyCode")
        stringAdapter.toJson(writer, value.verifyCode)

        writer.name("username")
        stringAdapter.toJson(writer, value.username)

        writer.name("userPhone")
        stringAdapter.toJson(writer, value.userPhone)

        writer.name("isVerified")
        booleanAdapter.toJson(writer, value.isVerified)

        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)

        writer.endObject()
    }

    /**
     * Delegates to writeResponse, so a null value is handled the same way here.
     */
    override fun toJson(writer: JsonWriter, value: EventRegisterVerifyResultResponse?) {
        writeResponse(writer, value)
    }

    override fun toString(): String = "GeneratedJsonAdapter(EventRegisterVerifyResultResponse)"
}
