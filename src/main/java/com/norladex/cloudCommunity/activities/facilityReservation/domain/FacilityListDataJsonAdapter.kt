/*
 * Converts FacilityListData to and from JSON with Moshi. The constructor fetches one delegate
 * adapter per property type from the Moshi instance. fromJson matches each key against the options
 * table by index, decodes the value with the matching delegate and clears that property's bit in a
 * mask. When all nine keys arrived it calls the primary constructor; otherwise it calls the Kotlin
 * defaults constructor, which is found by reflection once and then cached, and which fills in
 * every key still missing. toJson writes all nine properties back in a fixed order.
 */
package com.norladex.cloudCommunity.activities.facilityReservation.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.norladex.cloudCommunity.model.image.Image
import java.lang.reflect.Constructor

/**
 * JSON adapter for [FacilityListData].
 */
class FacilityListDataJsonAdapter(moshi: Moshi) : JsonAdapter<FacilityListData>() {
    /**
     * Key order here fixes the indices that selectName returns, and so also the when branches and
     * the mask bits: objectId is index 0 (bit 0x1) and images is index 8 (bit 0x100).
     */
    private val options: JsonReader.Options = JsonReader.Options.of("objectId", "name",
 	"description", "nonBookableMessage", "isBookable", "validBookingSource",
 	"bookableDays", "openingDates", "images")

    /**
     * Shared by objectId, name and description; fromJson throws on a JSON null for any of them
     * rather than storing it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "objectId")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "nonBookableMessage")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "isBookable")

    private val validBookingSourceAdapter: JsonAdapter<ValidBookingSource> =
            moshi.adapter(ValidBookingSource::class.java, emptySet(), "validBookingSource")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "bookableDays")

    private val listOfOpenDatesSourceAdapter: JsonAdapter<List<OpenDatesSource>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, OpenDatesSource::class.java),
        emptySet(), "openingDates")

    private val listOfImageAdapter: JsonAdapter<List<Image>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Image::class.java),
		emptySet(), "images")

    @Volatile
    private var constructorRef: Constructor<FacilityListData>? = null

    /**
     * Capacity 38 is the exact length of the result: 21 characters of prefix, 16 of the class name
     * and 1 closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("FacilityListData").append(')') }

    override fun fromJson(reader: JsonReader): FacilityListData {
        var objectId: String? = null
        var name: String? = null
        var description: String? = null
        var nonBookableMessage: String? = null
        // These are placeholders. If the key is absent its mask bit stays set, and the defaults
        // constructor uses the declared defaults (true, and 0 for bookableDays) instead of these
        // values.
        var isBookable: Boolean? = false
        var validBookingSource: ValidBookingSource? = null
        var bookableDays: Int? = 0
        var openingDates: List<OpenDatesSource>? = null
        var images: List<Image>? = null
        // Bit i is cleared once property i has been read
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key is decoded again and overwrites the earlier value; its bit is already
            // clear, so the mask is unchanged.
            when (reader.selectName(options)) {
                -1 -> {
                    // For an unknown key both the name and the value are consumed, so the reader
                    // stays positioned at the next key and the mask is untouched.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Util.unexpectedNull builds a JsonDataException naming the property and
                    // reader path, so a JSON null for any non-null property aborts the whole
                    // decode.
                    objectId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("objectId",
                            "objectId", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                            reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
                            "description", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    // This is the only nullable property: an explicit JSON null is kept and still
                    // counts as present.
                    nonBookableMessage = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    isBookable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isBookable",
                            "isBookable", reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    validBookingSource = validBookingSourceAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("validBookingSource", "validBookingSource",
                            reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    bookableDays = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookableDays",
                            "bookableDays", reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    openingDates = listOfOpenDatesSourceAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("openingDates", "openingDates", reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    images = listOfImageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("images",
                            "images", reader)
                    mask = mask and 0x100.inv()
                }
            }
        }
        reader.endObject()
        // -512 is -1 with its low nine bits cleared, meaning every key from index 0 to 8 was read.
        // Example: a payload missing only images leaves bit 0x100 set, so mask = -512 + 256 = -256
        // and the else branch runs.
        if (mask == -512) {
 	        // All properties were present
 	        return FacilityListData(
                objectId as String,
                name as String,
                description as String,
                nonBookableMessage,
                isBookable!!,
                validBookingSource as ValidBookingSource,
                bookableDays!!,
                openingDates as List<OpenDatesSource>,
                images as List<Image>
 	        )
        } else {
            // Some properties are missing: let the defaults constructor fill them in
	        val localConstructor = constructorRef ?:
            FacilityListData::class.java.getDeclaredConstructor(String::class.java,
          	String::class.java, String::class.java, String::class.java, Boolean::class.java,
          	ValidBookingSource::class.java, Int::class.java, List::class.java, List::class.java,
          	Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
	        .also { constructorRef = it }
            // Missing properties are passed as their placeholder or null values. The mask's set
            // bits tell the constructor which of those parameters to replace with their declared
            // defaults, and the trailing null fills the marker parameter that sets this
            // constructor's signature apart.
            return localConstructor.newInstance(
	        objectId,
	        name,
	        description,
	        nonBookableMessage,
	        isBookable,
	        validBookingSource,
	        bookableDays,
	        openingDates,
	        images,
	        mask,
	        null
            )
        }
    }

    /**
     * Throws on a null value instead of writing a JSON null; callers that need nullable values
     * wrap this adapter with nullSafe(). Keys are written under the same names fromJson reads, so
     * output decodes back to an equal object.
     */
    override fun toJson(writer: JsonWriter, value_: FacilityListData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("objectId")
        stringAdapter.toJson(writer, value_.objectId)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("nonBookableMessage")
        nullableStringAdapter.toJson(writer, value_.nonBookableMessage)
        writer.name("isBookable")
        booleanAdapter.toJson(writer, value_.isBookable)
        writer.name("validBookingSource")
        validBookingSourceAdapter.toJson(writer, value_.validBookingSource)
        writer.name("bookableDays")
        intAdapter.toJson(writer, value_.bookableDays)
        writer.name("openingDates")
        listOfOpenDatesSourceAdapter.toJson(writer, value_.openingDates)
        writer.name("images")
        listOfImageAdapter.toJson(writer, value_.images)
        writer.endObject()
    }
}
