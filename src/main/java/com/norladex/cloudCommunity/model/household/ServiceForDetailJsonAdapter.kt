/*
 * Turns ServiceForDetail into a JSON object and back with Moshi, handing strings, the cover Image,
 * the classification list and the State enum to adapters taken from the given Moshi instance.
 * Reading matches each key against a fixed options table, keeps the value in a local and clears
 * that key's bit in a mask; unknown keys are skipped. When every key was present the primary
 * constructor is called directly; otherwise a cached reflective call to the Kotlin defaults
 * constructor fills the absent fields from their declared defaults. Writing emits all twelve keys
 * in the same order.
 */
package com.norladex.cloudCommunity.model.household

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.norladex.cloudCommunity.model.image.Image
import java.lang.reflect.Constructor

class ServiceForDetailJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ServiceForDetail>() {

    /**
     * The index order here is what fromJson relies on: position n selects when branch n and clears
     * bit 1 shl n. Adding or reordering a key means changing the branch, its mask bit and the
     * completion constant together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_id",
            "brandDescription", "buttonText", "coverImage",
            "householdServiceClassifications", "link", "name",
            "reminder", "serviceContent", "state", "venderName",
            "exclusiveMessage")

    /**
     * One shared adapter reads and writes all nine String properties.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "id")

    private val imageAdapter: JsonAdapter<Image> = moshi.adapter(Image::class.java,
            emptySet(), "coverImage")

    /**
     * This is asked for as a parameterized MutableList of classifications, so Moshi's collection
     * adapter builds the list element by element with the classification adapter.
     */
    private val listOfHouseholdServiceClassificationAdapter:
            JsonAdapter<List<ServiceForDetail.HouseholdServiceClassification>> =
        moshi.adapter<List<ServiceForDetail.HouseholdServiceClassification>>(Types.newParameterizedType(
            MutableList::class.java, ServiceForDetail.HouseholdServiceClassification::class.java),
            emptySet(), "householdServiceClassifications")

    private val stateAdapter: JsonAdapter<ServiceForDetail.State> = moshi.adapter(
            ServiceForDetail.State::class.java, emptySet(), "state")

    @Volatile
    private var constructorRef: Constructor<ServiceForDetail>? = null

