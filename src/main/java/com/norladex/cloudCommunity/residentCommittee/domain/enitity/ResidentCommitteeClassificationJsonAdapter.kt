/*
 * Converts classification JSON objects to and from ResidentCommitteeClassification in the form
 * Moshi's code generation uses. Reading matches each name against a fixed options table and
 * records in a bit mask which of the three properties appeared. It then builds the object either
 * directly or through the Kotlin defaults constructor, which is found by reflection and cached.
 * Writing always emits all three fields in the same order.
 */
package com.norladex.cloudCommunity.residentCommittee.domain.enitity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.norladex.cloudCommunity.model.image.Image
import java.lang.reflect.Constructor

class ResidentCommitteeClassificationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ResidentCommitteeClassification>() {

    /**
     * selectName returns 0, 1 or 2 for these names in this order, and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("objectId", "name", "icon")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "objectId")

    private val imageAdapter: JsonAdapter<Image> = moshi.adapter(Image::class.java, emptySet(), "icon")

    /**
     * Volatile so a constructor looked up on one thread is visible to others; a race only repeats
     * the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ResidentCommitteeClassification>? = null


    override fun fromJson(reader: JsonReader): ResidentCommitteeClassification {
        var objectId: String? = null
        var name: String? = null
        var icon: Image? = null
        // Starts with all bits set; reading property i clears bit i.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null is an error rather than a reason to use the default.
                    objectId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("objectId", "objectId", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    icon = imageAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("icon", "icon", reader)
                    mask = mask and 4.inv()
                }
            }
        }
        reader.endObject()
        // All three properties were read; otherwise the defaults constructor fills the missing ones.
        if (mask == -8) {
            // -1 with the 1, 2 and 4 bits cleared is -8, so this path needs all three names
            // present.
            return ResidentCommitteeClassification(objectId!!, name!!, icon!!)
        } else {
            // If only objectId and name arrive, mask is -4; the 4 bit still set tells the defaults
            // constructor to use Image() for icon.
            val localConstructor = this.constructorRef
                ?: ResidentCommitteeClassification::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Image::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { this.constructorRef = it }
            // The null locals for missing fields are ignored because their mask bits are set; the
            // trailing null fills the marker parameter.
            return localConstructor.newInstance(objectId, name, icon, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ResidentCommitteeClassification?) {
        writer.writeClassification(value)
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "ResidentCommitteeClassification" + ')'
    }

    private fun JsonWriter.writeClassification(
        value: ResidentCommitteeClassification?
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Field order matches the options table, and icon is written through the shared Image
        // adapter.
        beginObject()
        name("objectId")
        stringAdapter.toJson(this, value.objectId)
        name("name")
        stringAdapter.toJson(this, value.name)
        name("icon")
        imageAdapter.toJson(this, value.icon)
        endObject()
    }
}
