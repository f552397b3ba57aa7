/*
 * Converts DanmakuDeleteRequest to and from JSON using a single required "id" key. fromJson
 * rejects an explicit null id at once and a missing id after the object closes, so no request is
 * built without an id. Keys it does not know are skipped.
 */
package com.pelrarix.bwandroidvideo.data.dto.danmaku

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DanmakuDeleteRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DanmakuDeleteRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "id")

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("DanmakuDeleteRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): DanmakuDeleteRequest {
        // Nullable, so an id that was never read can be told apart from one that was.
        var id: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here fails with an error naming both the property and the key.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // {"id": 5, "x": 1} gives id 5; {} throws missingProperty.
        return DanmakuDeleteRequest(
            id = id ?: throw Util.missingProperty("id", "id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: DanmakuDeleteRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.endObject()
    }
}
