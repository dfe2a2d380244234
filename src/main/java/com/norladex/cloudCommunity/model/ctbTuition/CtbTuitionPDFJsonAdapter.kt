/*
 * Reads and writes CtbTuitionPDF as a JSON object with four keys. In fromJson, mask0 tracks only
 * the three string ids, since they have defaults. Payload has no bit and must be present and
 * non-null, or parsing fails. When all three ids appear, the primary constructor is used;
 * otherwise the reflected defaults constructor is cached in constructorRef and receives the mask.
 */
package com.norladex.cloudCommunity.model.ctbTuition

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CtbTuitionPDFJsonAdapter(moshi: Moshi) : JsonAdapter<CtbTuitionPDF>() {
  private val options: JsonReader.Options = JsonReader.Options.of("transactionId", "requestId",
      "responseId", "payload")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "transactionId")

  /**
   * Payload objects are delegated to whatever adapter Moshi supplies for Payload.
   */
  private val payloadAdapter: JsonAdapter<Payload> = moshi.adapter(Payload::class.java, emptySet(),
      "payload")

  @Volatile
  private var constructorRef: Constructor<CtbTuitionPDF>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("CtbTuitionPDF").append(')') }

  override fun fromJson(reader: JsonReader): CtbTuitionPDF {
    var transactionId: String? = null
    var requestId: String? = null
    var responseId: String? = null
    var payload: Payload? = null
    // A bit is cleared for every defaulted property read; bits still set fall back to constructor defaults.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          transactionId = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("transactionId", "transactionId", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          requestId = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("requestId", "requestId", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          responseId = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("responseId", "responseId", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        // Payload clears no bit because it has no default. A JSON null throws here, and an absent
        // key is caught after the loop by missingProperty.
        3 -> payload = payloadAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("payload", "payload", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 is -1 with bits 0 to 2 cleared. For example, if requestId is missing, mask0 ends
    // as 0xfffffffa, and the defaults path gives requestId an empty string.
    if (mask0 == 0xfffffff8.toInt()) {
      // Every defaulted property was present, so the primary constructor is called directly.
      return CtbTuitionPDF(
          transactionId = transactionId as String,
          requestId = requestId as String,
          responseId = responseId as String,
          payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
      )
    } else {
      // Missing properties take their defaults through the synthetic defaults constructor.
      val localConstructor: Constructor<CtbTuitionPDF> = this.constructorRef
          ?: CtbTuitionPDF::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, String::class.java, Payload::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              // The signature is three Strings, a Payload, an Int mask, and the marker class,
              // matching the constructor Kotlin generates for the default arguments.
              this.constructorRef = it }
      // Payload is checked again on this path, so a missing payload throws before any instance is
      // built.
      return localConstructor.newInstance(
          transactionId,
          requestId,
          responseId,
          payload ?: throw Util.missingProperty("payload", "payload", reader),
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Writes all four keys in the same order fromJson expects, and throws on a null value unless the
   * adapter is wrapped with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: CtbTuitionPDF?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("transactionId")
    stringAdapter.toJson(writer, value_.transactionId)
    writer.name("requestId")
    stringAdapter.toJson(writer, value_.requestId)
    writer.name("responseId")
    stringAdapter.toJson(writer, value_.responseId)
    writer.name("payload")
    payloadAdapter.toJson(writer, value_.payload)
    writer.endObject()
  }
}
