/*
 * Reads and writes RatingLikeResultDto as a JSON object with is_liked and like_count, both
 * optional on input. While reading, a bitmask records which keys appeared. When both appeared, the
 * ordinary constructor runs. Otherwise Kotlin's default-argument constructor is found by
 * reflection, cached, and given the mask so that it substitutes the declared defaults for the
 * missing keys. Writing always outputs both keys.
 */
package com.pelrarix.bwandroidvideo.data.dto.userdetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class RatingLikeResultDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RatingLikeResultDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("is_liked", "like_count")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isLiked")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "likeCount")

    /**
     * Volatile so that a constructor looked up by one thread is seen by the others; a race between
     * threads only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<RatingLikeResultDto>? = null


    override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("RatingLikeResultDto").append(')')
        }

    override fun fromJson(reader: JsonReader): RatingLikeResultDto {
        // These starting values are placeholders: for a missing key, the mask makes the
        // constructor ignore them.
        var isLiked: Boolean? = false
        var likeCount: Int? = 0
        // All bits set means every parameter still uses its default; reading a key clears its bit,
        // bit 0 for is_liked and bit 1 for like_count.
        var localMask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    isLiked = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isLiked",
                    "is_liked", reader)
                    localMask = localMask and 0x1.inv()
                }
                1 -> {
                    likeCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("likeCount",
                    "like_count", reader)
                    localMask = localMask and 0x2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All fields present: call the primary constructor directly.
        if (localMask == -4) {
            @Suppress("UNCHECKED_CAST")
            return RatingLikeResultDto(
                isLiked = isLiked!!,
                likeCount = likeCount!!
            )
        } else {
            // The bits that are still set tell the constructor which parameters to default. For
            // example, if only is_liked was read, the mask is -1 with bit 0 cleared, which is -2,
            // so bit 1 stays set and likeCount becomes 0.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
                RatingLikeResultDto::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            return localConstructor.newInstance(
                isLiked,
                likeCount,
                localMask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: RatingLikeResultDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("is_liked")
        booleanAdapter.toJson(writer, value.isLiked)
        writer.name("like_count")
        intAdapter.toJson(writer, value.likeCount)
        writer.endObject()
    }
}
