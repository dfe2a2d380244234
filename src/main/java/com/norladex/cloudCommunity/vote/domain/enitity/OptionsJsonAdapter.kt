/*
 * Moshi adapter for `Options`. `fromJson` reads each known key into a local variable and clears
 * one bit of `mask0` per key seen. If all six keys were read, it calls the constructor directly.
 * Otherwise it calls Kotlin's default-argument constructor through reflection, so absent keys take
 * their declared defaults. `toJson` writes all six fields in a fixed order. The reflective
 * constructor is looked up once and cached in `constructorRef` for later calls.
 */
package com.norladex.cloudCommunity.vote.domain.enitity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class OptionsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Options>() {
  /**
   * The index order here must match the `when` branches 0 to 5 below, and "_id" at index 0 feeds
   * `id`.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_id", "name",
      "votedCount", "isVoted", "progress", "highlighted")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "votedCount")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isVoted")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java,
      emptySet(), "progress")

  @Volatile
  private var constructorRef: Constructor<Options>? = null

  public override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Options").append(')') }

  public override fun fromJson(reader: JsonReader): Options {
    var id: String? = null
    var name: String? = null
    var votedCount: Int? = 0
    var isVoted: Boolean? = false
    var progress: Float? = 0f
    var highlighted: Boolean? = false
    // All bits start set; reading `_id` clears bit 0 (value 1), and so on up to `highlighted`,
    // which clears bit 5 (value 32).
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped together with their values, so extra server fields are
          // ignored.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null throws rather than falling back to the default; only an absent
          // key gets the default.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "_id",
              reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          votedCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("votedCount",
              "votedCount", reader)
          mask0 = mask0 and (4.inv())
        }
        3 -> {
          isVoted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isVoted",
              "isVoted", reader)
          mask0 = mask0 and (8.inv())
        }
        4 -> {
          progress = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("progress",
              "progress", reader)
          mask0 = mask0 and (16.inv())
        }
        5 -> {
          highlighted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("highlighted",
              "highlighted", reader)
          mask0 = mask0 and (32.inv())
        }
        else -> 
          Unit
      }
    }
    reader.endObject()
    // -64 is all bits set except the low six, meaning all six keys appeared. For example, if
    // "highlighted" is missing, bit 5 stays set and `mask0` is -32, so the reflective branch runs.
    if (mask0 == -64) {
      // No need to use reflection, call the constructor directly

      @Suppress("UNCHECKED_CAST")
      return Options(
        id = id as String,
        name = name as String,
        votedCount = votedCount as Int,
        isVoted = isVoted as Boolean,
        progress = progress as Float,
        highlighted = highlighted as Boolean,
      )
    } else {
      // The parameter list is the six field types, then an Int bitmask, then Moshi's marker type,
      // which together match the synthetic default-argument constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Options> = this.constructorRef ?:
          Options::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.java, Boolean::class.java, Float::class.java,
          Boolean::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The constructor replaces each argument whose mask bit is still set with its declared
      // default. This is why a null `id` or `name` is acceptable here, and the trailing null fills
      // the marker slot.
      return localConstructor.newInstance(
        id,
        name,
        votedCount,
        isVoted,
        progress,
        highlighted,
        mask0,
        null,
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: Options?) {
    if (value_ == null) {
      // Null values are rejected here; wrap the adapter in `nullSafe()` to write them.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The key is written as "_id" so that output read back through `fromJson` reaches `id`.
    writer.name("_id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("votedCount")
    intAdapter.toJson(writer, value_.votedCount)
    writer.name("isVoted")
    booleanAdapter.toJson(writer, value_.isVoted)
    writer.name("progress")
    floatAdapter.toJson(writer, value_.progress)
    writer.name("highlighted")
    booleanAdapter.toJson(writer, value_.highlighted)
    writer.endObject()
  }
}
