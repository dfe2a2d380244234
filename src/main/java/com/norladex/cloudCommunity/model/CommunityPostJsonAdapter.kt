/*
 * Converts CommunityPost objects to and from JSON objects with Moshi, handing each field to a
 * sub-adapter obtained once from the Moshi instance at construction. fromJson reads values into
 * locals and records in bit masks which keys appeared. It then builds the post with the full
 * constructor when every constructor key arrived. Otherwise it uses a reflective constructor that
 * fills the missing ones with the class's defaults. localUserLiked has no constructor parameter
 * and is assigned afterwards only if its key was read, while toJson writes all twenty-two keys in
 * a fixed order.
 */
package com.norladex.cloudCommunity.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.norladex.cloudCommunity.model.image.Image
import java.lang.reflect.Constructor
import java.util.Date

internal class CommunityPostJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CommunityPost>() {
  /**
   * selectName returns the index of the matched name in this list, and -1 when nothing matches.
   * The order here must therefore match the numbered branches in fromJson and the bit each branch
   * clears.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title",
      "content", "createdAt", "updatedAt", "objectId", "images", "commentCount",
      "reactionsCount", "creator", "category", "canComment", "docType",
      "isTitleVisible", "attachments", "location", "reactions", "isOnTop",
      "audience", "latestComment", "ogData", "displayTime", "localUserLiked")

  /**
   * One String adapter serves title, content, objectId and docType; the last argument only names
   * the field in error messages, as with every adapter lookup below.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
      "createdAt")

  private val listOfImageAdapter: JsonAdapter<List<Image>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Image::class.java), emptySet(),
      "images")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "commentCount")

  private val reactionsCountAdapter: JsonAdapter<CommunityPost.ReactionsCount> =
      moshi.adapter(CommunityPost.ReactionsCount::class.java, emptySet(), "reactionsCount")

  private val creatorAdapter: JsonAdapter<CommunityPost.Creator> =
      moshi.adapter(CommunityPost.Creator::class.java, emptySet(), "creator")

  private val categoryAdapter: JsonAdapter<CommunityPost.Category> =
      moshi.adapter(CommunityPost.Category::class.java, emptySet(), "category")

  /**
   * Shared by canComment, isTitleVisible and isOnTop; Boolean::class.java is the primitive type
   * here, unlike the boxed type requested for localUserLiked.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "canComment")

  private val listOfAttachmentAdapter: JsonAdapter<List<CommunityPost.Attachment>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CommunityPost.Attachment::class.java),
      emptySet(), "attachments")

  private val locationAdapter: JsonAdapter<CommunityPost.Location> =
      moshi.adapter(CommunityPost.Location::class.java, emptySet(), "location")

  private val listOfReactionAdapter: JsonAdapter<List<CommunityPost.Reaction>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CommunityPost.Reaction::class.java),
      emptySet(), "reactions")

  private val audienceAdapter: JsonAdapter<CommunityPost.Audience> =
      moshi.adapter(CommunityPost.Audience::class.java, emptySet(), "audience")

  private val nullableCommentAdapter: JsonAdapter<Comment?> =
      moshi.adapter(Comment::class.java, emptySet(), "latestComment")

  private val nullableListOfOGDataAdapter: JsonAdapter<List<CommunityPost.OGData>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CommunityPost.OGData::class.java),
      emptySet(), "ogData")

  private val nullableDisplayTimeAdapter: JsonAdapter<CommunityPost.DisplayTime?> =
      moshi.adapter(CommunityPost.DisplayTime::class.java, emptySet(), "displayTime")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "localUserLiked")

  @Volatile
  private var constructorRef: Constructor<CommunityPost>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("CommunityPost").append(')') }

  override fun fromJson(reader: JsonReader): CommunityPost {
    var title: String? = null
    var content: String? = null
    var createdAt: Date? = null
    var updatedAt: Date? = null
    var objectId: String? = null
    var images: List<Image>? = null
    // commentCount starts at 0 rather than null because it is passed to a primitive int parameter
    // in newInstance, where a null argument would make reflection throw IllegalArgumentException;
    // canComment, isTitleVisible and isOnTop start at false for the same reason.
    var commentCount: Int? = 0
    var reactionsCount: CommunityPost.ReactionsCount? = null
    var creator: CommunityPost.Creator? = null
    var category: CommunityPost.Category? = null
    var canComment: Boolean? = false
    var docType: String? = null
    var isTitleVisible: Boolean? = false
    var attachments: List<CommunityPost.Attachment>? = null
    var location: CommunityPost.Location? = null
    var reactions: List<CommunityPost.Reaction>? = null
    var isOnTop: Boolean? = false
    var audience: CommunityPost.Audience? = null
    var latestComment: Comment? = null
    var ogData: List<CommunityPost.OGData>? = null
    var displayTime: CommunityPost.DisplayTime? = null
    var localUserLiked: Boolean? = null
    // mask0 only records whether localUserLiked was seen. mask1 starts with every bit set, and the
    // branch for constructor parameter i clears bit i, so a bit still set marks a key absent from
    // the JSON.
    var mask0 = 0
    var mask1 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // An explicit JSON null for any non-nullable field throws a JsonDataException naming that
      // field; a repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, nested objects and arrays included, so unknown
          // keys do not break parsing.
          reader.skipValue()
        }
        0 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
          mask1 = mask1 and (1.inv())
        }
        1 -> {
          content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
              "content", reader)
          mask1 = mask1 and (2.inv())
        }
        2 -> {
          createdAt = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
              "createdAt", reader)
          mask1 = mask1 and (4.inv())
        }
        3 -> {
          updatedAt = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updatedAt",
              "updatedAt", reader)
          mask1 = mask1 and (8.inv())
        }
        4 -> {
          objectId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("objectId",
              "objectId", reader)
          mask1 = mask1 and (16.inv())
        }
        5 -> {
          images = listOfImageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("images",
              "images", reader)
          mask1 = mask1 and (32.inv())
        }
        6 -> {
          commentCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("commentCount",
              "commentCount", reader)
          mask1 = mask1 and (64.inv())
        }
        7 -> {
          reactionsCount = reactionsCountAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("reactionsCount", "reactionsCount", reader)
          mask1 = mask1 and (128.inv())
        }
        8 -> {
          creator = creatorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("creator",
              "creator", reader)
          mask1 = mask1 and (256.inv())
        }
        9 -> {
          category = categoryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category",
              "category", reader)
          mask1 = mask1 and (512.inv())
        }
        10 -> {
          canComment = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("canComment",
              "canComment", reader)
          mask1 = mask1 and (1024.inv())
        }
        11 -> {
          docType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("docType",
              "docType", reader)
          mask1 = mask1 and (2048.inv())
        }
        12 -> {
          isTitleVisible = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("isTitleVisible", "isTitleVisible", reader)
          mask1 = mask1 and (4096.inv())
        }
        13 -> {
          attachments = listOfAttachmentAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("attachments", "attachments", reader)
          mask1 = mask1 and (8192.inv())
        }
        14 -> {
          location = locationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("location",
              "location", reader)
          mask1 = mask1 and (16384.inv())
        }
        15 -> {
          reactions = listOfReactionAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("reactions", "reactions", reader)
          mask1 = mask1 and (32768.inv())
        }
        16 -> {
          isOnTop = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isOnTop",
              "isOnTop", reader)
          mask1 = mask1 and (65536.inv())
        }
        17 -> {
          audience = audienceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("audience",
              "audience", reader)
          mask1 = mask1 and (131072.inv())
        }
        18 -> {
          // No null check here: an explicit null is kept and the bit is still cleared, so the
          // field counts as supplied rather than defaulted; ogData and displayTime behave the
          // same.
          latestComment = nullableCommentAdapter.fromJson(reader)
          mask1 = mask1 and (262144.inv())
        }
        19 -> {
          ogData = nullableListOfOGDataAdapter.fromJson(reader)
          mask1 = mask1 and (524288.inv())
        }
        20 -> {
          displayTime = nullableDisplayTimeAdapter.fromJson(reader)
          mask1 = mask1 and (1048576.inv())
        }
        21 -> {
          localUserLiked = nullableBooleanAdapter.fromJson(reader)
          // A separate flag is needed because this key has no constructor parameter and no bit in
          // mask1; it is set even when the value read is null.
          mask0 = mask0 or (0x00000001)
        }
      }
    }
    reader.endObject()
    val result: CommunityPost
    // Bits 0 to 20 cover the 21 constructor parameters, so with all of them cleared only bits 21
    // to 31 remain, giving 0xffe00000. If only commentCount is missing, bit 6 stays set, mask1 is
    // 0xffe00040, and the reflective path runs instead. On this path each cleared bit means the
    // variable was assigned, and required ones were checked non-null, so the casts hold.
    if (mask1 == 0xffe00000.toInt()) {
        // All parameters with reflection defaults are assigned, invoke the constructor directly
        result = CommunityPost(
            title = title as String,
            content = content as String,
            createdAt = createdAt as Date,
            updatedAt = updatedAt as Date,
            objectId = objectId as String,
            images = images as List<Image>,
            commentCount = commentCount as Int,
            reactionsCount = reactionsCount as CommunityPost.ReactionsCount,
            creator = creator as CommunityPost.Creator,
            category = category as CommunityPost.Category,
            canComment = canComment as Boolean,
            docType = docType as String,
            isTitleVisible = isTitleVisible as Boolean,
            attachments = attachments as List<CommunityPost.Attachment>,
            location = location as CommunityPost.Location,
            reactions = reactions as List<CommunityPost.Reaction>,
            isOnTop = isOnTop as Boolean,
            audience = audience as CommunityPost.Audience,
            latestComment = latestComment,
            ogData = ogData,
            displayTime = displayTime
        )
    } else {
        // Reflection fallback - lazy initialization only when needed
        var localConstructor = this.constructorRef
        if (localConstructor == null) {
            // The parameter list follows the shape Kotlin uses for constructors with default
            // arguments: the 21 declared types, then an int bit mask and a
            // DefaultConstructorMarker. Int and Boolean resolve to primitive classes here. If the
            // class's parameters change without this list changing, the lookup throws
            // NoSuchMethodException.
            localConstructor = CommunityPost::class.java.getDeclaredConstructor(
                String::class.java, // title
                String::class.java, // content
                Date::class.java, // createdAt
                Date::class.java, // updatedAt
                String::class.java, // objectId
                List::class.java, // images
                Int::class.java, // commentCount
                CommunityPost.ReactionsCount::class.java, // reactionsCount
                CommunityPost.Creator::class.java, // creator
                CommunityPost.Category::class.java, // category
                Boolean::class.java, // canComment
                String::class.java, // docType
                Boolean::class.java, // isTitleVisible
                List::class.java, // attachments
                CommunityPost.Location::class.java, // location
                List::class.java, // reactions
                Boolean::class.java, // isOnTop
                CommunityPost.Audience::class.java, // audience
                Comment::class.java, // latestComment
                List::class.java, // ogData
                CommunityPost.DisplayTime::class.java, // displayTime
                // Reflection constructor mask
                Int::class.java,
                // DefaultConstructorMarker
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        }
        // For each set bit in mask1, the constructor takes the parameter's default instead of the
        // argument passed. With bit 6 set, for example, commentCount gets its declared default
        // rather than the 0 passed here.
        result = localConstructor.newInstance(
            title, // 1. title: String
            content, // 2. content: String
            createdAt, // 3. createdAt: Date
            updatedAt, // 4. updatedAt: Date
            objectId, // 5. objectId: String
            images, // 6. images: List<Image>
            commentCount, // 7. commentCount: Int
            reactionsCount, // 8. reactionsCount: ReactionsCount
            creator, // 9. creator: Creator
            category, // 10. category: Category
            canComment, // 11. canComment: Boolean
            docType, // 12. docType: String
            isTitleVisible, // 13. isTitleVisible: Boolean
            attachments, // 14. attachments: List<Attachment>
            location, // 15. location: Location
            reactions, // 16. reactions: List<Reaction>
            isOnTop, // 17. isOnTop: Boolean
            audience, // 18. audience: Audience
            latestComment, // 19. latestComment: Comment?
            ogData, // 20. ogData: List<OGData>?
            displayTime, // 21. displayTime: DisplayTime?
            mask1, // 22. Reflection constructor mask
            null // 23. DefaultConstructorMarker (always null)
        )
    }
    // Assigned only when the key appeared. An absent key leaves the value the instance was
    // constructed with, while an explicit null overwrites it with null.
    if (mask0 != 0x00000000) {
        result.localUserLiked = localUserLiked
    }
    return result
  }

  /**
   * A null post is rejected; callers needing null output must wrap the adapter with nullSafe().
   * Keys go out in the same order as the options list, with localUserLiked last. Whether a key
   * whose value is null appears in the output depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: CommunityPost?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("content")
    stringAdapter.toJson(writer, value_.content)
    writer.name("createdAt")
    dateAdapter.toJson(writer, value_.createdAt)
    writer.name("updatedAt")
    dateAdapter.toJson(writer, value_.updatedAt)
    writer.name("objectId")
    stringAdapter.toJson(writer, value_.objectId)
    writer.name("images")
    listOfImageAdapter.toJson(writer, value_.images)
    writer.name("commentCount")
    intAdapter.toJson(writer, value_.commentCount)
    writer.name("reactionsCount")
    reactionsCountAdapter.toJson(writer, value_.reactionsCount)
    writer.name("creator")
    creatorAdapter.toJson(writer, value_.creator)
    writer.name("category")
    categoryAdapter.toJson(writer, value_.category)
    writer.name("canComment")
    booleanAdapter.toJson(writer, value_.canComment)
    writer.name("docType")
    stringAdapter.toJson(writer, value_.docType)
    writer.name("isTitleVisible")
    booleanAdapter.toJson(writer, value_.isTitleVisible)
    writer.name("attachments")
    listOfAttachmentAdapter.toJson(writer, value_.attachments)
    writer.name("location")
    locationAdapter.toJson(writer, value_.location)
    writer.name("reactions")
    listOfReactionAdapter.toJson(writer, value_.reactions)
    writer.name("isOnTop")
    booleanAdapter.toJson(writer, value_.isOnTop)
    writer.name("audience")
    audienceAdapter.toJson(writer, value_.audience)
    writer.name("latestComment")
    nullableCommentAdapter.toJson(writer, value_.latestComment)
    writer.name("ogData")
    nullableListOfOGDataAdapter.toJson(writer, value_.ogData)
    writer.name("displayTime")
    nullableDisplayTimeAdapter.toJson(writer, value_.displayTime)
    writer.name("localUserLiked")
    nullableBooleanAdapter.toJson(writer, value_.localUserLiked)
    writer.endObject()
  }
}
