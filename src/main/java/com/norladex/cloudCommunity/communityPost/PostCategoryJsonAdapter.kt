/*
 * Converts PostCategory to and from a JSON object with six fields, using Moshi's adapters for
 * String, Image and Boolean values. fromJson accepts the fields in any order, skips unknown names
 * and throws on an explicit null. It records each field it reads as a cleared bit in mask0, and
 * that mask picks either the plain constructor or a reflective constructor that takes the mask,
 * which is looked up once and then cached. toJson writes all six fields in a fixed order and
 * rejects a null value.
 */
package com.norladex.cloudCommunity.communityPost

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.norladex.cloudCommunity.model.image.Image
import java.lang.reflect.Constructor

class PostCategoryJsonAdapter(moshi: Moshi) : JsonAdapter<PostCategory>() {
    /**
     * The indices match the branches in fromJson, from 0 for name to 5 for selected; selectName
     * returns -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "key", "icon", "selectedIcon", "objectId",
        "selected")
    /**
     * This one string adapter serves name, key and objectId.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    private val imageAdapter: JsonAdapter<Image> = moshi.adapter(Image::class.java, emptySet(), "icon")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "selected")
    /**
     * Holds the reflective constructor after its first lookup; volatile, so a reference stored by
     * one thread is visible to the others.
     */
    @Volatile
    private var constructorRef: Constructor<PostCategory>? = null

    override fun toString(): String = StringBuilder(34).append("GeneratedJsonAdapter(").append("PostCategory")
        .append(')')
        .toString()

    override fun fromJson(reader: JsonReader): PostCategory {
        var mask0 = -1 // Initialize unset properties to all bits set to allow for faster args bitmask check
        var name: String? = null
        var key: String? = null
        var icon: Image? = null
        var selectedIcon: Image? = null
        var objectId: String? = null
        // Starts as false, not null, because it is passed to the reflective constructor's
        // primitive boolean parameter even when the field is absent; the set mask bit then tells
        // that constructor to use its default.
        var selected: Boolean? = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws instead of falling back to a default; clearing
                    // the bit marks the field as supplied.
                    name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    key = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("key", "key", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    icon = imageAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("icon", "icon", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    selectedIcon = imageAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("selectedIcon", "selectedIcon", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    objectId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("objectId", "objectId", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    selected = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("selected", "selected", reader)
                    mask0 = mask0 and 0x20.inv()
                }
            }
        }
        reader.endObject()
        // The value ~0x3f means bits 0 to 5 are all cleared, so all six fields were read. For
        // example, JSON with only name and key gives -1 and ~0x1 and ~0x2 = ~0x3, which leaves
        // bits 2 to 5 set, so the else branch runs.
        return if (mask0 == 0x3f.inv()) {
            // All parameters with defaults are set, invoke the constructor directly
            PostCategory(name = name as String, key = key as String, icon = icon as Image,
                selectedIcon = selectedIcon as Image, objectId = objectId as String, selected = selected!!)
        } else {
            // Reflectively invoke the synthetic defaults constructor (happens when required properties are absent)
            val localConstructor: Constructor<PostCategory> = this.constructorRef ?:
            PostCategory::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                Image::class.java, Image::class.java, String::class.java, Boolean::class.java,
                Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
            // The trailing null fills the marker parameter.
            localConstructor.newInstance(name, key, icon, selectedIcon, objectId, selected,
                mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: PostCategory?) {
        writePostCategory(writer, value)
    }

    fun writePostCategory(writer: JsonWriter, value: PostCategory?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes the six fields in the same order as options, so selected is always included in
        // the output.
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("key")
        stringAdapter.toJson(writer, value.key)
        writer.name("icon")
        imageAdapter.toJson(writer, value.icon)
        writer.name("selectedIcon")
        imageAdapter.toJson(writer, value.selectedIcon)
        writer.name("objectId")
        stringAdapter.toJson(writer, value.objectId)
        writer.name("selected")
        booleanAdapter.toJson(writer, value.selected)
        writer.endObject()
    }
}
