/*
 * Converts CommunityPost.DisplayTime to and from a JSON object with optional "start" and "end"
 * dates. Both go through a nullable Date adapter from the Moshi instance, so explicit nulls are
 * accepted and stored. fromJson clears mask bit 1 or 2 whenever its key is present, null or not.
 * The reflective constructor, cached in constructorRef, then applies defaults only for keys that
 * were absent.
 */
package com.norladex.cloudCommunity.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.util.Date

public class CommunityPost_DisplayTimeJsonAdapter(moshi: Moshi) :
    JsonAdapter<CommunityPost.DisplayTime>() {
  private val options: JsonReader.Options = JsonReader.Options.of("start", "end")

  /**
   * Requested at construction, so the Moshi instance must be able to supply a Date adapter by
   * then.
   */
  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "start")

  @Volatile
  private var constructorRef: Constructor<CommunityPost.DisplayTime>? = null

  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("CommunityPost.DisplayTime").append(')')
    }

  public override fun fromJson(reader: JsonReader): CommunityPost.DisplayTime {
    var start: Date? = null
    var end: Date? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          start = nullableDateAdapter.fromJson(reader)
          // The bit is cleared even for a JSON null, so an explicit null overrides any default.
          mask0 = mask0 and (1).inv()
        }
        1 -> {
          end = nullableDateAdapter.fromJson(reader)
          mask0 = mask0 and (2).inv()
        }
      }
    }
    reader.endObject()
    // Example: {"start":null} gives mask0 = ~1. Bit 2 is still set, so end takes its default
    // through the constructor below while start stays null.
    if (mask0 == (3).inv()) {
      return CommunityPost.DisplayTime(start, end)
    } else {
      val localConstructor: Constructor<CommunityPost.DisplayTime> = this.constructorRef ?:
          CommunityPost.DisplayTime::class.java.getDeclaredConstructor(java.util.Date::class.java,
          java.util.Date::class.java, Int::class.javaPrimitiveType,
          kotlin.jvm.internal.DefaultConstructorMarker::class.java).also {
          this.constructorRef = it
        }
      return localConstructor.newInstance(
          start,
          end,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: CommunityPost.DisplayTime?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("start")
    // A null date goes to the writer as a null value, and whether the key then appears depends on
    // the writer's serializeNulls setting.
    nullableDateAdapter.toJson(writer, value_.start)
    writer.name("end")
    nullableDateAdapter.toJson(writer, value_.end)
    writer.endObject()
  }
}
