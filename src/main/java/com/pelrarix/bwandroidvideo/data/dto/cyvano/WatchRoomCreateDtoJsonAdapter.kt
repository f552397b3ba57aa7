/*
 * Converts WatchRoomCreateDto to and from a JSON object with snake_case keys, handing each value
 * to an adapter taken from the Moshi instance. fromJson reads the fields into locals and clears
 * one mask bit for each key it sees. When all five keys appeared, it builds the object through the
 * primary constructor; otherwise it uses a cached reflective defaults constructor. toJson writes
 * the five keys in a fixed order.
 */
package com.pelrarix.bwandroidvideo.data.dto.cyvano

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WatchRoomCreateDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WatchRoomCreateDto>() {
    /**
     * selectName returns positions in this list, so the order must match the when branches in
     * fromJson; unknown keys come back as -1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("room_id", "room_code", "ws_url", "config", "announcement")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "roomId")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "roomCode")

    private val nullableRoomConfigDtoAdapter: JsonAdapter<RoomConfigDto?> =
        moshi.adapter(RoomConfigDto::class.java, emptySet(), "config")

    /**
     * Looked up on the first read that lacks a key. Concurrent first reads may each look it up,
     * and later calls reuse whichever write lands.
     */
    @Volatile
    private var constructorRef: Constructor<WatchRoomCreateDto>? = null

    override fun toString(): String = "GeneratedJsonAdapter(WatchRoomCreateDto)"

    override fun fromJson(reader: JsonReader): WatchRoomCreateDto {
        // Placeholder only: if room_id is absent, its mask bit stays set and the defaults
        // constructor ignores this 0.
        var roomId = 0L
        var roomCode: String? = null
        var wsUrl: String? = null
        var config: RoomConfigDto? = null
        var announcement: String? = null
        // One bit per property, cleared once the property has been read.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for room_id throws, because roomId is a non-null Long.
                    roomId = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("roomId", "room_id", reader)
                    mask = mask and 0x1.inv()
                }

                1 -> {
                    // An explicit JSON null still clears the bit, so null is stored instead of the
                    // declared default.
                    roomCode = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }

                2 -> {
                    wsUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }

                3 -> {
                    config = nullableRoomConfigDtoAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }

                4 -> {
                    announcement = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // True only when bits 0 through 4 are all cleared. For a body with just room_id and
        // room_code, mask ends as 0xFFFFFFFC, so bits 0x4, 0x8 and 0x10 stay set and the else
        // branch runs.
        return if (mask == 0xFFFFFFE0.toInt()) {
            WatchRoomCreateDto(
                roomId = roomId,
                roomCode = roomCode,
                wsUrl = wsUrl,
                config = config,
                announcement = announcement,
            )
        } else {
            val localConstructor = constructorRef
                ?: WatchRoomCreateDto::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    RoomConfigDto::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }
            // The mask fills the synthetic constructor's flag argument, where each set bit picks
            // that parameter's default; the trailing null fills the marker slot.
            localConstructor.newInstance(
                roomId,
                roomCode,
                wsUrl,
                config,
                announcement,
                mask,
                /* DefaultConstructorMarker */ null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: WatchRoomCreateDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("room_id")
        longAdapter.toJson(writer, value.roomId)
        writer.name("room_code")
        nullableStringAdapter.toJson(writer, value.roomCode)
        writer.name("ws_url")
        nullableStringAdapter.toJson(writer, value.wsUrl)
        writer.name("config")
        nullableRoomConfigDtoAdapter.toJson(writer, value.config)
        writer.name("announcement")
        nullableStringAdapter.toJson(writer, value.announcement)
        writer.endObject()
    }
}
