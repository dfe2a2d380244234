/*
 * Converts Product values to and from JSON objects whose keys are the fourteen names in options.
 * Reading walks the object once, matches each key by index, keeps the decoded value in a local and
 * clears that key's bit in a mask; unknown keys are skipped. If every key was seen, the
 * constructor is called directly. Otherwise a default-argument constructor, found by reflection,
 * receives the mask so that Product supplies its own defaults for the absent keys. Writing emits
 * the keys in the same fixed order through the shared per-type adapters.
 */
package com.norladex.cloudCommunity.model.groupbuying

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.norladex.cloudCommunity.model.image.Image
import java.lang.reflect.Constructor
import java.util.Date

class ProductJsonAdapter(moshi: Moshi) : JsonAdapter<Product>() {

    /**
     * The position of each name here is the index selectName returns, and both the when branches
     * and the mask bits in fromJson depend on it, so reordering or inserting a name means
     * renumbering both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "actualPrice",
        "buttonText",
        "coverImage",
        "images",
        "link",
        "name",
        "objectId",
        "customHtmlContent",
        "showStartingLabel",
        "state",
        "saleStartTime",
        "saleEndTime",
        "suggestedPrice",
        "venderName",
    )
    /**
     * The third argument only labels lookup error messages; moshi.adapter throws during
     * construction if the Moshi instance cannot supply the type, and this one Int adapter also
     * reads and writes suggestedPrice.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "actualPrice")
    /**
     * Shared by every String key: buttonText, link, name, objectId, customHtmlContent and
     * venderName.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "buttonText")
    private val imageAdapter: JsonAdapter<Image> = moshi.adapter(Image::class.java, emptySet(), "coverImage")
    private val listOfImageAdapter = moshi.adapter<List<Image>>(
        Types.newParameterizedType(List::class.java, Image::class.java),
        emptySet(),
        "images",
    )
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "showStartingLabel")
    private val stateAdapter: JsonAdapter<Product.State> =
        moshi.adapter(Product.State::class.java, emptySet(), "state")
    /**
     * Used for both saleStartTime and saleEndTime; unlike the other fields, its result is not
     * null-checked, so a JSON null stays null.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> =
        moshi.adapter(Date::class.java, emptySet(), "saleStartTime")

    @Volatile
    private var constructorRef: Constructor<Product>? = null

    override fun fromJson(reader: JsonReader): Product {
        // Primitive slots start at 0 or false rather than null because newInstance cannot pass
        // null to an int or boolean parameter; when the key is absent, this placeholder is ignored
        // and Product's default is used.
        var actualPrice: Int? = 0
        var buttonText: String? = null
        var coverImage: Image? = null
        var images: List<Image>? = null
        var link: String? = null
        var name: String? = null
        var objectId: String? = null
        var customHtmlContent: String? = null
        var showStartingLabel: Boolean? = false
        var state: Product.State? = null
        var saleStartTime: Date? = null
        var saleEndTime: Date? = null
        var suggestedPrice: Int? = 0
        var venderName: String? = null
        // Starts with all 32 bits set; each key clears bit n for its options index n, so any low
        // bit still set marks a key that was not in the JSON.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // A key not in options is consumed together with its value, so the reader is
                    // positioned at the next name.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    actualPrice = intAdapter.fromJson(reader)
                    // An explicit JSON null for a non-null property fails here with the key's name
                    // and the reader path, instead of falling back to the default.
                    actualPrice ?: throw Util.unexpectedNull(
                        "actualPrice",
                        "actualPrice",
                        reader,
                    )
                    mask = mask and 1.inv()
                }

                1 -> {
                    buttonText = stringAdapter.fromJson(reader)
                    buttonText ?: throw Util.unexpectedNull(
                        "buttonText",
                        "buttonText",
                        reader,
                    )
                    mask = mask and 2.inv()
                }

                2 -> {
                    coverImage = imageAdapter.fromJson(reader)
                    coverImage ?: throw Util.unexpectedNull(
                        "coverImage",
                        "coverImage",
                        reader,
                    )
                    mask = mask and 4.inv()
                }

                3 -> {
                    images = listOfImageAdapter.fromJson(reader)
                    images ?: throw Util.unexpectedNull("images", "images", reader)
                    mask = mask and 8.inv()
                }

                4 -> {
                    link = stringAdapter.fromJson(reader)
                    link ?: throw Util.unexpectedNull("link", "link", reader)
                    mask = mask and 0x10.inv()
                }

                5 -> {
                    name = stringAdapter.fromJson(reader)
                    name ?: throw Util.unexpectedNull("name", "name", reader)
                    mask = mask and 0x20.inv()
                }

                6 -> {
                    objectId = stringAdapter.fromJson(reader)
                    objectId ?: throw Util.unexpectedNull("objectId", "objectId", reader)
                    mask = mask and 0x40.inv()
                }

                7 -> {
                    customHtmlContent = stringAdapter.fromJson(reader)
                    customHtmlContent ?: throw Util.unexpectedNull(
                        "customHtmlContent",
                        "customHtmlContent",
                        reader,
                    )
                    mask = mask and 0x80.inv()
                }

                8 -> {
                    showStartingLabel = booleanAdapter.fromJson(reader)
                    showStartingLabel ?: throw Util.unexpectedNull(
                        "showStartingLabel",
                        "showStartingLabel",
                        reader,
                    )
                    mask = mask and 0x100.inv()
                }

                9 -> {
                    state = stateAdapter.fromJson(reader)
                    state ?: throw Util.unexpectedNull("state", "state", reader)
                    mask = mask and 0x200.inv()
                }

                10 -> {
                    // A JSON null is accepted here and still clears the bit, so an explicit null
                    // replaces whatever default Product declares for this property.
                    saleStartTime = nullableDateAdapter.fromJson(reader)
                    mask = mask and 0x400.inv()
                }

                11 -> {
                    saleEndTime = nullableDateAdapter.fromJson(reader)
                    mask = mask and 0x800.inv()
                }

                12 -> {
                    suggestedPrice = intAdapter.fromJson(reader)
                    suggestedPrice ?: throw Util.unexpectedNull(
                        "suggestedPrice",
                        "suggestedPrice",
                        reader,
                    )
                    mask = mask and 0x1000.inv()
                }

                13 -> {
                    venderName = stringAdapter.fromJson(reader)
                    venderName ?: throw Util.unexpectedNull("venderName", "venderName", reader)
                    mask = mask and 0x2000.inv()
                }
            }
        }
        reader.endObject()
        // Clearing all fourteen low bits leaves only the upper 18 set, which is 0xffffc000. For
        // example, a body holding only name and objectId leaves 0xFFFFFF9F and takes the
        // reflective path. In the direct call, the !! and casts hold because a bit is cleared only
        // after its null check passed. The reflective call matches the property list followed by
        // an Int mask and a marker passed as null; each set bit tells that constructor to use the
        // parameter's default.
        if (mask == 0xffffc000.toInt()) {
            // All parameters present, invoke constructor directly
            return Product(
                actualPrice = actualPrice!!,
                buttonText = buttonText as String,
                coverImage = coverImage as Image,
                images = images as List<Image>,
                link = link as String,
                name = name as String,
                objectId = objectId as String,
                customHtmlContent = customHtmlContent as String,
                showStartingLabel = showStartingLabel!!,
                state = state as Product.State,
                saleStartTime = saleStartTime,
                saleEndTime = saleEndTime,
                suggestedPrice = suggestedPrice!!,
                venderName = venderName as String,
            )
        } else {
            // Some parameters not present - fetch or create constructor using reflection
            @Suppress("UNCHECKED_CAST")
            return (constructorRef ?: Product::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                Image::class.java,
                List::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Product.State::class.java,
                Date::class.java,
                Date::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }).newInstance(
                actualPrice,
                buttonText,
                coverImage,
                images,
                link,
                name,
                objectId,
                customHtmlContent,
                showStartingLabel,
                state,
                saleStartTime,
                saleEndTime,
                suggestedPrice,
                venderName,
                mask,
                null,
            )
        }
    }

    /**
     * Throws on a null Product instead of writing a JSON null; keys are written in the same order
     * as options, each through the same adapter fromJson uses.
     */
    override fun toJson(writer: JsonWriter, value_: Product?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("actualPrice")
        intAdapter.toJson(writer, value_.actualPrice)
        writer.name("buttonText")
        stringAdapter.toJson(writer, value_.buttonText)
        writer.name("coverImage")
        imageAdapter.toJson(writer, value_.coverImage)
        writer.name("images")
        listOfImageAdapter.toJson(writer, value_.images)
        writer.name("link")
        stringAdapter.toJson(writer, value_.link)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("objectId")
        stringAdapter.toJson(writer, value_.objectId)
        writer.name("customHtmlContent")
        stringAdapter.toJson(writer, value_.customHtmlContent)
        writer.name("showStartingLabel")
        booleanAdapter.toJson(writer, value_.showStartingLabel)
        writer.name("state")
        stateAdapter.toJson(writer, value_.state)
        writer.name("saleStartTime")
        nullableDateAdapter.toJson(writer, value_.saleStartTime)
        writer.name("saleEndTime")
        nullableDateAdapter.toJson(writer, value_.saleEndTime)
        writer.name("suggestedPrice")
        intAdapter.toJson(writer, value_.suggestedPrice)
        writer.name("venderName")
        stringAdapter.toJson(writer, value_.venderName)
        writer.endObject()
    }

    /**
     * Names the adapter and its target type for debug output; 29 is only the builder's starting
     * capacity.
     */
    override fun toString(): String =
        buildString(29) { append("GeneratedJsonAdapter(").append("Product").append(')') }
}
