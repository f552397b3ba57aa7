/*
 * Reads and writes a PlaylistCollectToggleRequest as a JSON object with playlist_id and collect
 * keys. fromJson gathers both values into nullable locals while scanning the object, skipping
 * unknown keys, then builds the request once the object is closed. Because neither field has a
 * default, there is no mask or defaults constructor, and every key is required. toJson writes both
 * keys in a fixed order.
 */
package com.pelrarix.bwandroidvideo.data.dto.playlistsquare

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PlaylistCollectToggleRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<PlaylistCollectToggleRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("playlist_id",
        "collect")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "playlistId")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "collect")

    override fun toString(): String = buildString(50) { append("GeneratedJsonAdapter(").append("PlaylistCollectToggleRequest").append(')') }

    override fun fromJson(reader: JsonReader): PlaylistCollectToggleRequest {
        // Null here means not yet seen; the checks after endObject turn a local that is still null
        // into a missing-property error.
        var playlistId: Long? = null
        var collect: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for playlist_id fails at once, before the rest of the object is
                    // read.
                    playlistId = longAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("playlistId", "playlist_id", reader)
                }
                1 -> {
                    collect = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("collect", "collect", reader)
                }
            }
        }
        reader.endObject()
        // Reaching here with either local still null means that key never appeared, so
        // construction throws instead of using a default.
        return PlaylistCollectToggleRequest(
            playlistId = playlistId ?: throw Util.missingProperty("playlistId", "playlist_id", reader),
            collect = collect ?: throw Util.missingProperty("collect", "collect", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PlaylistCollectToggleRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("playlist_id")
        longAdapter.toJson(writer, value_.playlistId)
        writer.name("collect")
        booleanAdapter.toJson(writer, value_.collect)
        writer.endObject()
    }
}
