/*
 * Converts VideoCollectToggleRequest to and from JSON. fromJson reads video_id and collect into
 * nullable locals and skips other keys. Both keys are required, so a key that never appears fails
 * with missingProperty, and an explicit null value fails with unexpectedNull. toJson always writes
 * both keys.
 */
package com.pelrarix.bwandroidvideo.data.dto.videodetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VideoCollectToggleRequestJsonAdapter(moshi: Moshi) : JsonAdapter<VideoCollectToggleRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("video_id", "collect")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "videoId")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "collect")

    override fun toString() = buildString(47) { append("GeneratedJsonAdapter(VideoCollectToggleRequest)") }

    override fun fromJson(reader: JsonReader): VideoCollectToggleRequest {
        reader.beginObject()
        // Null here means "not seen yet". No bit mask is used because neither property has a
        // default.
        var videoId: Int? = null
        var collect: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> videoId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("videoId", "video_id", reader)
                1 -> collect = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("collect", "collect", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If a key appears twice, the later value overwrites the earlier one before the object is
        // built.
        return VideoCollectToggleRequest(
            videoId = videoId ?: throw Util.missingProperty("videoId", "video_id", reader),
            collect = collect ?: throw Util.missingProperty("collect", "collect", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: VideoCollectToggleRequest?) {
        // Callers must wrap this adapter with nullSafe() to write a null request.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("video_id")
        intAdapter.toJson(writer, value_.videoId)
        writer.name("collect")
        booleanAdapter.toJson(writer, value_.collect)
        writer.endObject()
    }
}
