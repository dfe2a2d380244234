package com.norladex.cloudCommunity.model.repositoryVersion

import c8.c_2
import com.squareup.moshi.JsonReader
import com.squareup.moshi.h_2
import com.squareup.moshi.p_2
import com.squareup.moshi.r_2
import java.lang.reflect.Constructor

class RepositoryVersionJsonAdapter(
        moshi: r_2
) : h_2<RepositoryVersion>() {
    /**
     * Index order here must match the when branches in fromJson, since each branch reads the
     * property at that position.
     */
    private val options: JsonReader.a_2 = JsonReader.a_2.a(
            "hasNewVersion",
            "majorVersion",
            "minorVersion",
            "patchVersion",
            "atLeastVersionMajor",
            "atLeastVersionMinor",
            "atLeastVersionPatch",
            "message"
    )

    private val booleanAdapter: h_2<Boolean> = moshi.f(Boolean::class.javaPrimitiveType,
                    emptySet(), "hasNewVersion")

    private val intAdapter: h_2<Int> = moshi.f(Int::class.javaPrimitiveType,
                    emptySet(), "majorVersion")

    private val stringAdapter: h_2<String> = moshi.f(String::class.java,
                    emptySet(), "message")

    /**
     * Lazily cached. Two threads may both look it up, and both store the same constructor, so the
     * race only costs a repeated lookup.
     */
    @Volatile
    private var constructorRef: Constructor<RepositoryVersion>? = null

    /**
     * Capacity 39 is the exact length of "GeneratedJsonAdapter(RepositoryVersion)": 21 + 17 + 1
     * characters.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("RepositoryVersion").append(')')
    }

    /**
     * A null value for any known key throws. A missing key does not throw; it sends construction
     * down the constructor-with-mask path below.
     */
    override fun fromJson(reader: JsonReader): RepositoryVersion {
        // These starting values are placeholders for absent keys. Presence is tracked by the mask,
        // not by these values.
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
        reader.c()
        while (reader.g()) {
            when (reader.M(options)) {
                -1 -> {
                    // An unknown key is skipped together with its value.
                    reader.c0()
                    reader.d0()
                }
                0 -> {
                    hasNewVersion = booleanAdapter.fromJson(reader)
                    if (hasNewVersion == null) {
                        throw c_2.v("hasNewVersion",
                                "hasNewVersion", reader)
                    }
                    // If a key repeats, the later value wins. Clearing an already-cleared bit has
                    // no effect.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    majorVersion = intAdapter.fromJson(reader)
                    if (majorVersion == null) {
                        throw c_2.v("majorVersion",
                                "majorVersion", reader)
                    }
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    minorVersion = intAdapter.fromJson(reader)
                    if (minorVersion == null) {
                        throw c_2.v("minorVersion",
                                "minorVersion", reader)
                    }
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    patchVersion = intAdapter.fromJson(reader)
                    if (patchVersion == null) {
                        throw c_2.v("patchVersion",
                                "patchVersion", reader)
                    }
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    atLeastVersionMajor = intAdapter.fromJson(reader)
                    if (atLeastVersionMajor == null) {
                        throw c_2.v("atLeastVersionMajor",
                                "atLeastVersionMajor", reader)
                    }
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    atLeastVersionMinor = intAdapter.fromJson(reader)
                    if (atLeastVersionMinor == null) {
                        throw c_2.v("atLeastVersionMinor",
                                "atLeastVersionMinor", reader)
                    }
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    atLeastVersionPatch = intAdapter.fromJson(reader)
                    if (atLeastVersionPatch == null) {
                        throw c_2.v("atLeastVersionPatch",
                                "atLeastVersionPatch", reader)
                    }
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    message = stringAdapter.fromJson(reader)
                    if (message == null) {
                        throw c_2.v("message", "message",
                                reader)
                    }
                    mask = mask and 0xffffff7f.toInt()
                }
            }
        }
        reader.e()
        // Only when all eight low bits are cleared. For example, a missing "message" leaves bit 7
        // set, so mask is 0xffffff80 and this branch is skipped.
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
        // The lookup asks for the eight property types plus a trailing Int and one more parameter.
        val localConstructor: Constructor<RepositoryVersion> = this.constructorRef ?:
                RepositoryVersion::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        String::class.java, Int::class.javaPrimitiveType,
                        c_2.c).also {
                    this.constructorRef = it
                }
        // Passing the mask lets the constructor tell which properties were never read, so their
        // placeholders are not taken as real values.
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

    /**
     * A null value is rejected here rather than written as JSON null.
     */
    override fun toJson(writer: p_2, version: RepositoryVersion?) {
        if (version == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All eight keys are always written, in the same order as the read options.
        writer.c()
        writer.k("hasNewVersion")
        booleanAdapter.toJson(writer, version.hasNewVersion)

        writer.k("majorVersion")
        intAdapter.toJson(writer, version.majorVersion)

        writer.k("minorVersion")
        intAdapter.toJson(writer, version.minorVersion)

        writer.k("patchVersion")
        intAdapter.toJson(writer, version.patchVersion)

        writer.k("atLeastVersionMajor")
        intAdapter.toJson(writer, version.atLeastVersionMajor)

        writer.k("atLeastVersionMinor")
        intAdapter.toJson(writer, version.atLeastVersionMinor)

        writer.k("atLeastVersionPatch")
        intAdapter.toJson(writer, version.atLeastVersionPatch)

        writer.k("message")
        stringAdapter.toJson(writer, version.message)

        writer.f()
    }
}
