/*
 * Converts CtbTuition objects to and from JSON objects with fifteen fixed keys, passing each value
 * to a per-type adapter obtained from the Moshi instance when the adapter is created. fromJson
 * reads the keys in any order into local variables and records which ones appeared in a bitmask.
 * When all fifteen are present, it calls the primary constructor. Otherwise it looks up the Kotlin
 * defaults constructor by reflection once, caches it in constructorRef, and passes it the mask so
 * that absent properties take their declared defaults. toJson writes every property back under the
 * same keys and in the same order.
 */
package com.norladex.cloudCommunity.model.ctbTuition

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

class CtbTuitionJsonAdapter(moshi: Moshi) : JsonAdapter<CtbTuition>() {
  /**
   * The index of each name is the value selectName returns, so the branches in fromJson and the
   * bit positions in mask0 follow this exact order; reordering or adding a key means changing
   * both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status", "paymentURL",
      "fullname", "schoolName", "subtotal", "serviceCharge", "total", "transactionTime",
      "transactionId", "account", "creditCard", "authorizationCode", "advert", "rfu", "restransid")

  /**
   * Only status, serviceCharge, transactionTime and advert go through nullable adapters, so a JSON
   * null is accepted for them; the other properties reject null with unexpectedNull.
   */
  private val nullableTuitionStatusAdapter: JsonAdapter<TuitionStatus?> =
      moshi.adapter(TuitionStatus::class.java, emptySet(), "status")

  /**
   * Shared by all nine non-null string properties, not only paymentURL.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "paymentURL")

  /**
   * Shared by subtotal and total, which are primitive ints in the constructor.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "subtotal")

  /**
   * javaObjectType requests the boxed Integer adapter, so serviceCharge can come back as null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "serviceCharge")

  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "transactionTime")

  private val nullableAdvertAdapter: JsonAdapter<Advert?> = moshi.adapter(Advert::class.java,
      emptySet(), "advert")

  @Volatile
  private var constructorRef: Constructor<CtbTuition>? = null

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("CtbTuition").append(')') }

  override fun fromJson(reader: JsonReader): CtbTuition {
    var status: TuitionStatus? = null
    var paymentURL: String? = null
    var fullname: String? = null
    var schoolName: String? = null
    // Primitives start at 0 rather than null; if the key is absent, this 0 is still passed, but
    // the constructor ignores it because the mask bit stays set.
    var subtotal: Int = 0
    var serviceCharge: Int? = null
    var total: Int = 0
    var transactionTime: Date? = null
    var transactionId: String? = null
    var account: String? = null
    var creditCard: String? = null
    var authorizationCode: String? = null
    var advert: Advert? = null
    var rfu: String? = null
    var restransid: String? = null
    // A bit is cleared for every property read; bits still set fall back to constructor defaults.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          status = nullableTuitionStatusAdapter.fromJson(reader)
          // Key index i clears bit i; for example, subtotal at index 4 is ANDed with 0xffffffef,
          // which clears 0x10.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // A JSON null here throws an exception naming the property and the JSON key, rather than
          // storing null into a non-null field.
          paymentURL = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paymentURL", "paymentURL", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          fullname = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fullname", "fullname", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          schoolName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("schoolName", "schoolName", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          subtotal = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subtotal", "subtotal", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          serviceCharge = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          transactionTime = nullableDateAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          transactionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("transactionId", "transactionId", reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          account = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("account", "account", reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          creditCard = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("creditCard", "creditCard", reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          authorizationCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("authorizationCode", "authorizationCode", reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          advert = nullableAdvertAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          rfu = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rfu", "rfu", reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          restransid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("restransId", "restransid", reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be consumed so that the reader stays positioned at
          // the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffff8000 is -1 with the low fifteen bits cleared, meaning every key was read. For example,
    // reading only status and total clears bits 0 and 6, leaving 0xffffffbe, so the defaults path
    // is taken.
    if (mask0 == 0xffff8000.toInt()) {
      // Every property was present, so the primary constructor is called directly.
      return CtbTuition(
          status = status,
          paymentURL = paymentURL as String,
          fullname = fullname as String,
          schoolName = schoolName as String,
          subtotal = subtotal,
          serviceCharge = serviceCharge,
          total = total,
          transactionTime = transactionTime,
          transactionId = transactionId as String,
          account = account as String,
          creditCard = creditCard as String,
          authorizationCode = authorizationCode as String,
          advert = advert,
          rfu = rfu as String,
          restransId = restransid as String
      )
    } else {
      // Missing properties take their defaults through the synthetic defaults constructor.
      val localConstructor: Constructor<CtbTuition> = this.constructorRef
          ?: CtbTuition::class.java.getDeclaredConstructor(TuitionStatus::class.java,
              String::class.java, String::class.java, String::class.java,
              Int::class.javaPrimitiveType, Int::class.javaObjectType, Int::class.javaPrimitiveType,
              Date::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, Advert::class.java, String::class.java, String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              // The constructor takes the fifteen property types followed by an Int mask and the
              // marker class, which is the signature Kotlin emits for a constructor with default
              // arguments; caching it skips reflection on later calls.
              this.constructorRef = it }
      // The synthetic constructor replaces every argument whose mask bit is still set with its
      // default; the trailing null fills the marker parameter.
      return localConstructor.newInstance(
          status,
          paymentURL,
          fullname,
          schoolName,
          subtotal,
          serviceCharge,
          total,
          transactionTime,
          transactionId,
          account,
          creditCard,
          authorizationCode,
          advert,
          rfu,
          restransid,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * A null value throws; callers that need null must use nullSafe(). The restransId property is
   * written under the key "restransid", which is the same key fromJson reads.
   */
  override fun toJson(writer: JsonWriter, value_: CtbTuition?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    nullableTuitionStatusAdapter.toJson(writer, value_.status)
    writer.name("paymentURL")
    stringAdapter.toJson(writer, value_.paymentURL)
    writer.name("fullname")
    stringAdapter.toJson(writer, value_.fullname)
    writer.name("schoolName")
    stringAdapter.toJson(writer, value_.schoolName)
    writer.name("subtotal")
    intAdapter.toJson(writer, value_.subtotal)
    writer.name("serviceCharge")
    nullableIntAdapter.toJson(writer, value_.serviceCharge)
    writer.name("total")
    intAdapter.toJson(writer, value_.total)
    writer.name("transactionTime")
    nullableDateAdapter.toJson(writer, value_.transactionTime)
    writer.name("transactionId")
    stringAdapter.toJson(writer, value_.transactionId)
    writer.name("account")
    stringAdapter.toJson(writer, value_.account)
    writer.name("creditCard")
    stringAdapter.toJson(writer, value_.creditCard)
    writer.name("authorizationCode")
    stringAdapter.toJson(writer, value_.authorizationCode)
    writer.name("advert")
    nullableAdvertAdapter.toJson(writer, value_.advert)
    writer.name("rfu")
    stringAdapter.toJson(writer, value_.rfu)
    writer.name("restransid")
    stringAdapter.toJson(writer, value_.restransId)
    writer.endObject()
  }
}
