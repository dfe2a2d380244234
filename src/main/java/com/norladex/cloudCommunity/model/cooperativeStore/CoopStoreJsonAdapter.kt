/*
 * Converts CoopStore to and from JSON objects with Moshi, handing each property to a child adapter
 * built once in the constructor. Reading matches keys against a fixed option list and records in a
 * bit mask which of the eight properties were present. If every property was present, it calls the
 * full constructor. If any was missing, it calls the Kotlin default-arguments constructor, which
 * is found by reflection and cached. Writing emits all eight properties in declaration order.
 */
package com.norladex.cloudCommunity.model.cooperativeStore

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.norladex.cloudCommunity.model.image.Image
import java.lang.reflect.Constructor

class CoopStoreJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CoopStore>() {

    /**
     * The index of each name here is the value selectName returns, so it must stay in step with
     * the when branches and with the mask bit each branch clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name",
        "logo",
        "serviceTimeStr",
        "description",
        "storeOffers",
        "publicityImages",
        "objectId",
        "isFavStore"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    private val imageAdapter: JsonAdapter<Image> = moshi.adapter(Image::class.java, emptySet(), "logo")
    private val listOfStoreOfferAdapter: JsonAdapter<List<StoreOffer>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            StoreOffer::class.java
        ),
        emptySet(), "storeOffers"
    )
    private val listOfImageAdapter: JsonAdapter<List<Image>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Image::class.java
        ),
        emptySet(), "publicityImages"
    )
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isFavStore")

    /**
     * Caches the reflective constructor lookup; volatile so a value written by one thread is seen
     * by others, and a race at worst repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<CoopStore>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(CoopStore)"
    }

    override fun fromJson(reader: JsonReader): CoopStore {
        var name: String? = null
        var logo: Image? = null
        var serviceTimeStr: String? = null
        var description: String? = null
        var storeOffers: List<StoreOffer>? = null
        var publicityImages: List<Image>? = null
        var objectId: String? = null
        // Starts as false rather than null because the defaults constructor takes a primitive
        // boolean, and a reflective call cannot pass null for a primitive.
        var isFavStore: Boolean? = false

        // each bit still set marks a property that was absent and takes its default
        var mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null throws instead of falling back to the default; a
                    // repeated key overwrites the earlier value.
                    name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
                    mask = mask and 0b0000_0001.inv()
                }

                1 -> {
                    logo = imageAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("logo", "logo", reader)
                    mask = mask and 0b0000_0010.inv()
                }

                2 -> {
                    serviceTimeStr = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("serviceTimeStr", "serviceTimeStr", reader)
                    mask = mask and 0b0000_0100.inv()
                }

                3 -> {
                    description = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("description", "description", reader)
                    mask = mask and 0b0000_1000.inv()
                }

                4 -> {
                    storeOffers = listOfStoreOfferAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("storeOffers", "storeOffers", reader)
                    mask = mask and 0b0001_0000.inv()
                }

                5 -> {
                    publicityImages = listOfImageAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("publicityImages", "publicityImages", reader)
                    mask = mask and 0b0010_0000.inv()
                }

                6 -> {
                    objectId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("objectId", "objectId", reader)
                    mask = mask and 0b0100_0000.inv()
                }

                7 -> {
                    isFavStore = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isFavStore", "isFavStore", reader)
                    mask = mask and 0b1000_0000.inv()
                }
            }
        }
        reader.endObject()
        // All eight low bits cleared means every property was present: mask starts at -1 and
        // equals 0b1111_1111.inv() only after branches 0 through 7 have all run.
        if (mask == 0b1111_1111.inv()) {
            return CoopStore(
                name!!,
                logo!!,
                serviceTimeStr!!,
                description!!,
                storeOffers!!,
                publicityImages!!,
                objectId!!,
                isFavStore!!
            )
        } else {
            // Missing properties go through the synthetic constructor with the mask. For example,
            // with only name and objectId present, bits 0 and 6 are cleared and the other six stay
            // set. Those six parameters then take their declared defaults, and the nulls passed
            // for them are ignored.
            val localConstructor: Constructor<CoopStore>? = constructorRef
                ?: CoopStore::class.java.getDeclaredConstructor(
                    String::class.java,
                    Image::class.java,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    List::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    constructorRef = it
                }
            // The last argument fills the marker parameter and is passed as null.
            return localConstructor!!.newInstance(
                name,
                logo,
                serviceTimeStr,
                description,
                storeOffers,
                publicityImages,
                objectId,
                isFavStore,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: CoopStore?) {
        // This adapter cannot write null directly; nullable values need nullSafe, as the message
        // says.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every property is written even when it holds its default, so JSON read back yields the
        // same values.
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("logo")
        imageAdapter.toJson(writer, value.logo)
        writer.name("serviceTimeStr")
        stringAdapter.toJson(writer, value.serviceTimeStr)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("storeOffers")
        listOfStoreOfferAdapter.toJson(writer, value.storeOffers)
        writer.name("publicityImages")
        listOfImageAdapter.toJson(writer, value.publicityImages)
        writer.name("objectId")
        stringAdapter.toJson(writer, value.objectId)
        writer.name("isFavStore")
        booleanAdapter.toJson(writer, value.isFavStore)
        writer.endObject()
    }
}
