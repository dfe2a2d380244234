/*
 * Converts TuitionSchool objects to and from JSON objects with name and code keys, both read and
 * written through one String adapter. fromJson skips unknown keys, rejects explicit nulls and
 * clears one mask bit for each key it finds. When both keys were found it calls the constructor
 * directly; otherwise it passes the mask to a cached reflective constructor so that missing fields
 * take their defaults.
 */
package com.norladex.cloudCommunity.model.ctbTuition

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class TuitionSchoolJsonAdapter(moshi: Moshi) : JsonAdapter<TuitionSchool>() {
    private val options:JsonReader.Options = JsonReader.Options.of("name", "code")
    private val stringAdapter:JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet<Annotation>(), "name")

    @Volatile
    private var constructorRef:Constructor<TuitionSchool>? = null

    /**
     * Capacity 35 is the exact result length: 21 for the prefix, 13 for TuitionSchool and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("TuitionSchool").append(')')
    }

    override fun fromJson(reader:JsonReader): TuitionSchool {
        reader.beginObject()
        var name:String? = null
        var code:String? = null
        // Bits still set mark properties absent from the JSON, which take their defaults.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                    // A repeated key overwrites the earlier value, and clearing the same bit again
                    // changes nothing.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc (-4) means bits 0 and 1 are both cleared. Example: with only name present the
        // mask is -2, so code falls back to its default through the reflective path.
        if (mask0 == 0xfffffffc.toInt()) {
            return TuitionSchool(name as String,
                    code as String)
        } else {
            val constructorRef = this.constructorRef ?: TuitionSchool::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
					.also { this.constructorRef = it }
            return constructorRef.newInstance(name, code, mask0, null)
        }
    }

    override fun toJson(writer:JsonWriter, value_:TuitionSchool?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.endObject()
    }
}
