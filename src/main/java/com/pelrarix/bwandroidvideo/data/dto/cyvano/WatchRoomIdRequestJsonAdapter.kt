/*
 * Converts WatchRoomIdRequest to and from a JSON object with one key. fromJson skips every other
 * key and throws if room_id is null. It also throws after the object closes if room_id never
 * appeared. toJson refuses a null value and writes room_id alone.
 */
package com.pelrarix.bwandroidvideo.data.dto.cyvano

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WatchRoomIdRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WatchRoomIdRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("room_id")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "roomId")

    override fun toString(): String = "GeneratedJsonAdapter(WatchRoomIdRequest)"

    override fun fromJson(reader: JsonReader): WatchRoomIdRequest {
        // Nullable so that a missing room_id is caught after the loop instead of turning into 0.
        var roomId: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If room_id appears more than once, the last value is kept.
                0 -> roomId = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("roomId", "room_id", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return WatchRoomIdRequest(
            roomId = roomId ?: throw Util.missingProperty("roomId", "room_id", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: WatchRoomIdRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("room_id")
        longAdapter.toJson(writer, value.roomId)
        writer.endObject()
    }
}
