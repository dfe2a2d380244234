/*
 * Converts VoteAnswer to and from a JSON object with keys questionId and optionsVoted. fromJson
 * reads keys in any order into nullable locals, handing each value to a String or List<String>
 * adapter obtained from moshi. It builds the VoteAnswer only once the whole object is consumed.
 * toJson writes both keys in a fixed order.
 */
package com.norladex.cloudCommunity.vote.domain.enitity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class VoteAnswerJsonAdapter(moshi: Moshi) : JsonAdapter<VoteAnswer>() {
  private val options: JsonReader.Options = JsonReader.Options.of("questionId", "optionsVoted")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "questionId")

  private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      String::class.java), emptySet(), "optionsVoted")

  override fun fromJson(reader: JsonReader): VoteAnswer {
    var questionId: String? = null
    var optionsVoted: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 or 1 by position in options and -1 for any other key, which is
      // dropped with its value so extra fields are ignored.
      when (reader.selectName(options)) {
        0 -> questionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("questionId",
            "questionId", reader)
        1 -> optionsVoted = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("optionsVoted",
            "optionsVoted", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key present with a null value fails above with unexpectedNull; an absent key fails here
    // with missingProperty, so both are required. A repeated key keeps its last value.
    return VoteAnswer(questionId ?: throw Util.missingProperty("questionId", "questionId",
        reader), optionsVoted ?: throw Util.missingProperty("optionsVoted", "optionsVoted",
        reader))
  }

  override fun toJson(writer: JsonWriter, value_: VoteAnswer?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("questionId")
    stringAdapter.toJson(writer, value_.questionId)
    writer.name("optionsVoted")
    listOfStringAdapter.toJson(writer, value_.optionsVoted)
    writer.endObject()
  }

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("VoteAnswer").append(')') }
}
