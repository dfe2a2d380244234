/*
 * Converts PaymentRewardBrand to and from a JSON object with nine named keys, using Moshi adapters
 * created once per instance. fromJson matches each key to a branch by its index in options. For
 * each of the five fields with defaults, it clears that field's bit in a mask when the key is
 * read. It then builds the result through the plain constructor when all five were present, or
 * otherwise through a cached reflective constructor that receives the mask. toJson writes the same
 * nine keys in a fixed order.
 */
package com.norladex.cloudCommunity.reward.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class PaymentRewardBrandJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaymentRewardBrand>() {

    /**
     * The position of each name here is the index that selectName returns, so objectId is 0 and
     * paymentRewardMemberId is 8; reordering these names means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "objectId",
        "name",
        "discountDescription",
        "image",
        "isNew",
        "isBound",
        "phone",
        "introduction",
        "paymentRewardMemberId"
    )

    /**
     * objectId, name and discountDescription all use this adapter; fromJson turns a null it
     * returns into an unexpectedNull error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "objectId"
    )

    private val nullableImageAdapter: JsonAdapter<Image?> = moshi.adapter(
        Image::class.java,
        emptySet(),
        "image"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType,
        emptySet(),
        "isNew"
    )

    /**
     * phone, introduction and paymentRewardMemberId use this adapter, and fromJson stores whatever
     * it returns without a null check.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "phone"
    )

    /**
     * Holds the constructor that takes the nine fields plus an Int mask and a marker; it is looked
     * up on first need and reused after that, and it is volatile so a value stored by one thread
     * is seen by others.
     */
    @Volatile
    private var constructorRef: Constructor<PaymentRewardBrand>? = null

    override fun fromJson(reader: JsonReader): PaymentRewardBrand {
        var objectId: String? = null
        var name: String? = null
        var discountDescription: String? = null
        var image: Image? = null
        // Both booleans start as false, so the reflective path always passes a non-null value for
        // the primitive parameter; when the key was absent, the set mask bit makes the constructor
        // use its own default instead.
        var isNew: Boolean? = false
        var isBound: Boolean? = false
        var phone: String? = null
        var introduction: String? = null
        var paymentRewardMemberId: String? = null
        // All bits start set, and each branch for a defaulted field clears its own bit (0x10 for
        // isNew through 0x100 for paymentRewardMemberId), so a bit still set afterwards means that
        // key was absent.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    objectId = stringAdapter.fromJson(reader)
                    // A key given as JSON null fails here with unexpectedNull; an absent key is
                    // caught after the loop with missingProperty instead.
                    if (objectId == null) {
                        throw Util.unexpectedNull("objectId", "objectId", reader)
                    }
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                2 -> {
                    discountDescription = stringAdapter.fromJson(reader)
                    if (discountDescription == null) {
                        throw Util.unexpectedNull(
                            "discountDescription",
                            "discountDescription",
                            reader
                        )
                    }
                }
                3 -> {
                    // image has no mask bit and no null check, so an absent key and an explicit
                    // null both leave it null.
                    image = nullableImageAdapter.fromJson(reader)
                }
                4 -> {
                    isNew = booleanAdapter.fromJson(reader)
                    if (isNew == null) {
                        throw Util.unexpectedNull("isNew", "isNew", reader)
                    }
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    isBound = booleanAdapter.fromJson(reader)
                    if (isBound == null) {
                        throw Util.unexpectedNull("isBound", "isBound", reader)
                    }
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    // Reading the key, even as null, clears 0x40, so an explicit null is kept
                    // rather than replaced by the default.
                    phone = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    introduction = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    paymentRewardMemberId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffe0f is -1 with bits 0x10 through 0x100 cleared, which happens only when all five
        // defaulted keys were read; for example, a body lacking only phone leaves the mask at
        // 0xfffffe4f and takes the reflective path.
        if (mask == 0xfffffe0f.toInt()) {
            // All parameters with defaults are set
            if (objectId == null) {
                throw Util.missingProperty("objectId", "objectId", reader)
            }
            if (name == null) {
                throw Util.missingProperty("name", "name", reader)
            }
            if (discountDescription == null) {
                throw Util.missingProperty("discountDescription", "discountDescription", reader)
            }
            // The !! cannot throw here, since both booleans start as false and their branches
            // reject null.
            return PaymentRewardBrand(
                objectId = objectId,
                name = name,
                discountDescription = discountDescription,
                image = image,
                isNew = isNew!!,
                isBound = isBound!!,
                phone = phone,
                introduction = introduction,
                paymentRewardMemberId = paymentRewardMemberId
            )
        }
        // Some defaults are missing: go through the synthetic constructor that fills them from the mask
        val localConstructor: Constructor<PaymentRewardBrand> = this.constructorRef ?:
                PaymentRewardBrand::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, Image::class.java,
                Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The required fields are checked after the constructor is fetched but before it is
        // called, so a missing one still fails with missingProperty on this path.
        if (objectId == null) {
            throw Util.missingProperty("objectId", "objectId", reader)
        }
        if (name == null) {
            throw Util.missingProperty("name", "name", reader)
        }
        if (discountDescription == null) {
            throw Util.missingProperty("discountDescription", "discountDescription", reader)
        }
        // Set bits tell the synthetic constructor which defaulted parameters to fill itself, and
        // the trailing null fills the marker slot; for example, lacking the last three keys gives
        // mask 0xffffffcf, so isNew and isBound keep the values read.
        return localConstructor.newInstance(
            objectId,
            name,
            discountDescription,
            image,
            isNew,
            isBound,
            phone,
            introduction,
            paymentRewardMemberId,
            mask,
            null
        )
    }

    /**
     * A null value throws here, so callers that write nullable brands need the nullSafe wrapper
     * named in the message.
     */
    override fun toJson(writer: JsonWriter, value: PaymentRewardBrand?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("objectId")
        stringAdapter.toJson(writer, value.objectId)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("discountDescription")
        stringAdapter.toJson(writer, value.discountDescription)
        writer.name("image")
        nullableImageAdapter.toJson(writer, value.image)
        writer.name("isNew")
        booleanAdapter.toJson(writer, value.isNew)
        writer.name("isBound")
        booleanAdapter.toJson(writer, value.isBound)
        writer.name("phone")
        nullableStringAdapter.toJson(writer, value.phone)
        writer.name("introduction")
        nullableStringAdapter.toJson(writer, value.introduction)
        writer.name("paymentRewardMemberId")
        nullableStringAdapter.toJson(writer, value.paymentRewardMemberId)
        writer.endObject()
    }

    /**
     * Labels the adapter and its target type in debug output; 40 is only the builder's starting
     * capacity.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("PaymentRewardBrand").append(')') }
}
