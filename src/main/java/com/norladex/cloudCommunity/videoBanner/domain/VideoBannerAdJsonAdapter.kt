/*
 * Reads and writes VideoBannerAd as a JSON object whose id comes from the "_id" key. fromJson
 * reads each key with a typed adapter and throws on a JSON null for any non-null field. It clears
 * a mask bit for each defaulted field it sees, and after the loop uses the mask to pick a
 * constructor. id, adSource and status have no default, so fromJson throws a missing-property
 * error when any of them is absent. navData is read with the NavData adapter that Moshi supplies,
 * and toJson writes all eight keys back.
 */
package com.norladex.cloudCommunity.videoBanner.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VideoBannerAdJsonAdapter(moshi: Moshi) : JsonAdapter<VideoBannerAd>() {
    /**
     * Volatile so a constructor cached by one thread is seen by others; a race only repeats the
     * reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<VideoBannerAd>? = null

    /**
     * Positions here are the indices selectName returns; index 0 matches "_id" but fills the id
     * property.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "_id",
            "name",
            "adSource",
            "objectId",
            "youtubeId",
            "status",
            "navData",
            "params",
        )
    /**
     * Non-null String adapter shared by every required or defaulted string field; a JSON null read
     * through it comes back null and is turned into an error below.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "objectId")
    private val navDataAdapter: JsonAdapter<NavData> =
        moshi.adapter(NavData::class.java, emptySet(), "navData")
    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                Any::class.java,
            ),
            emptySet(),
            "params",
        )

    override fun fromJson(reader: JsonReader): VideoBannerAd =
        reader.run {
            var id: String? = null
            var name: String? = null
            var adSource: String? = null
            var objectId: String? = null
            var youtubeId: String? = null
            var status: String? = null
            var navData: NavData? = null
            var params: Map<String, Any>? = null
            // Bits 1, 3, 4, 6 and 7 stand for the defaulted parameters name, objectId, youtubeId,
            // navData and params. The required id, adSource and status own bits 0, 2 and 5, and
            // those bits are never cleared.
            var mask0 = -1
            beginObject()
            // Keys may arrive in any order and a repeated key overwrites the earlier value; a
            // missing required key is only reported after the whole object is read.
            while (hasNext()) {
                when (selectName(options)) {
                    -1 -> {
                        skipName()
                        skipValue()
                    }
                    0 -> {
                        // A JSON null for a non-null field throws at once, naming both the Kotlin
                        // property and the JSON key.
                        id =
                            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                                "id",
                                "_id",
                                reader,
                            )
                    }
                    1 -> {
                        name =
                            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                                "name",
                                "name",
                                reader,
                            )
                        mask0 = mask0 and 0XFFFFFFFD.toInt()
                    }
                    // Required fields clear no bit, since their presence is checked separately
                    // when the object is built.
                    2 ->
                        adSource =
                            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                                "adSource",
                                "adSource",
                                reader,
                            )
                    3 -> {
                        // objectId may be null, so a JSON null is kept and still counts as
                        // present.
                        objectId = nullableStringAdapter.fromJson(reader)
                        mask0 = mask0 and 0XFFFFFFF7.toInt()
                    }
                    4 -> {
                        youtubeId =
                            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                                "youtubeId",
                                "youtubeId",
                                reader,
                            )
                        mask0 = mask0 and 0XFFFFFFEF.toInt()
                    }
                    5 ->
                        status =
                            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                                "status",
                                "status",
                                reader,
                            )
                    6 -> {
                        // A JSON null navData throws instead of falling back to the default
                        // NavData().
                        navData =
                            navDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                                "navData",
                                "navData",
                                reader,
                            )
                        mask0 = mask0 and 0XFFFFFFBF.toInt()
                    }
                    7 -> {
                        params = nullableMapOfStringAnyAdapter.fromJson(reader)
                        mask0 = mask0 and 0XFFFFFF7F.toInt()
                    }
                }
            }
            endObject()
            // 0xFFFFFF25 has exactly bits 1, 3, 4, 6 and 7 cleared, so this branch runs only when
            // every defaulted key was present. Example: a payload lacking only params leaves bit 7
            // set, giving 0xFFFFFFA5, and takes the reflective branch.
            if (mask0 == 0XFFFFFF25.toInt()) {
                // The casts cannot fail here: name, youtubeId and navData have their bits cleared
                // only after a non-null value was assigned.
                VideoBannerAd(
                    id = id ?: throw Util.missingProperty("id", "_id", reader),
                    name = name as String,
                    adSource = adSource ?: throw Util.missingProperty("adSource", "adSource", reader),
                    objectId = objectId,
                    youtubeId = youtubeId as String,
                    status = status ?: throw Util.missingProperty("status", "status", reader),
                    navData = navData as NavData,
                    params = params,
                )
            } else {
                // The defaults constructor is looked up once and then reused
                val mostSpecificCtor: Constructor<VideoBannerAd> = constructorRef ?: VideoBannerAd::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, NavData::class.java, Map::class.java,
                    Integer::class.javaPrimitiveType /* int */, Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }
                // Required fields are checked here too. An absent defaulted field is passed as
                // null and ignored, since its set bit makes the constructor use the declared
                // default.
                mostSpecificCtor.newInstance(
                    id ?: throw Util.missingProperty("id", "_id", reader),
                    name,
                    adSource ?: throw Util.missingProperty("adSource", "adSource", reader),
                    objectId,
                    youtubeId,
                    status ?: throw Util.missingProperty("status", "status", reader),
                    navData,
                    params,
                    mask0,
                    null,
                )
            }
        }

    override fun toJson(
        writer: JsonWriter,
        value: VideoBannerAd?,
    ) {
        writeVideoBannerAd(writer, value)
    }

    fun writeVideoBannerAd(
        writer: JsonWriter,
        value: VideoBannerAd?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is handed to the writer, with id under "_id", so the output reads back through
        // fromJson with the same property values.
        writer.beginObject()
        writer.name("_id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("adSource")
        stringAdapter.toJson(writer, value.adSource)
        writer.name("objectId")
        nullableStringAdapter.toJson(writer, value.objectId)
        writer.name("youtubeId")
        stringAdapter.toJson(writer, value.youtubeId)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.name("navData")
        navDataAdapter.toJson(writer, value.navData)
        writer.name("params")
        nullableMapOfStringAnyAdapter.toJson(writer, value.params)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(
            35,
        ) {
            append("GeneratedJsonAdapter(")
            append("VideoBannerAd")
            append(')')
        }
}
