/*
 * Converts WatchRoomCreateRequest to and from a JSON object whose four keys are all required.
 * fromJson keeps each field in a nullable local so that a missing key can be told apart from a
 * value. It skips unknown keys and checks presence only after the whole object is read. toJson
 * writes the four keys in a fixed order. videoId, chapterId and positionMs share one Long adapter.
 */
package com.pelrarix.bwandroidvideo.data.dto.cyvano

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WatchRoomCreateRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WatchRoomCreateRequest>() {
    /**
     * Indices 0 to 3 follow this order and must match the when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("video_id", "chapter_id", "source_index", "position_ms")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "videoId")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "sourceIndex")

    override fun toString(): String = "GeneratedJsonAdapter(WatchRoomCreateRequest)"

    override fun fromJson(reader: JsonReader): WatchRoomCreateRequest {
        var videoId: Long? = null
        var chapterId: Long? = null
        var sourceIndex: Int? = null
        var positionMs: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key appears twice, the last value wins; an explicit null throws at once
                // through unexpectedNull.
                0 -> videoId = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("videoId", "video_id", reader)

                1 -> chapterId = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("chapterId", "chapter_id", reader)

                2 -> sourceIndex = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("sourceIndex", "source_index", reader)

                3 -> positionMs = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("positionMs", "position_ms", reader)

                -1 -> {
                    // Unknown keys are dropped together with their values, so extra fields in the
                    // body don't stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key never seen leaves its local null, so missingProperty throws and names both the
        // Kotlin name and the JSON name; no default is ever used.
        return WatchRoomCreateRequest(
            videoId = videoId ?: throw Util.missingProperty("videoId", "video_id", reader),
            chapterId = chapterId ?: throw Util.missingProperty("chapterId", "chapter_id", reader),
            sourceIndex = sourceIndex ?: throw Util.missingProperty("sourceIndex", "source_index", reader),
            positionMs = positionMs ?: throw Util.missingProperty("positionMs", "position_ms", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: WatchRoomCreateRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("video_id")
        longAdapter.toJson(writer, value.videoId)
        writer.name("chapter_id")
        longAdapter.toJson(writer, value.chapterId)
        writer.name("source_index")
        intAdapter.toJson(writer, value.sourceIndex)
        writer.name("position_ms")
        longAdapter.toJson(writer, value.positionMs)
        writer.endObject()
    }
}
