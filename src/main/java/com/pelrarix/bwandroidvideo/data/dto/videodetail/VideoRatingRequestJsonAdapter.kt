/*
 * Converts VideoRatingRequest to and from a two-key JSON object. Since neither property has a
 * default, fromJson needs no mask or reflective constructor: it reads both keys and constructs the
 * object directly.
 */
package com.pelrarix.bwandroidvideo.data.dto.videodetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class VideoRatingRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VideoRatingRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("vod_id",
            "stars")

    /**
     * One Int adapter serves both vod_id and stars.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "vodId")

    public override fun toString(): String = buildString(40) { append("GeneratedJsonAdapter(").append("VideoRatingRequest").append(')') }

    /**
     * An explicit null for either key fails with unexpectedNull while reading, and a key missing
     * altogether fails afterwards with missingProperty. Unknown keys are skipped, and a repeated
     * key keeps its last value.
     */
    public override fun fromJson(reader: JsonReader): VideoRatingRequest {
        var vodId: Int? = null
        var stars: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    vodId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vodId", "vod_id", reader)
                }
                1 -> {
                    stars = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stars", "stars", reader)
                }
            }
        }
        reader.endObject()
        return VideoRatingRequest(
            vodId = vodId ?: throw Util.missingProperty("vodId", "vod_id", reader),
            stars = stars ?: throw Util.missingProperty("stars", "stars", reader),
        )
    }

    /**
     * Throws on a null value; otherwise writes vod_id, then stars.
     */
    public override fun toJson(writer: JsonWriter, value_: VideoRatingRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("vod_id")
        intAdapter.toJson(writer, value_.vodId)
        writer.name("stars")
        intAdapter.toJson(writer, value_.stars)
        writer.endObject()
    }
}
