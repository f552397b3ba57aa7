/*
 * Converts between CommentLikeResultDto and JSON objects with the keys is_liked and like_count,
 * using Moshi. fromJson reads the keys in any order into locals and records each key it sees by
 * clearing one bit in a mask. When both keys were seen it calls the normal constructor; otherwise
 * it calls a default-argument constructor found by reflection. The reflective constructor is
 * cached and is the only state kept between calls.
 */
package com.pelrarix.bwandroidvideo.data.dto.userdetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CommentLikeResultDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CommentLikeResultDto>() {
    /**
     * The index order here must match the when branches in fromJson: 0 is is_liked and 1 is
     * like_count.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("is_liked", "like_count")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "isLiked")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "likeCount")

    /**
     * Filled on the first object that lacks a key. Volatile so other threads see the stored value;
     * two threads racing only repeat the lookup and store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<CommentLikeResultDto>? = null

    /**
     * 42 is the exact length of the result: 21 for the prefix, 20 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(42) {
            append("GeneratedJsonAdapter(").append("CommentLikeResultDto").append(")") }

    override fun fromJson(reader: JsonReader): CommentLikeResultDto {
        // These placeholders reach the constructor only when the key is absent, and then its mask
        // bit makes the constructor use the class default instead.
        var isLiked: Boolean? = false
        var likeCount: Int? = 0
        // Each bit is cleared when the matching defaulted property is present
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws rather than falling back to the default. If the
                    // key appears twice, the later value wins.
                    isLiked = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isLiked",
                            "is_liked", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    likeCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("likeCount",
                            "like_count", reader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc is -1 with bits 0 and 1 cleared, so both keys were present and no defaults
        // are needed.
        if (mask0 == 0xfffffffc.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return CommentLikeResultDto(
                isLiked as Boolean,
                likeCount as Int
            )
        } else {
            // The synthetic constructor takes the two values, the mask and a marker. For
            // {"like_count": 3} the mask is -3: bit 0 is still set, so isLiked gets its default
            // and likeCount is 3.
            val localConstructor: Constructor<CommentLikeResultDto> = this.constructorRef ?:
                    CommentLikeResultDto::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                isLiked,
                likeCount,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CommentLikeResultDto?) {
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