    /**
     * Returns a fixed label that names the adapted class; the 38 is only the builder's starting
     * capacity.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ServiceForDetail")
            .append(')')
    }

    override fun fromJson(reader: JsonReader): ServiceForDetail {
        // Starts with all 32 bits set. Bit n is cleared once key n is read, so a bit still set
        // later means that parameter takes its declared default.
        var bitMask = -1
        var id: String? = null
        var brandDescription: String? = null
        var buttonText: String? = null
        var coverImage: Image? = null
        var householdServiceClassifications:
                List<ServiceForDetail.HouseholdServiceClassification>? = null
        var link: String? = null
        var name: String? = null
        var reminder: String? = null
        var serviceContent: String? = null
        var state: ServiceForDetail.State? = null
        var venderName: String? = null
        var exclusiveMessage: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a key not in the table. A
            // repeated key runs its branch again, and the later value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    // The name and its value must both be skipped so the reader sits at the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null here, as in every branch below, throws through
                    // Util.unexpectedNull instead of falling back to the default, because no
                    // property is nullable.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "_id",
                            reader)
                    bitMask = bitMask and 0x1.inv()
                }
                1 -> {
                    brandDescription = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "brandDescription", "brandDescription", reader)
                    bitMask = bitMask and 0x2.inv()
                }
                2 -> {
                    buttonText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "buttonText", "buttonText", reader)
                    bitMask = bitMask and 0x4.inv()
                }
                3 -> {
                    coverImage = imageAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "coverImage", "coverImage", reader)
                    bitMask = bitMask and 0x8.inv()
                }
                4 -> {
                    householdServiceClassifications =
                            listOfHouseholdServiceClassificationAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("householdServiceClassifications",
                                    "householdServiceClassifications", reader)
                    bitMask = bitMask and 0x10.inv()
                }
                5 -> {
                    link = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("link",
                            "link", reader)
                    bitMask = bitMask and 0x20.inv()
                }
                6 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                            "name", reader)
                    bitMask = bitMask and 0x40.inv()
                }
                7 -> {
                    reminder = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "reminder", "reminder", reader)
                    bitMask = bitMask and 0x80.inv()
                }
                8 -> {
                    serviceContent = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "serviceContent", "serviceContent", reader)
                    bitMask = bitMask and 0x100.inv()
                }
                9 -> {
                    state = stateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state",
                            "state", reader)
                    bitMask = bitMask and 0x200.inv()
                }
                10 -> {
                    venderName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "venderName", "venderName", reader)
                    bitMask = bitMask and 0x400.inv()
                }
                11 -> {
                    exclusiveMessage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "exclusiveMessage", "exclusiveMessage", reader)
                    bitMask = bitMask and 0x800.inv()
                }
            }
        }
        reader.endObject()
        // Reading all twelve keys clears bits 0 through 11, which leaves 0xfffff000. A payload
        // with only _id and name clears 0x1 and 0x40, which leaves 0xffffffbe and takes the
        // reflective branch.
        return if (bitMask == 0xfffff000.toInt()) {
            // All fields are set in bitMask, so the primary constructor can be called directly.
            @Suppress("UNCHECKED_CAST")
            ServiceForDetail(
                id = id as String,
                brandDescription = brandDescription as String,
                buttonText = buttonText as String,
                coverImage = coverImage as Image,
                householdServiceClassifications =
                householdServiceClassifications
                        as List<ServiceForDetail.HouseholdServiceClassification>,
                link = link as String,
                name = name as String,
                reminder = reminder as String,
                serviceContent = serviceContent as String,
                state = state as ServiceForDetail.State,
                venderName = venderName as String,
                exclusiveMessage = exclusiveMessage as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ServiceForDetail> =
                this.constructorRef ?: ServiceForDetail::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, String::class.java,
            Image::class.java, List::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java,
            ServiceForDetail.State::class.java, String::class.java, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
            // The mask tells the defaults constructor which parameters to replace with their
            // defaults, and the final null fills the DefaultConstructorMarker slot. Locals still
            // null for absent keys are passed in but ignored, because their bits are set.
            localConstructor.newInstance(
                id, brandDescription, buttonText, coverImage,
                householdServiceClassifications, link, name, reminder, serviceContent, state,
                venderName, exclusiveMessage, bitMask, null
            )
        }
    }

    /**
     * Only a non-null value can be written. Every property is written even when it holds its
     * default, so an empty name is emitted as an empty string rather than left out.
     */
    override fun toJson(writer: JsonWriter, value_: ServiceForDetail?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Key names and order mirror the options table. Output read back by fromJson therefore
        // clears all twelve bits and takes the direct constructor path.
        writer.beginObject()
        writer.name("_id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("brandDescription")
        stringAdapter.toJson(writer, value_.brandDescription)
        writer.name("buttonText")
        stringAdapter.toJson(writer, value_.buttonText)
        writer.name("coverImage")
        imageAdapter.toJson(writer, value_.coverImage)
        writer.name("householdServiceClassifications")
        listOfHouseholdServiceClassificationAdapter.toJson(writer, value_.householdServiceClassifications)
        writer.name("link")
        stringAdapter.toJson(writer, value_.link)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("reminder")
        stringAdapter.toJson(writer, value_.reminder)
        writer.name("serviceContent")
        stringAdapter.toJson(writer, value_.serviceContent)
        writer.name("state")
        stateAdapter.toJson(writer, value_.state)
        writer.name("venderName")
        stringAdapter.toJson(writer, value_.venderName)
        writer.name("exclusiveMessage")
        stringAdapter.toJson(writer, value_.exclusiveMessage)
        writer.endObject()
    }
}
