/*
 * Reads and writes SyRelation as JSON with Moshi, with one non-null string adapter serving all
 * four properties. fromJson marks each key it sees in a bitmask. If any of the four keys is
 * absent, it builds the object through the defaults-aware constructor, which is looked up once by
 * reflection and cached in constructorRef, so missing codes become empty strings.
 */
package com.norladex.cloudCommunity.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class SyRelationJsonAdapter(moshi: Moshi) : JsonAdapter<SyRelation>() {
    /**
     * The index order here is what the when branches match, from 0 for syEstateCode to 3 for
     * source.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("syEstateCode",
            "syOfficeCode", "syServiceAreaCode", "source")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "syEstateCode")

    @Volatile
    private var constructorRef: Constructor<SyRelation>? = null

    override fun fromJson(reader: JsonReader): SyRelation {
        var syEstateCode: String? = null
        var syOfficeCode: String? = null
        var syServiceAreaCode: String? = null
        var source: String? = null
        // Every bit is set at the start, and reading a key clears its bit. For example, if only
        // syEstateCode and source are present, bits 0 and 3 are cleared, giving 0xfffffff6, so
        // syOfficeCode and syServiceAreaCode default to empty strings.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An absent key falls back to a default, but an explicit JSON null throws here
                    // because every property is non-null.
                    syEstateCode = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("syEstateCode", "syEstateCode", reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    syOfficeCode = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("syOfficeCode", "syOfficeCode", reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    syServiceAreaCode = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("syServiceAreaCode", "syServiceAreaCode",
                            reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    source = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("source", "source", reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                -1 -> {
                    // Unrecognised keys are discarded together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All four properties were present
        if (mask0 == 0xfffffff0.toInt()) {
            // Each !! holds because a bit is cleared only after a non-null value has been stored.
            return SyRelation(syEstateCode!!, syOfficeCode!!, syServiceAreaCode!!, source!!)
        } else {
            // The constructor is looked up the first time it is needed and reused after that, and
            // the volatile field lets other threads see the cached value.
            val localConstructor = constructorRef ?:
            SyRelation::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            return localConstructor.newInstance(syEstateCode, syOfficeCode, syServiceAreaCode,
                    source, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: SyRelation?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, so empty strings appear in the output instead of being left
        // out.
        writer.beginObject()
        writer.name("syEstateCode")
        stringAdapter.toJson(writer, value.syEstateCode)
        writer.name("syOfficeCode")
        stringAdapter.toJson(writer, value.syOfficeCode)
        writer.name("syServiceAreaCode")
        stringAdapter.toJson(writer, value.syServiceAreaCode)
        writer.name("source")
        stringAdapter.toJson(writer, value.source)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SyRelation)"
    }
}
