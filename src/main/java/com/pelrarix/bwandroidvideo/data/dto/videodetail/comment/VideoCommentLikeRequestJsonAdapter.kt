/*
 * Converts VideoCommentLikeRequest to and from a one-key JSON object, {"comment_id": n}. fromJson
 * requires the key to be present and non-null because commentId has no default, and toJson always
 * writes it.
 */
package com.pelrarix.bwandroidvideo.data.dto.videodetail.comment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VideoCommentLikeRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VideoCommentLikeRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("comment_id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "commentId")

    /**
     * Capacity 45 is 21 + 23 + 1, the exact length of the built string.
     */
    override fun toString(): String =
        buildString(45) { append("GeneratedJsonAdapter(").append("VideoCommentLikeRequest").append(')') }

    override fun fromJson(reader: JsonReader): VideoCommentLikeRequest {
        // Starting at null lets the final check tell an absent key from a present one. No mask is
        // needed because the only property has no default.
        var commentId: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 ->
                    commentId =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("commentId", "comment_id", reader)
            }
        }
        reader.endObject()
        // A missing comment_id throws JsonDataException via missingProperty; a JSON null was
        // already rejected inside the loop.
        return VideoCommentLikeRequest(
            commentId = commentId ?: throw Util.missingProperty("commentId", "comment_id", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: VideoCommentLikeRequest?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("comment_id")
        intAdapter.toJson(writer, value_.commentId)
        writer.endObject()
    }
}
