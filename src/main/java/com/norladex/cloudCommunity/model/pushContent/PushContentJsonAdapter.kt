/*
 * Reads and writes PushContent for Moshi. fromJson gathers each known key into a nullable local
 * and records in mask0 which of the defaulted properties were actually present. It then checks the
 * two required keys and picks a constructor. When every defaulted key was present it uses the
 * primary constructor. Otherwise it uses, through reflection, the constructor that fills in
 * defaults for the rest. toJson writes all nine keys in options order.
 */
package com.norladex.cloudCommunity.model.pushContent

import com.norladex.cloudCommunity.api.converter.NavData
import com.norladex.cloudCommunity.api.converter.PopupSettingOrString
import com.norladex.cloudCommunity.model.PopupSetting
import com.norladex.cloudCommunity.model.notification.NotificationData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

/**
 * The adapter @JsonClass(generateAdapter = true) on PushContent asks for. popupSetting and navData are
 * read through their qualifiers' adapters (PushContentMoshiAdapter registers them).
 */
class PushContentJsonAdapter(moshi: Moshi) : JsonAdapter<PushContent>() {
  /**
   * Each name's position is the index selectName returns, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("objectId", "title", "content",
      "sender", "group", "createdAt", "popupSetting", "analyticsStr", "navData")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "objectId")

  private val senderAdapter: JsonAdapter<PushContent.Sender> =
      moshi.adapter(PushContent.Sender::class.java, emptySet(), "sender")

  private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(), "createdAt")

  private val nullablePopupSettingAdapter: JsonAdapter<PopupSetting?> =
      moshi.adapter(PopupSetting::class.java, setOf(PopupSettingOrString()), "popupSetting")

  private val nullableNotificationDataAdapter: JsonAdapter<NotificationData?> =
      moshi.adapter(NotificationData::class.java, setOf(NavData()), "navData")

  @Volatile
  private var constructorRef: Constructor<PushContent>? = null

  override fun toString(): String = "GeneratedJsonAdapter(PushContent)"

  override fun fromJson(reader: JsonReader): PushContent {
    var objectId: String? = null
    var title: String? = null
    var content: String? = null
    var sender: PushContent.Sender? = null
    var group: String? = null
    var createdAt: Date? = null
    var popupSetting: PopupSetting? = null
    var analyticsStr: String? = null
    var navData: NotificationData? = null
    // A set bit tells the defaults constructor to use that property's default: bits 1, 2, 4, 16 and
    // 128 stand for objectId, title, content, group and analyticsStr.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for this non-null property throws at once rather than falling back to the
          // default.
          objectId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("objectId", "objectId", reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content", reader)
          mask0 = mask0 and 4.inv()
        }
        // sender and createdAt have no mask bit; they are required and checked after the loop
        // instead.
        3 -> sender = senderAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sender", "sender", reader)
        4 -> {
          group = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("group", "group", reader)
          mask0 = mask0 and 16.inv()
        }
        5 -> createdAt = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt", "createdAt", reader)
        // popupSetting and navData accept null, and an absent key also leaves them null.
        6 -> popupSetting = nullablePopupSettingAdapter.fromJson(reader)
        7 -> {
          analyticsStr = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("analyticsStr", "analyticsStr", reader)
          mask0 = mask0 and 128.inv()
        }
        8 -> navData = nullableNotificationDataAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Util.missingProperty builds a JsonDataException naming the absent key.
    if (sender == null) throw Util.missingProperty("sender", "sender", reader)
    if (createdAt == null) throw Util.missingProperty("createdAt", "createdAt", reader)
    // With all five defaulted keys present, bits 1+2+4+16+128 = 151 are cleared, leaving -1 and
    // not 151, which is -152. Every value is then set and the primary constructor is called
    // directly.
    if (mask0 == -152) {
      return PushContent(objectId!!, title!!, content!!, sender, group!!, createdAt, popupSetting,
          analyticsStr!!, navData)
    }
    // Otherwise the defaults constructor receives the values, mask0 and a null marker. For
    // example, a missing title leaves bit 2 set (mask0 is -150), so title takes its default.
    val localConstructor = this.constructorRef ?: PushContent::class.java.getDeclaredConstructor(
        String::class.java, String::class.java, String::class.java, PushContent.Sender::class.java,
        String::class.java, Date::class.java, PopupSetting::class.java, String::class.java,
        NotificationData::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
    ).also { this.constructorRef = it }
    return localConstructor.newInstance(objectId, title, content, sender, group, createdAt, popupSetting,
        analyticsStr, navData, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: PushContent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All nine keys are written; the nullable adapters decide how a null popupSetting or navData
    // comes out.
    writer.beginObject()
    writer.name("objectId")
    stringAdapter.toJson(writer, value_.objectId)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("content")
    stringAdapter.toJson(writer, value_.content)
    writer.name("sender")
    senderAdapter.toJson(writer, value_.sender)
    writer.name("group")
    stringAdapter.toJson(writer, value_.group)
    writer.name("createdAt")
    dateAdapter.toJson(writer, value_.createdAt)
    writer.name("popupSetting")
    nullablePopupSettingAdapter.toJson(writer, value_.popupSetting)
    writer.name("analyticsStr")
    stringAdapter.toJson(writer, value_.analyticsStr)
    writer.name("navData")
    nullableNotificationDataAdapter.toJson(writer, value_.navData)
    writer.endObject()
  }
}
