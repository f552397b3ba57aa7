/*
 * Reads and writes WatchRoomJoinRequest as a JSON object with a single required room_code string.
 * fromJson collects the value while scanning keys and skips any others, and only after endObject
 * does it check that the value was found. toJson always writes the one key.
 */
package com.pelrarix.bwandroidvideo.data.dto.cyvano

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WatchRoomJoinRequestJsonAdapter(moshi: Moshi) : JsonAdapter<WatchRoomJoinRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("room_code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "roomCode")

    override fun fromJson(reader: JsonReader): WatchRoomJoinRequest {
        var roomCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null fails here with unexpectedNull, while a missing key is caught
                // later by missingProperty, so the two cases raise different errors. If the key
                // repeats, the last value wins.
                0 -> roomCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roomCode",
                    "room_code", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return WatchRoomJoinRequest(
            roomCode = roomCode ?: throw Util.missingProperty("roomCode", "room_code", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: WatchRoomJoinRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("room_code")
        stringAdapter.toJson(writer, value_.roomCode)
        writer.endObject()
    }

    /**
     * Capacity 42 equals the length of the built string.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("WatchRoomJoinRequest")
            .append(')')
    }
}
