/*
 * Moshi adapter that reads and writes HomeGetListCoopStore. fromJson matches each key against four
 * options, decodes the strings with one shared adapter and the logo with a nullable CoopImage
 * adapter, and clears a mask bit for each field seen. When all four fields appeared it builds the
 * object directly; otherwise it reflectively calls the Kotlin defaults constructor so missing
 * fields take their defaults. toJson writes the four fields in declaration order.
 */
package com.norladex.cloudCommunity.home.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

internal class HomeGetListCoopStoreJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<HomeGetListCoopStore>() {

    /**
     * The index of each name here is the branch number used in fromJson, so the two must stay
     * aligned.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name",
        "description",
        "objectId",
        "logo"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")

    private val nullableCoopImageAdapter: JsonAdapter<CoopImage?> = moshi.adapter(CoopImage::class.java,
        emptySet(), "logo")

    @Volatile
    private var constructorRef: Constructor<HomeGetListCoopStore>? = null

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("HomeGetListCoopStore").append(')')
    }

    override fun fromJson(reader: JsonReader): HomeGetListCoopStore {
        reader.beginObject()
        var name: String? = null
        var description: String? = null
        var objectId: String? = null
        var logo: CoopImage? = null
        // Starts with every bit set; branch i clears bit i. Reading only name and logo clears 0x01
        // and 0x08, giving 0xfffffff6.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys outside the option list are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for any of the three string fields throws rather than using the
                    // default.
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                    mask0 = mask0 and 0x01.inv()
                }
                1 -> {
                    description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "description", "description", reader)
                    mask0 = mask0 and 0x02.inv()
                }
                2 -> {
                    objectId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("objectId",
                        "objectId", reader)
                    mask0 = mask0 and 0x04.inv()
                }
                3 -> {
                    // A null logo is accepted and still clears its bit.
                    logo = nullableCoopImageAdapter.fromJson(reader)
                    mask0 = mask0 and 0x08.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 means all four low bits are cleared, so every field was read and the String
        // casts cannot fail.
        return if (mask0 == 0xfffffff0.toInt()) {
            // All parameters with defaults are provided, it's efficient to call the
            // constructor directly
            HomeGetListCoopStore(
                name = name as String,
                description = description as String,
                objectId = objectId as String,
                logo = logo
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<HomeGetListCoopStore> =
                this.constructorRef ?:
                    HomeGetListCoopStore::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, CoopImage::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // The mask marks which parameters still need defaults, so the nulls supplied for
            // absent strings are replaced; the final null fills the marker parameter.
            localConstructor.newInstance(
                name,
                description,
                objectId,
                logo,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: HomeGetListCoopStore?) {
        // A null value is rejected; wrapping with nullSafe is needed to write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("objectId")
        stringAdapter.toJson(writer, value_.objectId)
        writer.name("logo")
        nullableCoopImageAdapter.toJson(writer, value_.logo)
        writer.endObject()
    }
}
