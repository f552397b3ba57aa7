/*
 * Converts DanmakuLikeResultDto to and from JSON in the same way as the item adapter, but over
 * three keys. fromJson records each key it reads by clearing a bit in mask0. It calls the plain
 * constructor when all three keys appeared. Otherwise it calls a cached reflective constructor
 * that fills each absent field with its declared default. toJson always writes all three keys.
 */
package com.pelrarix.bwandroidvideo.data.dto.danmaku

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DanmakuLikeResultDtoJsonAdapter(moshi: Moshi) : JsonAdapter<DanmakuLikeResultDto>() {
    /**
     * The key order fixes both the branch numbers and the bits: danmaku_id is index 0 with bit
     * 0x1, is_liked is 0x2, and like_count is 0x4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("danmaku_id", "is_liked",
        "like_count")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "danmakuId")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isLiked")

    @Volatile
    private var constructorRef: Constructor<DanmakuLikeResultDto>? = null

    override fun toString(): String = buildString(42) {
            append("GeneratedJsonAdapter(").append("DanmakuLikeResultDto").append(')') }

    override fun fromJson(reader: JsonReader): DanmakuLikeResultDto {
        var danmakuId: Int? = 0
        var isLiked: Boolean? = false
        var likeCount: Int? = 0
        // A cleared bit marks a property read from JSON; properties whose bit stays set use their defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // A JSON null for any of the three properties throws unexpectedNull rather
                    // than falling back to the default.
                    danmakuId = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("danmakuId", "danmaku_id", reader)
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    isLiked = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isLiked", "is_liked", reader)
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    likeCount = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("likeCount", "like_count", reader)
                    mask0 = mask0 and 0x4.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All 3 properties were present.
        if (mask0 == -8) {
            return DanmakuLikeResultDto(
                danmakuId = danmakuId as Int,
                isLiked = isLiked as Boolean,
                likeCount = likeCount as Int,
            )
        }
        // The signature is the three property types, an Int mask and the marker type, in the same
        // order that newInstance passes its arguments below.
        val localConstructor: Constructor<DanmakuLikeResultDto> = this.constructorRef
            ?: DanmakuLikeResultDto::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // null fills the marker slot. The 0 and false placeholders sit in the slots whose bits are
        // still set, so the constructor replaces them with defaults.
        return localConstructor.newInstance(danmakuId, isLiked, likeCount, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: DanmakuLikeResultDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("danmaku_id")
        this.intAdapter.toJson(writer, value.danmakuId)
        writer.name("is_liked")
        this.booleanAdapter.toJson(writer, value.isLiked)
        writer.name("like_count")
        this.intAdapter.toJson(writer, value.likeCount)
        writer.endObject()
    }
}
