/*
 * Reads and writes RewardActivityRule as a JSON object with three required string keys, using one
 * shared string adapter. fromJson matches keys by their index in options and skips unknown ones.
 * It reports two kinds of failure: a key given as JSON null throws unexpectedNull while it is
 * read, and a key that never appears throws missingProperty when the object is built. With no
 * constructor defaults, no mask or reflection is needed, and toJson writes the three keys in
 * declaration order.
 */
package com.norladex.cloudCommunity.reward.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RewardActivityRuleJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RewardActivityRule>() {

    /**
     * Indices 0 to 2 here pick the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("slogan", "description", "eventRule")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "slogan")

    override fun fromJson(reader: JsonReader): RewardActivityRule {
        var slogan: String? = null
        var description: String? = null
        var eventRule: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // The elvis throw rejects an explicit null at once and passes the reader so
                    // the error can report where it happened.
                    slogan = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slogan", "slogan",
                        reader)
                }
                1 -> {
                    description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
                        "description", reader)
                }
                2 -> {
                    eventRule = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventRule",
                        "eventRule", reader)
                }
            }
        }
        reader.endObject()
        // For {"slogan":"a","description":"b"} the loop ends with eventRule still null, so
        // construction stops at missingProperty for eventRule.
        return RewardActivityRule(
            slogan = slogan ?: throw Util.missingProperty("slogan", "slogan", reader),
            description = description ?: throw Util.missingProperty("description", "description", reader),
            eventRule = eventRule ?: throw Util.missingProperty("eventRule", "eventRule", reader)
        )
    }

    /**
     * A null value throws here, so writing nullable rules needs the nullSafe wrapper.
     */
    override fun toJson(writer: JsonWriter, value: RewardActivityRule?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("slogan")
        stringAdapter.toJson(writer, value.slogan)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("eventRule")
        stringAdapter.toJson(writer, value.eventRule)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("RewardActivityRule").append(')') }
}
