/*
 * Converts LcbFriend to and from JSON with Moshi, using the same scheme as ImageJsonAdapter. Keys
 * are matched against a fixed name table, and values go through separate adapters for strings, the
 * optional Image and the confirm-open enum. A bitmask tracks which defaulted fields arrived.
 * objectId is required and checked before either constructor path runs, while icon alone may be
 * null. toJson writes all eight fields every time.
 */
package com.norladex.cloudCommunity.home.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.norladex.cloudCommunity.model.appIconSetting.AppIconSetting
import java.lang.reflect.Constructor

class LcbFriendJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LcbFriend>() {
  /**
   * Table indexes 0 to 7 are the when branches in fromJson; reordering names here needs the
   * branches and mask bits renumbered to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("objectId", "title", "name",
      "subtitle", "icon", "link", "confirmOpen", "confirmText")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "objectId")

  private val nullableImageAdapter: JsonAdapter<Image?> = moshi.adapter(Image::class.java,
      emptySet(), "icon")

  private val confirmOpenTypeAdapter: JsonAdapter<AppIconSetting.ConfirmOpenType> =
      moshi.adapter(AppIconSetting.ConfirmOpenType::class.java, emptySet(), "confirmOpen")

  /**
   * Caches the reflective defaults constructor after its first lookup.
   */
  @Volatile
  private var constructorRef: Constructor<LcbFriend>? = null

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("LcbFriend").append(')') }

  override fun fromJson(reader: JsonReader): LcbFriend {
    var objectId: String? = null
    var title: String? = null
    var name: String? = null
    var subtitle: String? = null
    var icon: Image? = null
    var link: String? = null
    var confirmOpen: AppIconSetting.ConfirmOpenType? = null
    var confirmText: String? = null
    // Bit n stands for table index n; objectId, index 0, has no default, so nothing clears bit 0
    // and it stays set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here throws at once; an absent key is caught after the loop by
        // missingProperty.
        0 -> {
          // objectId
          objectId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("objectId",
              "objectId", reader)
        }
        1 -> {
          // title
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // name
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          // subtitle
          subtitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subtitle",
              "subtitle", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // icon
          icon = nullableImageAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          // link
          link = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("link", "link", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          // confirmOpen
          confirmOpen = confirmOpenTypeAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("confirmOpen", "confirmOpen", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          // confirmText
          confirmText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("confirmText",
              "confirmText", reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        -1 -> {
          // Unknown name, skip.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The fast path needs bits 1 to 7 cleared and bit 0 set, giving 0xffffff01. Example: only
    // objectId and title present clears just bit 1, mask 0xfffffffd, so the other six properties
    // take their defaults through the reflective constructor.
    return if (mask0 == 0xffffff01.toInt()) {
      // All parameters with defaults are present.
      LcbFriend(
        objectId = objectId ?: throw Util.missingProperty("objectId", "objectId", reader),
        title = title!!,
        name = name!!,
        subtitle = subtitle!!,
        icon = icon,
        link = link!!,
        confirmOpen = confirmOpen!!,
        confirmText = confirmText!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<LcbFriend> = this.constructorRef ?:
          LcbFriend::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              String::class.java, String::class.java, Image::class.java, String::class.java,
              AppIconSetting.ConfirmOpenType::class.java, String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // As in the fast path, a missing objectId throws before any constructor call; the mask tells
      // the defaults constructor which of the remaining arguments to replace with defaults.
      localConstructor.newInstance(
        objectId ?: throw Util.missingProperty("objectId", "objectId", reader),
        title,
        name,
        subtitle,
        icon,
        link,
        confirmOpen,
        confirmText,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: LcbFriend?) {
    // Null values are rejected; callers needing them must wrap the adapter with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("objectId")
    stringAdapter.toJson(writer, value_.objectId)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("subtitle")
    stringAdapter.toJson(writer, value_.subtitle)
    writer.name("icon")
    nullableImageAdapter.toJson(writer, value_.icon)
    writer.name("link")
    stringAdapter.toJson(writer, value_.link)
    writer.name("confirmOpen")
    confirmOpenTypeAdapter.toJson(writer, value_.confirmOpen)
    writer.name("confirmText")
    stringAdapter.toJson(writer, value_.confirmText)
    writer.endObject()
  }
}
