/*
 * Converts HistoryVideoItem to and from a JSON object with snake_case keys through Moshi. fromJson
 * walks the object once and matches each key to an index in options. It reads the value through
 * one of four delegate adapters, and for each field that has a constructor default it clears a bit
 * in mask0. The final mask decides between a direct constructor call and a reflective call to the
 * Kotlin defaults constructor, which is cached in constructorRef. toJson writes all seven keys in
 * a fixed order.
 */
package com.pelrarix.bwandroidvideo.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HistoryVideoItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<HistoryVideoItem>() {
    /**
     * The order of keys fixes the indexes that selectName returns, so it must stay aligned with
     * the when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "video_id",
            "title",
            "cover_url",
            "current_episode",
            "watch_progress",
            "watch_info_text",
            "total_episode_text",
        )

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter<Long>(Long::class.javaPrimitiveType!!, emptySet(), "videoId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "title")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "currentEpisode")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "watchProgress")

    /**
     * Holds the defaults constructor after its first reflective lookup; volatile so that a
     * reference stored by one thread is visible to others.
     */
    @Volatile
    private var constructorRef: Constructor<HistoryVideoItem>? = null

    /**
     * The capacity of 38 is the exact length of the built string.
     */
    override fun toString(): String =
        buildString(38) {
            append("GeneratedJsonAdapter(").append("HistoryVideoItem").append(')')
        }

    override fun fromJson(reader: JsonReader): HistoryVideoItem {
        var videoId: Long? = null
        var title: String? = null
        var coverUrl: String? = null
        var currentEpisode: String? = null
        // Starts at 0 rather than null so newInstance always receives an Int for the primitive
        // parameter; when bit 4 stays set, the constructor uses its own default instead.
        var watchProgress: Int? = 0
        var watchInfoText: String? = null
        var totalEpisodeText: String? = null
        // All bits start set; bits 3 to 6 match constructor parameters 3 to 6, and each is cleared
        // once its key is read, so only parameters needing their default remain set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For required fields, an explicit JSON null throws unexpectedNull here, while an
                // absent key is reported later by missingProperty.
                0 ->
                    videoId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "videoId",
                        "video_id",
                        reader,
                    )
                1 ->
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "title",
                        "title",
                        reader,
                    )
                2 ->
                    coverUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "coverUrl",
                        "cover_url",
                        reader,
                    )
                3 -> {
                    currentEpisode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    // A JSON null still throws even though the property has a default; only an
                    // absent key falls back to that default.
                    watchProgress = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "watchProgress",
                        "watch_progress",
                        reader,
                    )
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    watchInfoText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "watchInfoText",
                        "watch_info_text",
                        reader,
                    )
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    totalEpisodeText = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                -1 -> {
                    // selectName returns -1 without consuming an unknown name, so both the name
                    // and its value must be skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equals 0xffffff87 only when bits 3 to 6 are all cleared, meaning every defaulted key
        // appeared; bit 5 being cleared also guarantees the watchInfoText cast succeeds.
        if (mask0 == 0xffffff87.toInt()) {
            return HistoryVideoItem(
                videoId = videoId ?: throw Util.missingProperty("videoId", "video_id", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                coverUrl = coverUrl ?: throw Util.missingProperty("coverUrl", "cover_url", reader),
                currentEpisode = currentEpisode,
                watchProgress = watchProgress!!,
                watchInfoText = watchInfoText as String,
                totalEpisodeText = totalEpisodeText,
            )
        } else {
            // For example, if only watch_progress is missing, mask0 is 0xffffff97. The defaults
            // constructor then takes the seven values plus the mask and a null marker, and
            // substitutes defaults for parameters whose bit is set.
            val localConstructor: Constructor<HistoryVideoItem> =
                this.constructorRef ?: HistoryVideoItem::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            return localConstructor.newInstance(
                videoId ?: throw Util.missingProperty("videoId", "video_id", reader),
                title ?: throw Util.missingProperty("title", "title", reader),
                coverUrl ?: throw Util.missingProperty("coverUrl", "cover_url", reader),
                currentEpisode,
                watchProgress,
                watchInfoText,
                totalEpisodeText,
                mask0,
                null,
            )
        }
    }

    /**
     * A null root value throws; otherwise the seven names are written in declaration order.
     */
    override fun toJson(writer: JsonWriter, value_: HistoryVideoItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("video_id")
        longAdapter.toJson(writer, value_.videoId)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("cover_url")
        stringAdapter.toJson(writer, value_.coverUrl)
        writer.name("current_episode")
        nullableStringAdapter.toJson(writer, value_.currentEpisode)
        writer.name("watch_progress")
        intAdapter.toJson(writer, value_.watchProgress)
        writer.name("watch_info_text")
        stringAdapter.toJson(writer, value_.watchInfoText)
        writer.name("total_episode_text")
        nullableStringAdapter.toJson(writer, value_.totalEpisodeText)
        writer.endObject()
    }
}
