/*
 * Converts Comment to and from a JSON object with Moshi. Each key in options maps by its index to
 * one delegate adapter, and all delegates are fetched once from the Moshi instance when the
 * adapter is built. fromJson records for each field whether its key appeared, rejects explicit
 * nulls and skips unknown keys. For absent keys it falls back to the defaults declared on Comment.
 * toJson writes all six fields in a fixed order.
 */
package com.norladex.cloudCommunity.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.norladex.cloudCommunity.model.image.Image
import java.util.Date

class CommentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Comment>() {

    /**
     * The order of these names sets the indices 0 to 5 that selectName returns in fromJson, so
     * reordering them means changing the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("images",
            "author", "text", "createdAt", "reactionCount", "reactions")

    /**
     * The parameterized List<Image> type makes Moshi resolve an adapter for the element type
     * instead of treating the value as a raw List.
     */
    private val listOfImageAdapter: JsonAdapter<List<Image>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Image::class.java),
                    emptySet(), "images")

    private val authorAdapter: JsonAdapter<Author> = moshi.adapter(Author::class.java,
            emptySet(), "author")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "text")

    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java,
            emptySet(), "createdAt")

    private val reactionsCountAdapter: JsonAdapter<CommunityPost.ReactionsCount> =
            moshi.adapter(CommunityPost.ReactionsCount::class.java, emptySet(), "reactionCount")

    private val listOfReactionAdapter: JsonAdapter<List<CommunityPost.Reaction>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    CommunityPost.Reaction::class.java), emptySet(), "reactions")

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "Comment" + ")"
    }

    override fun fromJson(reader: JsonReader): Comment {
        // Each field pairs a nullable holder with a flag so that a missing key can be told apart
        // from a parsed value.
        var images: List<Image>? = null
        var images_isSet = false
        var author: Author? = null
        var author_isSet = false
        var text: String? = null
        var text_isSet = false
        var createdAt: Date? = null
        var createdAt_isSet = false
        var reactionCount: CommunityPost.ReactionsCount? = null
        var reactionCount_isSet = false
        var reactions: List<CommunityPost.Reaction>? = null
        var reactions_isSet = false
        reader.beginObject()
        // Keys may arrive in any order, and a repeated key overwrites the value read earlier.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value must be consumed, or the reader would be left in
                    // the middle of an entry.
                    reader.skipValue()
                    continue
                }
                0 -> {
                    // A present key with a JSON null throws a JsonDataException that names the
                    // field and reader path, rather than using the default.
                    images = listOfImageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("images",
                            "images", reader)
                    images_isSet = true
                }
                1 -> {
                    author = authorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("author",
                            "author", reader)
                    author_isSet = true
                }
                2 -> {
                    text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text",
                            reader)
                    text_isSet = true
                }
                3 -> {
                    createdAt = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
                            "createdAt", reader)
                    createdAt_isSet = true
                }
                4 -> {
                    reactionCount = reactionsCountAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "reactionCount", "reactionCount", reader)
                    reactionCount_isSet = true
                }
                5 -> {
                    reactions = listOfReactionAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "reactions", "reactions", reader)
                    reactions_isSet = true
                }
            }
        }
        reader.endObject()
        // Absent keys take their value from a freshly built default Comment. For example,
        // {"text":"hi"} gives empty images and reactions, a default Author and ReactionsCount, and
        // a createdAt set to the moment of parsing.
        return Comment(
                images = if (images_isSet) images!! else Comment().images,
                author = if (author_isSet) author!! else Comment().author,
                text = if (text_isSet) text!! else Comment().text,
                createdAt = if (createdAt_isSet) createdAt!! else Comment().createdAt,
                reactionCount = if (reactionCount_isSet) reactionCount!! else Comment().reactionCount,
                reactions = if (reactions_isSet) reactions!! else Comment().reactions
        )
    }

    override fun toJson(writer: JsonWriter, value_: Comment?) {
        // Null is rejected here, so nullable values need a nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All keys are written even when they hold default values, so the output can contain keys
        // that the input lacked.
        writer.beginObject()
        writer.name("images")
        listOfImageAdapter.toJson(writer, value_.images)
        writer.name("author")
        authorAdapter.toJson(writer, value_.author)
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.name("createdAt")
        dateAdapter.toJson(writer, value_.createdAt)
        writer.name("reactionCount")
        reactionsCountAdapter.toJson(writer, value_.reactionCount)
        writer.name("reactions")
        listOfReactionAdapter.toJson(writer, value_.reactions)
        writer.endObject()
    }
}
