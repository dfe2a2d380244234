/*
 * Moshi adapter that turns a JSON object into an EventLoginVerifyCodeRequest and back. fromJson
 * reads each key by its position in options and keeps the value in a local. It also records in
 * mask0 which of the defaulted fields were present. Once the object ends, it calls the primary
 * constructor, or, if a default is needed, the Kotlin synthetic default constructor, which it
 * finds by reflection and caches in constructorRef. toJson writes all five keys in a fixed order,
 * and both directions share the string and map adapters built once at construction.
 */
package com.norladex.cloudCommunity.signUpEvent.domain.enitity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EventLoginVerifyCodeRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EventLoginVerifyCodeRequest>() {
    /**
     * The index order here is what selectName returns, so it must match branches 0 to 4 in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("phone", "code",
        "loginTarget", "envInfo", "utm")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "phone")

    /**
     * Shared by envInfo and utm, which have the same Map<String, Any?>? type.
     */
    private val nullableMapOfStringNullableAnyAdapter:
            JsonAdapter<Map<String, Any?>?> = moshi.adapter(
                Types.newParameterizedType(MutableMap::class.java, String::class.java,
            Any::class.java), emptySet(), "envInfo")

    /**
     * The reflective lookup normally runs once per adapter. Two racing threads may both look it
     * up, but each stores an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<EventLoginVerifyCodeRequest>? = null

    override fun fromJson(reader: JsonReader): EventLoginVerifyCodeRequest {
        var phone: String? = null
        var code: String? = null
        var loginTarget: String? = null
        var envInfo: Map<String, Any?>? = null
        var utm: Map<String, Any?>? = null
        // All bits start set, meaning "use the default". Reading envInfo clears bit 3 and reading
        // utm clears bit 4, which are their constructor parameter positions.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for a required string fails here with unexpectedNull.
                    // A missing key fails later with missingProperty.
                    phone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phone",
                        "phone", reader)
                }
                1 -> {
                    code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code",
                        "code", reader)
                }
                2 -> {
                    loginTarget = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "loginTarget", "loginTarget", reader)
                }
                3 -> {
                    envInfo = nullableMapOfStringNullableAnyAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, so an explicit null is
                    // passed through instead of the default.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    utm = nullableMapOfStringNullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // payload are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This matches only when bits 3 and 4 are both cleared, meaning both optional keys were
        // present and no defaults are needed. For example, if only envInfo is present, mask0 is
        // 0xfffffff7, which does not match, so the reflective path runs.
        if (mask0 == 0xffffffe7.toInt()) {
            return EventLoginVerifyCodeRequest(
                phone = phone ?: throw Util.missingProperty("phone", "phone", reader),
                code = code ?: throw Util.missingProperty("code", "code", reader),
                loginTarget = loginTarget ?: throw Util.missingProperty("loginTarget",
                    "loginTarget", reader),
                envInfo = envInfo,
                utm = utm
            )
        } else {
            val localConstructor: Constructor<EventLoginVerifyCodeRequest>? =
                this.constructorRef
            val constructor: Constructor<EventLoginVerifyCodeRequest>
            if (localConstructor == null) {
                // The parameter list is the five properties, then the int mask, then the marker
                // type that Kotlin adds to a constructor with default arguments.
                constructor = EventLoginVerifyCodeRequest::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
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
            // Set bits in mask0 tell the synthetic constructor which parameters take their
            // declared defaults. The bits for the three required strings stay set but are ignored,
            // because those parameters have no defaults. The trailing null fills the marker
            // parameter.
            return constructor.newInstance(
                phone ?: throw Util.missingProperty("phone", "phone", reader),
                code ?: throw Util.missingProperty("code", "code", reader),
                loginTarget ?: throw Util.missingProperty("loginTarget", "loginTarget", reader),
                envInfo,
                utm,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: EventLoginVerifyCodeRequest?) {
        if (value == null) {
            // Only non-null values are accepted; callers that need null must wrap the adapter with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("phone")
        stringAdapter.toJson(writer, value.phone)
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("loginTarget")
        stringAdapter.toJson(writer, value.loginTarget)
        writer.name("envInfo")
        // The envInfo and utm names are written even when their values are null. Whether the null
        // actually appears depends on the writer's serializeNulls setting.
        nullableMapOfStringNullableAnyAdapter.toJson(writer, value.envInfo)
        writer.name("utm")
        nullableMapOfStringNullableAnyAdapter.toJson(writer, value.utm)
        writer.endObject()
    }

    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("EventLoginVerifyCodeRequest").append(')')
    }
}
