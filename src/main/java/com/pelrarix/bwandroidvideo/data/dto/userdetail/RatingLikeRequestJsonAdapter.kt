/*
 * Converts RatingLikeRequest to and from a JSON object keyed rating_id and like, handing each
 * value to Moshi's primitive long and boolean adapters, which are built once when the adapter is
 * constructed. Reading matches each key against a prebuilt options table and keeps each value in a
 * nullable local. The object is built only after the closing brace has been read. Writing always
 * emits both keys, rating_id first.
 */
package com.pelrarix.bwandroidvideo.data.dto.userdetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RatingLikeRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RatingLikeRequest>() {
    /**
     * The position in this list is the index selectName returns, so 0 means rating_id and 1 means
     * like.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("rating_id", "like")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "ratingId")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "like")

    override fun toString(): String = buildString(39) {
            append("GeneratedJsonAdapter(").append("RatingLikeRequest").append(')')
        }

    override fun fromJson(reader: JsonReader): RatingLikeRequest {
        var ratingId: Long? = null
        var like: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null is rejected here instead of being treated as an absent
                // key.
                0 -> ratingId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ratingId",
                    "rating_id", reader)

                1 -> like = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("like", "like",
                    reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, which throws missingProperty; a
        // repeated key just keeps its last value.
        return RatingLikeRequest(
            ratingId = ratingId ?: throw Util.missingProperty("ratingId", "rating_id", reader),
            like = like ?: throw Util.missingProperty("like", "like", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RatingLikeRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rating_id")
        longAdapter.toJson(writer, value.ratingId)
        writer.name("like")
        booleanAdapter.toJson(writer, value.like)
        writer.endObject()
    }
}
