/*
 * Converts SystemSetting to and from a JSON object with "key" and "value" fields. fromJson reads
 * names in any order, skips unknown ones and builds the object once the object ends. toJson writes
 * both fields in a fixed order. Neither field has a default, so both must be present and non-null.
 */
package com.norladex.cloudCommunity.model.systemsetting

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SystemSettingJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SystemSetting>() {
    /**
     * selectName returns the position of a name in this list, so the branch numbers in fromJson
     * must follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("key", "value")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "key")

    /**
     * The untyped Moshi adapter turns "value" into maps, lists, strings, doubles or booleans,
     * depending on the JSON.
     */
    private val anyAdapter: JsonAdapter<Any> = moshi.adapter<Any>(Any::class.java, emptySet(),
            "value")

    override fun toString(): String = "GeneratedJsonAdapter(SystemSetting)"

    override fun fromJson(reader: JsonReader): SystemSetting {
        var key: String? = null
        var value_: Any? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key",
                        "key", reader)
                1 -> value_ = anyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__",
                        "value", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A field that never appeared throws here, while an explicit JSON null already threw
        // inside the loop.
        return SystemSetting(
                key = key ?: throw Util.missingProperty("key", "key", reader),
                value = value_ ?: throw Util.missingProperty("value__", "value", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SystemSetting?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("value")
        anyAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
