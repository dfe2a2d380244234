/*
 * Reads and writes NavData as a JSON object with the keys type, page and action, plus param.
 * fromJson starts each field at its NavData default and records in a bit mask which keys were
 * present. When all four appeared it calls the normal constructor; otherwise it calls the Kotlin
 * defaults constructor through reflection, so absent fields keep their defaults. toJson writes all
 * four keys and rejects a null NavData.
 */
package com.norladex.cloudCommunity.videoBanner.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NavDataJsonAdapter(moshi: Moshi) : JsonAdapter<NavData>() {
    /**
     * Volatile so a constructor cached by one thread is seen by others; two threads racing only
     * repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<NavData>? = null

    /**
     * The position of each name is the index selectName returns below, so this order must match
     * the when branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("type", "page", "action", "param")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "type")
    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any?>?> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                Any::class.java,
            ),
            emptySet(),
            "param",
        )

    override fun fromJson(reader: JsonReader): NavData {
        var type: String? = "none"
        var page: String? = "none"
        var action: String? = "none"
        var param: Map<String, Any?>? = null
        // Bit i stays set until the i-th field is read, and each branch clears its own bit.
        // Example: only type and action present gives -1 and ~1 and ~4 = 0xFFFFFFFA.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may come in any order, and a repeated key overwrites the earlier value; -1
            // means an unknown key, whose name and value are skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null is stored and still clears the bit, so it replaces the
                    // "none" default instead of falling back to it.
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0XFFFFFFFE.toInt()
                }
                1 -> {
                    page = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0XFFFFFFFD.toInt()
                }
                2 -> {
                    action = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0XFFFFFFFB.toInt()
                }
                3 -> {
                    param = nullableMapOfStringAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0XFFFFFFF7.toInt()
                }
            }
        }
        reader.endObject()

        // 0xFFFFFFF0 means all four low bits were cleared, that is, every key was present.
        return if (mask0 == 0XFFFFFFF0.toInt()) {
            NavData(
                type = type,
                page = page,
                action = action,
                param = param,
            )
        } else {
            // The defaults constructor is looked up once and then reused
            val mostSpecificCtor: Constructor<NavData> = this.constructorRef ?: NavData::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, Map::class.java,
                Integer::class.javaPrimitiveType /* int */, Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
            // Besides the four fields, this constructor takes the mask, where a set bit makes that
            // parameter use its default, and a trailing marker passed as null.
            mostSpecificCtor.newInstance(
                type,
                page,
                action,
                param,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: NavData?,
    ) {
        writeNavData(writer, value)
    }

    fun writeNavData(
        writer: JsonWriter,
        value: NavData?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes the keys in the same order they are read; "none" defaults go out as ordinary
        // strings.
        writer.beginObject()
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("page")
        nullableStringAdapter.toJson(writer, value.page)
        writer.name("action")
        nullableStringAdapter.toJson(writer, value.action)
        writer.name("param")
        nullableMapOfStringAnyAdapter.toJson(writer, value.param)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(
            29,
        ) {
            append("GeneratedJsonAdapter(")
            append("NavData")
            append(')')
        }
}
