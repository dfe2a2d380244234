/*
 * Converts ResidentCommitteeService to and from JSON objects with the keys _id, coverImage, name,
 * venderName and exclusiveMessage. fromJson walks the object once, matching each key by its
 * position in options and collecting values in locals. It also records in a bit mask which
 * defaulted properties were read. It then calls the primary constructor when all were present, and
 * otherwise the defaults constructor, which is found by reflection once and cached. toJson writes
 * all five keys in a fixed order.
 */
package com.norladex.cloudCommunity.residentCommittee.domain.enitity

import com.norladex.cloudCommunity.api.adapter.EmptyStringAsNull
import com.norladex.cloudCommunity.model.image.Image
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The adapter @JsonClass(generateAdapter = true) on ResidentCommitteeService asks for. coverImage is read
 * through its @EmptyStringAsNull qualifier, so a cover sent as a string becomes null.
 */
class ResidentCommitteeServiceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ResidentCommitteeService>() {

    /**
     * The position of each name here is the branch number selectName returns in fromJson, so
     * reordering one requires reordering the other.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("_id", "coverImage", "name", "venderName", "exclusiveMessage")

    /**
     * Shared by all four string properties; a JSON null read through it is turned into an error in
     * fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableImageAdapter: JsonAdapter<Image?> =
        moshi.adapter(Image::class.java, setOf(EmptyStringAsNull()), "coverImage")

    /**
     * Volatile so that a cached constructor is seen by other threads; a race between threads only
     * repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ResidentCommitteeService>? = null

    override fun fromJson(reader: JsonReader): ResidentCommitteeService {
        var id: String? = null
        var coverImage: Image? = null
        var name: String? = null
        var venderName: String? = null
        var exclusiveMessage: String? = null
        // Reading id, name, venderName or exclusiveMessage clears bit 1, 4, 8 or 16: a set bit tells the
        // defaults constructor to use the property's default. coverImage has no default; absent, it is null.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null for a non-null property throws a JsonDataException naming
                    // the property and its JSON key.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "_id", reader)
                    mask = mask and 1.inv()
                }
                1 -> coverImage = nullableImageAdapter.fromJson(reader)
                2 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    venderName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("venderName", "venderName", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    exclusiveMessage = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("exclusiveMessage", "exclusiveMessage", reader)
                    mask = mask and 16.inv()
                }
            }
        }
        reader.endObject()
        // -30 is -1 with 1, 4, 8 and 16 cleared, meaning all four defaulted properties were read,
        // so the plain constructor is enough.
        if (mask == -30) {
            return ResidentCommitteeService(id!!, coverImage, name!!, venderName!!, exclusiveMessage!!)
        }
        val localConstructor = this.constructorRef
            ?: ResidentCommitteeService::class.java.getDeclaredConstructor(
                String::class.java,
                Image::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Unread properties pass null together with a set mask bit. For example, reading only _id
        // and name leaves mask -6, so venderName and exclusiveMessage take their defaults. The
        // last argument fills the constructor's marker parameter.
        return localConstructor.newInstance(id, coverImage, name, venderName, exclusiveMessage, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: ResidentCommitteeService?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("_id")
        stringAdapter.toJson(writer, value.id)
        writer.name("coverImage")
        nullableImageAdapter.toJson(writer, value.coverImage)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("venderName")
        stringAdapter.toJson(writer, value.venderName)
        writer.name("exclusiveMessage")
        stringAdapter.toJson(writer, value.exclusiveMessage)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ResidentCommitteeService)"
}
