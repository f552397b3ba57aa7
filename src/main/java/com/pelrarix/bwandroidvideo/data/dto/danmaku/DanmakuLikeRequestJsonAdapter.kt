/*
 * Reads and writes DanmakuLikeRequest as a one-key JSON object whose only property has no fallback
 * value.
 */
package com.pelrarix.bwandroidvideo.data.dto.danmaku

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DanmakuLikeRequestJsonAdapter(moshi: Moshi) : JsonAdapter<DanmakuLikeRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("danmaku_id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "danmakuId")

    override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("DanmakuLikeRequest").append(')') }

    override fun fromJson(reader: JsonReader): DanmakuLikeRequest {
        // This starts as null because the id has no default. An absent key reaches missingProperty
        // below, while a JSON null fails earlier in unexpectedNull.
        var danmakuId: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A repeated danmaku_id keeps the last value read, and any other key is skipped
                // along with its value.
                0 -> danmakuId = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("danmakuId", "danmaku_id", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DanmakuLikeRequest(
            danmakuId = danmakuId ?: throw Util.missingProperty("danmakuId", "danmaku_id", reader),
        )
    }

    /**
     * Writes exactly one key, danmaku_id, and rejects a null value instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: DanmakuLikeRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("danmaku_id")
        this.intAdapter.toJson(writer, value.danmakuId)
        writer.endObject()
    }
}
