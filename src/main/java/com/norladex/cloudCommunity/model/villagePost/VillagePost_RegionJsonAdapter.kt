/*
 * Converts VillagePost.Region, three required strings, to and from a JSON object with Moshi.
 * fromJson reads names in any order, ignores unknown ones and builds the Region only once the
 * object is closed. toJson always emits county, district and village in that order.
 */
package com.norladex.cloudCommunity.model.villagePost

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused", "CanBePrimaryConstructorProperty", "MemberVisibilityCanBePrivate")
public class VillagePost_RegionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VillagePost.Region>() {
    /**
     * The index of each name here is what selectName returns for it, and the when branches 0 to 2
     * rely on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("county", "district",
            "village")

    /**
     * One String adapter serves all three keys, even though it is requested under the name county.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "county")

    public override fun toString(): String = "GeneratedJsonAdapter(" +
            "VillagePost.Region" + ")"

    public override fun fromJson(reader: JsonReader): VillagePost.Region {
        // These stay null until their key is read, which is how a missing key is detected after
        // the loop.
        var county: String? = null
        var district: String? = null
        var village: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // For input such as {"village":"x","county":"y","district":"z","extra":1}, the three
            // known keys fill their locals regardless of order and "extra" takes the -1 branch.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping only the name would leave the reader on the unknown value, breaking
                    // the next selectName.
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null fails immediately, while a repeated key simply
                    // overwrites the earlier value.
                    county = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("county", "county", reader)
                }
                1 -> {
                    district = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("district", "district", reader)
                }
                2 -> {
                    village = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("village", "village", reader)
                }
            }
        }
        reader.endObject()
        // Any key absent from the object throws here, so a Region is never built with an empty or
        // default field.
        return VillagePost.Region(
                county = county ?: throw Util.missingProperty("county", "county", reader),
                district = district ?: throw Util.missingProperty("district", "district", reader),
                village = village ?: throw Util.missingProperty("village", "village", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: VillagePost.Region?) {
        // Writing a null Region is rejected; callers that need JSON null must use a nullSafe
        // wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All three keys are written every time, matching what fromJson requires.
        writer.beginObject()
        writer.name("county")
        stringAdapter.toJson(writer, value_.county)
        writer.name("district")
        stringAdapter.toJson(writer, value_.district)
        writer.name("village")
        stringAdapter.toJson(writer, value_.village)
        writer.endObject()
    }
}
