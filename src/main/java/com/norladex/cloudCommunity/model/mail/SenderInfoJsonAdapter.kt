/*
 * Converts SenderInfo to and from JSON with Moshi. fromJson matches keys by their position in
 * options and records in a bit mask which defaultable properties appeared. When all six are
 * present it calls the constructor directly. Otherwise it calls the Kotlin defaults constructor by
 * reflection and passes the mask, so missing properties take their declared defaults.
 */
package com.norladex.cloudCommunity.model.mail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused", "DEPRECATION")
class SenderInfoJsonAdapter(moshi: Moshi) : JsonAdapter<SenderInfo>() {
    /**
     * selectName returns a name's index in this list, and the when branches in fromJson depend on
     * that order. Reordering the names would route values to the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("role", "user", "name", "phone",
            "building", "floor", "room")

    private val roleAdapter: JsonAdapter<SenderInfo.Role> = moshi.adapter(SenderInfo.Role::class.java, emptySet(), "role")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "user")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
            "floor")

    @Volatile
    private var constructorRef: Constructor<SenderInfo>? = null

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("SenderInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): SenderInfo {
        var role: SenderInfo.Role? = null
        var user: String? = null
        var name: String? = null
        var phone: String? = null
        var building: String? = null
        // These start at 0 because the defaults constructor takes primitive ints. When the key is
        // absent, the 0 is only a placeholder: the mask bit is still set, so the declared default
        // is used instead.
        var floor: Int? = 0
        var room: Int? = 0
        reader.beginObject()
        // Each cleared bit marks a property that was present in the JSON
        var mask = -1
        while (reader.hasNext()) {

            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the unknown key and its value must be consumed, so the reader is
                    // positioned at the next key.
                    reader.skipValue()
                }
                // role has no default, so this branch clears no mask bit. If role is absent, the
                // missingProperty throw catches it when the object is built.
                0 -> {
                    role = roleAdapter.fromJson(reader)
                    if (role == null) {
                        throw Util.unexpectedNull("role", "role", reader)
                    }

                }
                // A JSON null is accepted here and still counts as present, so it replaces the ""
                // default.
                1 -> {
                    user = nullableStringAdapter.fromJson(reader)
                    // Bit i matches constructor parameter i. user is parameter 1, so bit 1 (0b10)
                    // is cleared.
                    mask = mask and 0b00000010.inv()
                }
                2 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                    mask = mask and 0b00000100.inv()
                }
                3 -> {
                    phone = stringAdapter.fromJson(reader)
                    if (phone == null) {
                        throw Util.unexpectedNull("phone", "phone", reader)
                    }
                    mask = mask and 0b00001000.inv()
                }
                4 -> {
                    building = stringAdapter.fromJson(reader)
                    if (building == null) {
                        throw Util.unexpectedNull("building", "building", reader)
                    }
                    mask = mask and 0b00010000.inv()
                }
                5 -> {
                    floor = intAdapter.fromJson(reader)
                    if (floor == null) {
                        throw Util.unexpectedNull("floor", "floor", reader)
                    }
                    mask = mask and 0b00100000.inv()
                }
                6 -> {
                    room = intAdapter.fromJson(reader)
                    if (room == null) {
                        throw Util.unexpectedNull("room", "room", reader)
                    }
                    mask = mask and 0b01000000.inv()
                }
                else -> {}
            }
        }
        reader.endObject()
        // The mask starts at -1, and clearing bits 1 to 6 leaves exactly inv(0b01111110). For
        // example, JSON without "room" leaves bit 6 set and takes the reflection path.
        if (mask == 0b01111110.inv()) {
            // The non-null assertions hold because each cleared bit means the matching variable
            // was read and null-checked.
            return SenderInfo(

                    role = role ?: throw Util.missingProperty("role", "role", reader),

                    user = user,

                    name = name!!,

                    phone = phone!!,

                    building = building!!,

                    floor = floor!!,

                    room = room!!
                    )
        } else {
            // Looks up the constructor Kotlin generates for default arguments: the seven
            // properties, then an int mask, then the marker type. The result is cached in
            // constructorRef.
            val localConstructor = this.constructorRef ?:
                    SenderInfo::class.java.getDeclaredConstructor(SenderInfo.Role::class.java,
                            String::class.java, String::class.java, String::class.java,
                            String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            // The trailing null fills the marker parameter. Every property whose mask bit is still
            // set gets its declared default, so a missing user becomes "".
            return localConstructor.newInstance(
                    role ?: throw Util.missingProperty("role", "role", reader),

                    user,

                    name,

                    phone,

                    building,

                    floor,

                    room,
                    mask,
                    null
            )
        }
    }

    /**
     * Writes the seven keys in declaration order. A null user passes through the nullable adapter,
     * and Moshi's writer drops that pair unless serializeNulls is enabled.
     */
    override fun toJson(writer: JsonWriter, value_: SenderInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("role")
        roleAdapter.toJson(writer, value_.role)

        writer.name("user")
        nullableStringAdapter.toJson(writer, value_.user)

        writer.name("name")
        stringAdapter.toJson(writer, value_.name)

        writer.name("phone")
        stringAdapter.toJson(writer, value_.phone)

        writer.name("building")
        stringAdapter.toJson(writer, value_.building)

        writer.name("floor")
        intAdapter.toJson(writer, value_.floor)

        writer.name("room")
        intAdapter.toJson(writer, value_.room)

        writer.endObject()
    }
}
