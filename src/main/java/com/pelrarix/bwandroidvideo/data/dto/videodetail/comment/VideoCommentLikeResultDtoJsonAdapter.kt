/*
 * Reads and writes the JSON object for a comment like result, mapping is_liked and like_count to
 * isLiked and likeCount. fromJson reads the object once and records in a bit mask which keys it
 * found. If both keys are present, it builds the DTO through the primary constructor. Otherwise it
 * uses the Kotlin default-argument constructor, so missing keys take the DTO's own defaults.
 * toJson always writes both keys.
 */
package com.pelrarix.bwandroidvideo.data.dto.videodetail.comment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class VideoCommentLikeResultDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VideoCommentLikeResultDto>() {
    /**
     * The order of keys here sets the index selectName returns and the mask bit each key clears:
     * is_liked is 0 and like_count is 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("is_liked", "like_count")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "isLiked"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "likeCount"
    )

    /**
     * Holds the default-argument constructor, looked up on first need and reused afterwards; if
     * two threads race, each may look it up, but both store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<VideoCommentLikeResultDto>? = null

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("VideoCommentLikeResultDto").append(')')
    }

    override fun fromJson(reader: JsonReader): VideoCommentLikeResultDto {
        // These are placeholders, not defaults: the default-argument constructor takes a primitive
        // boolean and int, so passing null to newInstance would fail; a missing key's set mask bit
        // makes the constructor ignore the value.
        var isLiked: Boolean? = false
        var likeCount: Int? = 0
        // All bits set means every defaulted property is still missing; each key that is read
        // clears its own bit.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    isLiked = booleanAdapter.fromJson(reader)
                    // An explicit JSON null is an error here; it is not treated as an absent key.
                    if (isLiked == null) {
                        throw unexpectedNull("isLiked", "is_liked", reader)
                    }
                    mask = mask and 0x0000001.inv()
                }
                1 -> {
                    likeCount = intAdapter.fromJson(reader)
                    if (likeCount == null) {
                        throw unexpectedNull("likeCount", "like_count", reader)
                    }
                    mask = mask and 0x0000002.inv()
                }
            }
        }

        reader.endObject()

        // Every defaulted property was present, so the primary constructor can be used
        if (mask == -4) {
            // -1 with bits 0 and 1 cleared is -4, and both values were read and null-checked, so
            // the !! cannot throw.
            return VideoCommentLikeResultDto(
                isLiked = isLiked!!,
                likeCount = likeCount!!
            )
        } else {
            // Example: {"is_liked": true} leaves mask = -1 and ~1 = -2; bit 1 stays set, so
            // likeCount gets the DTO default and the placeholder 0 is ignored.
            val constructor = constructorRef
                ?: VideoCommentLikeResultDto::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                )
                    .also { constructorRef = it }

            return constructor.newInstance(
                isLiked,
                likeCount,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: VideoCommentLikeResultDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("is_liked")
        booleanAdapter.toJson(writer, value_.isLiked)

        writer.name("like_count")
        intAdapter.toJson(writer, value_.likeCount)

        writer.endObject()
    }
}
