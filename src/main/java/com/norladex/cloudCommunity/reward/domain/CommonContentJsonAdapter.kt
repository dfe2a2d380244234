/*
 * Converts CommonContent to and from JSON. objectId and key go through a shared string adapter,
 * while rewardActivityRule goes to whatever adapter Moshi supplies for RewardActivityRule, so the
 * nested object is parsed by that adapter. fromJson loops over the keys and keeps the last value
 * seen for each. It builds CommonContent only after endObject and fails if a key is absent or
 * null. toJson writes the three keys in that same order.
 */
package com.norladex.cloudCommunity.reward.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CommonContentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CommonContent>() {
    private val options: JsonReader.Options = JsonReader.Options.of("objectId", "key",
            "rewardActivityRule")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "objectId")

    /**
     * This adapter is looked up once, during construction, so Moshi must be able to supply an
     * adapter for RewardActivityRule at the moment this adapter is created.
     */
    private val rewardActivityRuleAdapter: JsonAdapter<RewardActivityRule> = moshi.adapter<RewardActivityRule>(RewardActivityRule::class.java, emptySet(), "rewardActivityRule")

    @Suppress("UNCHECKED_CAST", "DEPRECATION_ERROR")
    override fun fromJson(reader: JsonReader): CommonContent {
        var objectId: String? = null
        var key: String? = null
        var rewardActivityRule: RewardActivityRule? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> objectId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("objectId",
                    "objectId", reader)
                1 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
                // The nested rule object is read whole by its own adapter. If that adapter returns
                // null, as it does for a JSON null, parsing stops with an error that names
                // rewardActivityRule.
                2 -> rewardActivityRule = rewardActivityRuleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rewardActivityRule", "rewardActivityRule", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CommonContent(
            objectId = objectId ?: throw Util.missingProperty("objectId", "objectId", reader),
            key = key ?: throw Util.missingProperty("key", "key", reader),
            rewardActivityRule = rewardActivityRule ?: throw Util.missingProperty("rewardActivityRule",
                    "rewardActivityRule", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CommonContent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("objectId")
        stringAdapter.toJson(writer, value_.objectId)
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("rewardActivityRule")
        rewardActivityRuleAdapter.toJson(writer, value_.rewardActivityRule)
        writer.endObject()
    }

    /**
     * The capacity of 35 is 21 for GeneratedJsonAdapter(, 13 for CommonContent and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("CommonContent").append(')')
    }
}
