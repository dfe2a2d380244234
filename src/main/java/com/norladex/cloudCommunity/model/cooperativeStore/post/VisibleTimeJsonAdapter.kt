/*
 * Converts VisibleTime to and from a JSON object with the keys start and end, passing each value
 * to a single Date adapter taken from the given Moshi instance. Reading walks the object's names,
 * fills the two fields, and tracks in a bit mask which ones appeared. Writing always emits both
 * keys in a fixed order.
 */
package com.norladex.cloudCommunity.model.cooperativeStore.post

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

class VisibleTimeJsonAdapter(moshi: Moshi) : JsonAdapter<VisibleTime>() {
    private val options: JsonReader.Options = JsonReader.Options.of("start", "end")

    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java
        , emptySet(), "start")

    override fun toString(): String {
        return StringBuilder(33).append("GeneratedJsonAdapter(")
            .append("VisibleTime").append(')').toString()
    }

    override fun fromJson(reader: JsonReader): VisibleTime? {
        reader.beginObject()
        var start: Date? = null
        var end: Date? = null
        var mask0 = -1
        while (reader.hasNext()) {
            // selectName returns 0 for start and 1 for end, following their order in options, and
            // -1 for any other name, which is then skipped along with its value.
            when (reader.selectName(this.options)) {
                0 -> {
                    start = this.dateAdapter.fromJson(reader)
                    if (start == null) {
                        throw Util.unexpectedNull("start", "start", reader)
                    }
                    // Clearing bit 0 turns -1 into -2, and clearing bit 1 in the end branch then
                    // gives -4.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    end = this.dateAdapter.fromJson(reader)
                    if (end == null) {
                        throw Util.unexpectedNull("end", "end", reader)
                    }
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 means both start and end were read; otherwise missing ones get their defaults
        if (mask0 == -4) {
            return VisibleTime(start!!, end!!)
        } else {
            // A missing field gets a new Date(), the time of parsing, which matches the
            // constructor defaults; an explicit null has already thrown above.
            return VisibleTime(start ?: Date(), end ?: Date())
        }
    }

    override fun toJson(writer: JsonWriter, value_: VisibleTime?) {
        if (value_ == null) {
            // Null values are refused here, and wrapping the adapter with nullSafe() handles them
            // instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("start")
        this.dateAdapter.toJson(writer, value_.start)
        writer.name("end")
        this.dateAdapter.toJson(writer, value_.end)
        writer.endObject()
    }
}
