/*
 * Converts VersionUpdateSetting.Android to and from a JSON object with four string fields.
 * fromJson reads the fields in any order and clears one mask bit for each field it finds. When all
 * four came in, the plain constructor runs; otherwise a cached reflective call to the defaults
 * constructor fills the missing fields. toJson always writes all four fields.
 */
package com.norladex.cloudCommunity.model.systemsetting

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VersionUpdateSetting_AndroidJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VersionUpdateSetting.Android>() {
    /**
     * Positions in this list give the branch numbers in fromJson and the bit each field clears:
     * downloadUrl 0, forcedUpdateVersion 1, message 2 and notifiedUpdateVersion 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("downloadUrl",
            "forcedUpdateVersion", "message", "notifiedUpdateVersion")

    /**
     * One String adapter serves all four fields, since they share a type and have no annotations.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "downloadUrl")

    @Volatile
    private var constructorRef: Constructor<VersionUpdateSetting.Android>? = null

    override fun toString(): String = "GeneratedJsonAdapter(VersionUpdateSetting.Android)"

    override fun fromJson(reader: JsonReader): VersionUpdateSetting.Android {
        // -1 has every bit set, meaning no defaulted field has been read yet.
        var mask0 = -1
        var downloadUrl: String? = null
        var forcedUpdateVersion: String? = null
        var message: String? = null
        var notifiedUpdateVersion: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws instead of falling back to the default; only a
                    // missing name gets the default.
                    downloadUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("downloadUrl",
                            "downloadUrl", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    forcedUpdateVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("forcedUpdateVersion",
                            "forcedUpdateVersion", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
                            "message", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    notifiedUpdateVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("notifiedUpdateVersion", "notifiedUpdateVersion", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 means bits 0 to 3 are all cleared, so every field was read. Example: if only
        // downloadUrl and message are present, -1 & ~1 & ~4 = 0xfffffffa, so bits 1 and 3 stay set
        // and the else branch runs.
        return if (mask0 == 0xfffffff0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            VersionUpdateSetting.Android(
                    downloadUrl = downloadUrl as String,
                    forcedUpdateVersion = forcedUpdateVersion as String,
                    message = message as String,
                    notifiedUpdateVersion = notifiedUpdateVersion as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
                VersionUpdateSetting.Android::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    // Caching the constructor avoids repeating the reflective lookup, and
                    // @Volatile makes the stored reference visible across threads.
                    this.constructorRef = it
                }
            // Absent fields arrive as null, and their set mask bits tell the constructor to use
            // the empty-string defaults instead. The final null fills the marker slot.
            localConstructor.newInstance(
                        downloadUrl,
                        forcedUpdateVersion,
                        message,
                        notifiedUpdateVersion,
                        mask0,
                        null
                    )
        }
    }

    override fun toJson(writer: JsonWriter, value_: VersionUpdateSetting.Android?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("downloadUrl")
        stringAdapter.toJson(writer, value_.downloadUrl)
        writer.name("forcedUpdateVersion")
        stringAdapter.toJson(writer, value_.forcedUpdateVersion)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("notifiedUpdateVersion")
        stringAdapter.toJson(writer, value_.notifiedUpdateVersion)
        writer.endObject()
    }
}
