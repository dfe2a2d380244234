/*
 * Converts SampleUserResponse to and from JSON with Moshi, using one shared String adapter.
 * fromJson matches each key to an index in options, keeps the value and clears that index's bit in
 * mask0. mask0 then picks either the plain constructor or a cached reflective one that fills
 * defaults for missing keys. toJson writes all eight keys in a fixed order.
 */
package com.norladex.cloudCommunity.mvvmSample

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SampleUserResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SampleUserResponse>() {
    /**
     * The position of each name here is what selectName returns, so it must match the when
     * branches and the bit each branch clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("norvalioCommunityCode",
        "norvalioStoreCode", "_id", "username", "nickname", "fullname", "fullContactAddress",
        "lastLoggedAt")

    /**
     * One String adapter is shared by all eight properties, since each is a non-null String.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "norvalioCommunityCode")

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("SampleUserResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): SampleUserResponse {
        var localVal0: String? = null
        var localVal1: String? = null
        var localVal2: String? = null
        var localVal3: String? = null
        var localVal4: String? = null
        var localVal5: String? = null
        var localVal6: String? = null
        var localVal7: String? = null
        // mask0 starts with all 32 bits set, and key index i clears bit i, so a bit still set
        // marks a property that is missing.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a present key throws instead of falling back to the
                    // empty-string default; a repeated key just overwrites the earlier value.
                    localVal0 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("norvalioCommunityCode",
                        "norvalioCommunityCode", reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    localVal1 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("norvalioStoreCode",
                        "norvalioStoreCode", reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    localVal2 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id", reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    localVal3 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("username", "username",
                        reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    localVal4 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nickname", "nickname",
                        reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    localVal5 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fullname", "fullname",
                        reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    localVal6 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fullContactAddress",
                        "fullContactAddress", reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> {
                    localVal7 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastLoggedAt",
                        "lastLoggedAt", reader)
                    mask0 = mask0 and 0x00000080.inv()
                }
                -1 -> {
                    // selectName gives -1 for keys not in options; such a key and its value,
                    // however nested, are skipped so extra fields do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All eight fields present: call the primary constructor directly
        return when (mask0) {
            // 0xffffff00 has its low eight bits cleared, so it matches only when all eight keys
            // were read. For example, with only _id and nickname present, bits 2 and 4 are
            // cleared, mask0 is 0xffffffeb and the else branch runs.
            0xffffff00.toInt() -> {
                SampleUserResponse(norvalioCommunityCode = localVal0 as String, norvalioStoreCode = localVal1 as String,
                    _id = localVal2 as String, username = localVal3 as String, nickname = localVal4 as String,
                    fullname = localVal5 as String, fullContactAddress = localVal6 as String,
                    lastLoggedAt = localVal7 as String)
            }
            else -> {
                // Kotlin's defaults constructor takes the eight strings, an int mask and a marker;
                // each set bit makes that parameter take its empty-string default.
                val constructor = this.constructorRef ?: SampleUserResponse::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
                // Missing properties are passed as null, which works because their mask bits are
                // set and the defaults replace them; the trailing null fills the marker slot.
                val instance = constructor.newInstance(localVal0, localVal1, localVal2, localVal3, localVal4,
                    localVal5, localVal6, localVal7, mask0, null)
                return instance
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: SampleUserResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("norvalioCommunityCode")
        stringAdapter.toJson(writer, value.norvalioCommunityCode)
        writer.name("norvalioStoreCode")
        stringAdapter.toJson(writer, value.norvalioStoreCode)
        writer.name("_id")
        stringAdapter.toJson(writer, value._id)
        writer.name("username")
        stringAdapter.toJson(writer, value.username)
        writer.name("nickname")
        stringAdapter.toJson(writer, value.nickname)
        writer.name("fullname")
        stringAdapter.toJson(writer, value.fullname)
        writer.name("fullContactAddress")
        stringAdapter.toJson(writer, value.fullContactAddress)
        writer.name("lastLoggedAt")
        stringAdapter.toJson(writer, value.lastLoggedAt)
        writer.endObject()
    }

    /**
     * Volatile makes a constructor looked up on one thread visible to others; concurrent first
     * calls may each look it up, and the last write is kept.
     */
    @Volatile
    private var constructorRef: Constructor<SampleUserResponse>? = null
}
