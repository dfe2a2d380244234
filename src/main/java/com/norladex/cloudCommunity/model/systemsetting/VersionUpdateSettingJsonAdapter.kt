/*
 * Converts VersionUpdateSetting to and from JSON holding one "android" object, and hands that
 * inner object to the Android adapter that Moshi supplies. fromJson records in a bitmask whether
 * "android" appeared. If it did, the plain constructor runs; otherwise the defaults constructor is
 * found by reflection, cached and called.
 */
package com.norladex.cloudCommunity.model.systemsetting

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VersionUpdateSettingJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VersionUpdateSetting>() {
    private val options: JsonReader.Options = JsonReader.Options.of("android")

    private val androidAdapter: JsonAdapter<VersionUpdateSetting.Android> =
            moshi.adapter<VersionUpdateSetting.Android>(VersionUpdateSetting.Android::class.java,
            emptySet(), "android")

    @Volatile
    private var constructorRef: Constructor<VersionUpdateSetting>? = null

    override fun toString(): String = "GeneratedJsonAdapter(VersionUpdateSetting)"

    override fun fromJson(reader: JsonReader): VersionUpdateSetting {
        // All bits set means no defaulted parameter has been read yet, and bit 0 stands for
        // android.
        var mask0 = -1
        var android_: VersionUpdateSetting.Android? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    android_ = androidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("android", "android", reader)
                    // Clears bit 0 by plain assignment, which works because android is the only
                    // field. If the name is repeated, the last value wins.
                    mask0 = 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: the JSON {} leaves mask0 at -1, so the else branch runs and a default Android()
        // is used.
        return if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            VersionUpdateSetting(
                    android = android_ as VersionUpdateSetting.Android
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
                VersionUpdateSetting::class.java.getDeclaredConstructor(VersionUpdateSetting.Android::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            // android_ is null here, but the set bit 0 makes the constructor use the default. The
            // trailing null fills the marker parameter.
            localConstructor.newInstance(
                        android_,
                        mask0,
                        null
                    )
        }
    }

    override fun toJson(writer: JsonWriter, value_: VersionUpdateSetting?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("android")
        androidAdapter.toJson(writer, value_.android)
        writer.endObject()
    }
}
