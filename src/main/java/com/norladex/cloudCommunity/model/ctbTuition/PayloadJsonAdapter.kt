/*
 * Converts Payload objects to and from JSON objects with transactionTime and receiptURL keys,
 * passing each value to a Date or String adapter obtained from the given Moshi. fromJson walks the
 * keys and records in a bit mask which defaulted ones appeared. It then builds Payload directly
 * when all of them appeared, or otherwise through a cached reflective constructor that fills in
 * defaults. toJson writes both keys back in a fixed order.
 */
package com.norladex.cloudCommunity.model.ctbTuition

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.util.Date

class PayloadJsonAdapter(moshi: Moshi) : JsonAdapter<Payload>() {
    /**
     * Indices from selectName follow this order: 0 is transactionTime and 1 is receiptURL.
     */
    private val options:JsonReader.Options = JsonReader.Options.of("transactionTime", "receiptURL")
    private val dateAdapter:JsonAdapter<Date> = moshi.adapter(Date::class.java,
            emptySet<Annotation>(), "transactionTime")
    private val stringAdapter:JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet<Annotation>(), "receiptURL")

    /**
     * Filled lazily on first use; Volatile lets other threads see the cached constructor, and a
     * race only repeats the lookup.
     */
    @Volatile
    private var constructorRef:Constructor<Payload>? = null

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Payload").append(')')
    }

    override fun fromJson(reader:JsonReader): Payload {
        reader.beginObject()
        var transactionTime:Date? = null
        var receiptURL:String? = null
        // Bits still set mark properties absent from the JSON, which take their defaults.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // transactionTime clears no mask bit; if it is absent, both branches below
                    // throw missingProperty.
                    transactionTime = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("transactionTime",
                            "transactionTime", reader)
                }
                1 -> {
                    receiptURL = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("receiptURL",
                            "receiptURL", reader)

                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // Example: reading receiptURL turns -1 into 0xfffffffd (-3), so the plain constructor
        // runs; if receiptURL is absent, -1 goes to the reflective one.
        if (mask0 == 0xfffffffd.toInt()) {
            return Payload(transactionTime ?: throw Util.missingProperty("transactionTime", "transactionTime",
                    reader), receiptURL as String)
        } else {
            val constructorRef = this.constructorRef ?:
					Payload::class.java.getDeclaredConstructor(Date::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
					.also { this.constructorRef = it }
            return constructorRef.newInstance(transactionTime ?: throw Util.missingProperty("transactionTime",
                    "transactionTime", reader), receiptURL, mask0, null)
        }
    }

    override fun toJson(writer:JsonWriter, value_:Payload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("transactionTime")
        dateAdapter.toJson(writer, value_.transactionTime)
        writer.name("receiptURL")
        stringAdapter.toJson(writer, value_.receiptURL)
        writer.endObject()
    }
}
