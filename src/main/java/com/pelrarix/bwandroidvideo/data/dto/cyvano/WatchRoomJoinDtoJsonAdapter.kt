/*
 * Converts between JSON objects and WatchRoomJoinDto, using one sub-adapter per field type taken
 * from the Moshi instance at construction. fromJson walks the object's keys and sends each one
 * through the options table to its sub-adapter. It clears one bit of a mask for each key it sees,
 * and that mask then decides between the plain constructor and a cached reflective one that
 * applies defaults. toJson writes the nine keys back in the same fixed order. The options order,
 * the mask bits and the reflective constructor's parameter list must all stay aligned with
 * WatchRoomJoinDto's parameter order.
 */
package com.pelrarix.bwandroidvideo.data.dto.cyvano

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WatchRoomJoinDtoJsonAdapter(moshi: Moshi) : JsonAdapter<WatchRoomJoinDto>() {
    /**
     * selectName returns a key's index in this list, and the when branches in fromJson depend on
     * that index, so each position must match the mask bit of the same field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("room_id",
        "room_code",
        "ws_url",
        "config",
        "announcement",
        "video",
        "playback",
        "host",
        "members")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "roomId")

    /**
     * Shared by room_code, ws_url and announcement, and it accepts JSON null, unlike longAdapter,
     * which backs the non-null roomId.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "roomCode")

    private val nullableRoomConfigDtoAdapter: JsonAdapter<RoomConfigDto?> =
        moshi.adapter(RoomConfigDto::class.java, emptySet(), "config")

    private val nullableRoomVideoDtoAdapter: JsonAdapter<RoomVideoDto?> =
        moshi.adapter(RoomVideoDto::class.java, emptySet(), "video")

    private val nullableRoomPlaybackDtoAdapter: JsonAdapter<RoomPlaybackDto?> =
        moshi.adapter(RoomPlaybackDto::class.java, emptySet(), "playback")

    private val nullableRoomMemberDtoAdapter: JsonAdapter<RoomMemberDto?> =
        moshi.adapter(RoomMemberDto::class.java, emptySet(), "host")

    private val listOfRoomMemberDtoAdapter: JsonAdapter<List<RoomMemberDto>> = 
        moshi.adapter(Types.newParameterizedType(List::class.java, RoomMemberDto::class.java), emptySet(), "members")

    /**
     * Holds the reflective constructor used when some keys are absent; it is looked up on first
     * need and reused after that. Volatile makes a stored reference visible to other threads, and
     * if first calls run at once, each may look it up and whichever stores last is kept.
     */
    @Volatile
    private var constructorRef: Constructor<WatchRoomJoinDto>? = null

    override fun fromJson(reader: JsonReader): WatchRoomJoinDto {
        var roomId: Long? = 0L
        var roomCode: String? = null
        var wsUrl: String? = null
        var config: RoomConfigDto? = null
        var announcement: String? = null
        var video: RoomVideoDto? = null
        var playback: RoomPlaybackDto? = null
        var host: RoomMemberDto? = null
        var members: List<RoomMemberDto>? = null
        // All bits start set, and each key read clears the bit at its options index, so a bit
        // still set marks a property the JSON never supplied. A repeated key overwrites the value
        // and clears the same bit again.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null for room_id fails here rather than falling back to a
                    // default.
                    roomId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roomId",
                        "room_id", reader)

                    mask = mask and (1).inv()
                }

                1 -> {
                    roomCode = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 1).inv()
                }

                2 -> {
                    wsUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 2).inv()
                }

                3 -> {
                    config = nullableRoomConfigDtoAdapter.fromJson(reader)
                    mask = mask and (1 shl 3).inv()
                }

                4 -> {
                    announcement = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 4).inv()
                }

                5 -> {
                    video = nullableRoomVideoDtoAdapter.fromJson(reader)
                    mask = mask and (1 shl 5).inv()
                }

                6 -> {
                    playback = nullableRoomPlaybackDtoAdapter.fromJson(reader)
                    mask = mask and (1 shl 6).inv()
                }

                7 -> {
                    host = nullableRoomMemberDtoAdapter.fromJson(reader)
                    mask = mask and (1 shl 7).inv()
                }

                8 -> {
                    // members may be absent, but an explicit null throws.
                    members = listOfRoomMemberDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("members",
                        "members", reader)

                    mask = mask and (1 shl 8).inv()
                }

                -1 -> {
                    // Unknown keys are skipped whole, nested objects included.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
            }
        }
        reader.endObject()
        // -512 is -1 with bits 0 through 8 cleared, meaning all nine keys were seen. With only
        // room_id and members present, bits 0 and 8 clear and mask is -258, so the reflective
        // branch runs.
        if (mask == -512) {
            // roomId and members are non-null here because their bits are cleared only after a
            // non-null read.
            @Suppress("UNCHECKED_CAST")
            return WatchRoomJoinDto(
                roomId = roomId!!,
                roomCode = roomCode,
                wsUrl = wsUrl,
                config = config,
                announcement = announcement,
                video = video,
                playback = playback,
                host = host,
                members = members as List<RoomMemberDto>
            )
        } else {
            // Uses Kotlin's defaults-aware constructor, which takes every parameter plus the int
            // mask and a marker; set bits in the mask tell it which parameters take their declared
            // defaults.
            val localConstructor = this.constructorRef ?:
            WatchRoomJoinDto::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                String::class.java, String::class.java, RoomConfigDto::class.java, String::class.java,
                RoomVideoDto::class.java, RoomPlaybackDto::class.java, RoomMemberDto::class.java,
                List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)

                .also { this.constructorRef = it }

            // Absent fields pass their starting values (0L or null), and the mask decides whether
            // those values or the defaults are used.
            return localConstructor.newInstance(roomId, roomCode, wsUrl, config, announcement,
                video, playback, host, members, mask, null)
        }
    }

    /**
     * Writes every key in options order, nulls included; whether null-valued keys actually appear
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: WatchRoomJoinDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("room_id")
        longAdapter.toJson(writer, value_.roomId)
        writer.name("room_code")
        nullableStringAdapter.toJson(writer, value_.roomCode)
        writer.name("ws_url")
        nullableStringAdapter.toJson(writer, value_.wsUrl)
        writer.name("config")
        nullableRoomConfigDtoAdapter.toJson(writer, value_.config)
        writer.name("announcement")
        nullableStringAdapter.toJson(writer, value_.announcement)
        writer.name("video")
        nullableRoomVideoDtoAdapter.toJson(writer, value_.video)
        writer.name("playback")
        nullableRoomPlaybackDtoAdapter.toJson(writer, value_.playback)
        writer.name("host")
        nullableRoomMemberDtoAdapter.toJson(writer, value_.host)
        writer.name("members")
        listOfRoomMemberDtoAdapter.toJson(writer, value_.members)
        writer.endObject()
    }

    /**
     * Capacity 38 is the exact length of the resulting string.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("WatchRoomJoinDto").append(')')
    }
}
