package com.norladex.cloudCommunity.model.ctbTuition

import com.squareup.moshi.JsonReader
import com.squareup.moshi.h_2
import com.squareup.moshi.internal.Util
import com.squareup.moshi.p_2
import com.squareup.moshi.r_2
import java.lang.reflect.Constructor
import java.util.Date

/**
 * Only receiptURL has a mask bit, so transactionTime has no default to fall back on and must
 * appear in every JSON object.
 */
class PayloadJsonAdapter(moshi: r_2) : h_2<Payload>() {
    private val options:JsonReader.a_2 = JsonReader.a_2.a("transactionTime", "receiptURL")
    private val dateAdapter:h_2<Date> = moshi.f(Date::class.java,
            emptySet<Annotation>(), "transactionTime")
    private val stringAdapter:h_2<String> = moshi.f(String::class.java,
            emptySet<Annotation>(), "receiptURL")

    /**
     * Cached after the first lookup; if two threads race, the lookup only runs twice.
     */
    @Volatile
    private var constructorRef:Constructor<Payload>? = null

    /**
     * Capacity 29 is the exact length: 21 for "GeneratedJsonAdapter(", 7 for "Payload", 1 for ")".
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Payload").append(')')
    }

    override fun fromJson(reader:JsonReader): Payload {
        reader.c()
        var transactionTime:Date? = null
        var receiptURL:String? = null
        // Bits still set mark properties absent from the JSON, which take their defaults.
        var mask0 = -1
        while (reader.p()) {
            when (reader.n0(options)) {
                -1 -> {
                    reader.x0()
                    reader.J0()
                }
                0 -> {
                    transactionTime = dateAdapter.fromJson(reader) ?: throw Util.x("transactionTime",
                            "transactionTime", reader)
                }
                1 -> {
                    receiptURL = stringAdapter.fromJson(reader) ?: throw Util.x("receiptURL",
                            "receiptURL", reader)

                    // Bit 1 belongs to receiptURL, the second constructor parameter.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.h()
        // Equal only when receiptURL was read, so the plain constructor gets every value. With
        // receiptURL absent, mask0 stays -1 and the default-filling constructor runs.
        if (mask0 == 0xfffffffd.toInt()) {
            // A missing transactionTime throws in both branches, since it has no default.
            return Payload(transactionTime ?: throw Util.o("transactionTime", "transactionTime",
                    reader), receiptURL as String)
        } else {
            val constructorRef = this.constructorRef ?:
					Payload::class.java.getDeclaredConstructor(Date::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.c)
					.also { this.constructorRef = it }
            return constructorRef.newInstance(transactionTime ?: throw Util.o("transactionTime",
                    "transactionTime", reader), receiptURL, mask0, null)
        }
    }

    override fun toJson(writer:p_2, value_:Payload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.z("transactionTime")
        dateAdapter.toJson(writer, value_.transactionTime)
        writer.z("receiptURL")
        stringAdapter.toJson(writer, value_.receiptURL)
        writer.k()
    }
}
