/*
 * Converts `PaymentRewardBenefit` values to and from JSON objects through Moshi. `fromJson` reads
 * keys by option index into locals. `objectId` and `name` must be present and non-null, and
 * `image` may be null or missing. A bitmask tracks whether the two defaulted link and content
 * fields were read, choosing between the direct constructor and a cached reflective defaults
 * constructor. `toJson` always emits all five keys in declaration order.
 */
package com.norladex.cloudCommunity.reward.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PaymentRewardBenefitJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaymentRewardBenefit>() {

    @Volatile
    private var constructorRef: Constructor<PaymentRewardBenefit>? = null

    private val options: JsonReader.Options = JsonReader.Options.of(
        "objectId", "name", "image", "rewardLink", "rewardContent"
    )

    /**
     * Used for the required `objectId` and `name`, which reject JSON null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "objectId"
    )

    private val nullableImageAdapter: JsonAdapter<Image?> = moshi.adapter(
        Image::class.java,
        emptySet(), "image"
    )

    /**
     * Shared by `rewardLink` and `rewardContent`, which accept JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "rewardLink"
    )

    override fun toString(): String = "GeneratedJsonAdapter(PaymentRewardBenefit)"

    override fun fromJson(reader: JsonReader): PaymentRewardBenefit {
        var objectId: String? = null
        var name: String? = null
        var image: Image? = null
        var rewardLink: String? = null
        var rewardContent: String? = null
        // A cleared bit marks a defaulted parameter that was read from the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The required fields carry no mask bit; their absence is only detected after the
                // loop, via `missingProperty`.
                0 -> objectId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("objectId", "objectId", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> image = nullableImageAdapter.fromJson(reader)
                3 -> {
                    // Even an explicit JSON null clears bit 3, and the result matches the null
                    // default either way.
                    rewardLink = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    rewardContent = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only bits 3 and 4 track fields here, and -1 with 0x8 and 0x10 cleared is -25, meaning
        // both optional fields were seen.
        if (mask0 == -25) {
            return PaymentRewardBenefit(
                objectId = objectId ?: throw Util.missingProperty("objectId", "objectId", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                image = image,
                rewardLink = rewardLink,
                rewardContent = rewardContent
            )
        }
        // Some defaulted parameters are absent: use the synthetic defaults constructor
        val localConstructor: Constructor<PaymentRewardBenefit> = this.constructorRef
            ?: PaymentRewardBenefit::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, Image::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The required-field checks are repeated because this path also needs them. With only
        // `rewardLink` read, mask0 is -9, so bit 4 makes the constructor default `rewardContent`.
        return localConstructor.newInstance(
            objectId ?: throw Util.missingProperty("objectId", "objectId", reader),
            name ?: throw Util.missingProperty("name", "name", reader),
            image,
            rewardLink,
            rewardContent,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: PaymentRewardBenefit?) {
        if (value == null) {
            // A null value is refused; callers must wrap the adapter to write nulls.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Each key is written even when its value is null.
        writer.name("objectId")
        stringAdapter.toJson(writer, value.objectId)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("image")
        nullableImageAdapter.toJson(writer, value.image)
        writer.name("rewardLink")
        nullableStringAdapter.toJson(writer, value.rewardLink)
        writer.name("rewardContent")
        nullableStringAdapter.toJson(writer, value.rewardContent)
        writer.endObject()
    }
}
