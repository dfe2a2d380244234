/*
 * Converts RepositoryVersion to and from a JSON object with eight fixed keys using Moshi. Reading
 * walks the object once. It matches each key against the options list by position, passes the
 * value to the boolean, int or string adapter, and records which keys appeared in a bit mask.
 * Writing emits all eight keys in the same order. The only mutable state kept between calls is the
 * cached constructor used when some keys are absent.
 */
package com.norladex.cloudCommunity.model.repositoryVersion

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class RepositoryVersionJsonAdapter(
        moshi: Moshi
) : JsonAdapter<RepositoryVersion>() {
    /**
     * The position of each name here is the index selectName returns, so each when branch in
     * fromJson and its mask bit (bit n for index n) depend on this order; reordering the strings
     * would swap fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "hasNewVersion",
            "majorVersion",
            "minorVersion",
            "patchVersion",
            "atLeastVersionMajor",
            "atLeastVersionMinor",
            "atLeastVersionPatch",
            "message"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
                    emptySet(), "hasNewVersion")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
                    emptySet(), "majorVersion")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
                    emptySet(), "message")

    @Volatile
    private var constructorRef: Constructor<RepositoryVersion>? = null

    /**
     * The capacity of 39 is exactly the length of the text appended below.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("RepositoryVersion").append(')')
    }

    override fun fromJson(reader: JsonReader): RepositoryVersion {
        // These starting values are placeholders. A field whose key is missing keeps its mask bit
        // set, so the constructor below uses the parameter's default instead of this value.
        var hasNewVersion: Boolean? = false
        var majorVersion: Int? = 0
        var minorVersion: Int? = 0
        var patchVersion: Int? = 0
        var atLeastVersionMajor: Int? = 0
        var atLeastVersionMinor: Int? = 0
        var atLeastVersionPatch: Int? = 0
        var message: String? = null
        // Each property clears its bit once it has been read
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the unknown name and its value are consumed so the loop can move on,
                    // and the mask is left unchanged.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    hasNewVersion = booleanAdapter.fromJson(reader)
                    // An explicit JSON null is rejected for every field even though the local is
                    // nullable; only a missing key falls back to a default.
                    if (hasNewVersion == null) {
                        throw Util.unexpectedNull("hasNewVersion",
                                "hasNewVersion", reader)
                    }
                    // A repeated key overwrites the earlier value, and clearing an already cleared
                    // bit changes nothing.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    majorVersion = intAdapter.fromJson(reader)
                    if (majorVersion == null) {
                        throw Util.unexpectedNull("majorVersion",
                                "majorVersion", reader)
                    }
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    minorVersion = intAdapter.fromJson(reader)
                    if (minorVersion == null) {
                        throw Util.unexpectedNull("minorVersion",
                                "minorVersion", reader)
                    }
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    patchVersion = intAdapter.fromJson(reader)
                    if (patchVersion == null) {
                        throw Util.unexpectedNull("patchVersion",
                                "patchVersion", reader)
                    }
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    atLeastVersionMajor = intAdapter.fromJson(reader)
                    if (atLeastVersionMajor == null) {
                        throw Util.unexpectedNull("atLeastVersionMajor",
                                "atLeastVersionMajor", reader)
                    }
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    atLeastVersionMinor = intAdapter.fromJson(reader)
                    if (atLeastVersionMinor == null) {
                        throw Util.unexpectedNull("atLeastVersionMinor",
                                "atLeastVersionMinor", reader)
                    }
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    atLeastVersionPatch = intAdapter.fromJson(reader)
                    if (atLeastVersionPatch == null) {
                        throw Util.unexpectedNull("atLeastVersionPatch",
                                "atLeastVersionPatch", reader)
                    }
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    message = stringAdapter.fromJson(reader)
                    if (message == null) {
                        throw Util.unexpectedNull("message", "message",
                                reader)
                    }
                    mask = mask and 0xffffff7f.toInt()
                }
            }
        }
        reader.endObject()
        // Example: with only hasNewVersion and message present, bits 0 and 7 are cleared, giving
        // 0xffffff7e. That is not 0xffffff00, so the path below runs with bits 1 to 6 still set.
        if (mask == 0xffffff00.toInt()) {
            // All properties were read, so the primary constructor can be used
            @Suppress("UNCHECKED_CAST")
            return RepositoryVersion(
                    hasNewVersion = hasNewVersion as Boolean,
                    majorVersion = majorVersion as Int,
                    minorVersion = minorVersion as Int,
                    patchVersion = patchVersion as Int,
                    atLeastVersionMajor = atLeastVersionMajor as Int,
                    atLeastVersionMinor = atLeastVersionMinor as Int,
                    atLeastVersionPatch = atLeastVersionPatch as Int,
                    message = message as String
            )
        }
        // The parameter list is the eight property types followed by an int mask and the marker
        // type, the signature Kotlin gives a constructor that fills in default arguments.
        val localConstructor: Constructor<RepositoryVersion> = this.constructorRef ?:
                RepositoryVersion::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
        // Each set bit in mask tells that constructor to replace the matching argument with its
        // default, and the trailing null fills the marker slot.
        return localConstructor.newInstance(
                hasNewVersion,
                majorVersion,
                minorVersion,
                patchVersion,
                atLeastVersionMajor,
                atLeastVersionMinor,
                atLeastVersionPatch,
                message,
                mask,
                null
        )
    }

    override fun toJson(writer: JsonWriter, version: RepositoryVersion?) {
        // Null is rejected here instead of being written as JSON null.
        if (version == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All eight keys are written on every call, using the same names as the options list.
        writer.beginObject()
        writer.name("hasNewVersion")
        booleanAdapter.toJson(writer, version.hasNewVersion)

        writer.name("majorVersion")
        intAdapter.toJson(writer, version.majorVersion)

        writer.name("minorVersion")
        intAdapter.toJson(writer, version.minorVersion)

        writer.name("patchVersion")
        intAdapter.toJson(writer, version.patchVersion)

        writer.name("atLeastVersionMajor")
        intAdapter.toJson(writer, version.atLeastVersionMajor)

        writer.name("atLeastVersionMinor")
        intAdapter.toJson(writer, version.atLeastVersionMinor)

        writer.name("atLeastVersionPatch")
        intAdapter.toJson(writer, version.atLeastVersionPatch)

        writer.name("message")
        stringAdapter.toJson(writer, version.message)

        writer.endObject()
    }
}
