/*
 * Converts VoteAnswers to and from a JSON object with keys voteAnswers and isApproveMultipleVote.
 * Each list element is parsed by whatever adapter moshi holds for VoteAnswer, so nested answers
 * follow that adapter's rules. fromJson collects both values in any key order and constructs the
 * result after endObject. toJson always emits the list first, then the flag.
 */
package com.norladex.cloudCommunity.vote.domain.enitity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class VoteAnswersJsonAdapter(moshi: Moshi) : JsonAdapter<VoteAnswers>() {
  private val options: JsonReader.Options = JsonReader.Options.of("voteAnswers",
      "isApproveMultipleVote")

  private val listOfVoteAnswerAdapter: JsonAdapter<List<VoteAnswer>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      VoteAnswer::class.java), emptySet(), "voteAnswers")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isApproveMultipleVote")

  override fun fromJson(reader: JsonReader): VoteAnswers {
    var voteAnswers: List<VoteAnswer>? = null
    var isApproveMultipleVote: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is voteAnswers and 1 is isApproveMultipleVote, matching the order in options; -1
      // skips an unknown key and its whole value, nested arrays included.
      when (reader.selectName(options)) {
        0 -> voteAnswers = listOfVoteAnswerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("voteAnswers",
            "voteAnswers", reader)
        1 -> isApproveMultipleVote = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isApproveMultipleVote",
            "isApproveMultipleVote", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An explicit null was rejected in the loop; here an absent key throws missingProperty, so an
    // object holding only voteAnswers fails on the flag.
    return VoteAnswers(voteAnswers ?: throw Util.missingProperty("voteAnswers", "voteAnswers",
        reader), isApproveMultipleVote ?: throw Util.missingProperty("isApproveMultipleVote",
        "isApproveMultipleVote", reader))
  }

  override fun toJson(writer: JsonWriter, value_: VoteAnswers?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("voteAnswers")
    listOfVoteAnswerAdapter.toJson(writer, value_.voteAnswers)
    writer.name("isApproveMultipleVote")
    booleanAdapter.toJson(writer, value_.isApproveMultipleVote)
    writer.endObject()
  }

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("VoteAnswers").append(')') }
}
