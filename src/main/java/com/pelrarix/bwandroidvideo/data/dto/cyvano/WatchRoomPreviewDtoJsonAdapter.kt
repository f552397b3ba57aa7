/*
 * Converts between JSON objects and WatchRoomPreviewDto, whose four fields are all optional and
 * nullable. fromJson reads each known key through its sub-adapter, skips unknown keys and records
 * which keys it saw in a bitmask. If all four keys appeared it calls the constructor directly;
 * otherwise it goes through a cached reflective constructor that applies the class's null
 * defaults. toJson writes all four keys in options order.
 */
package com.pelrarix.bwandroidvideo.data.dto.cyvano

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WatchRoomPreviewDtoJsonAdapter(moshi: Moshi) : JsonAdapter<WatchRoomPreviewDto>() {
    /**
     * Indices 0 to 3 here map to mask bits 0 to 3 in fromJson, so the order must not change
     * independently.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("room_code", "online_count",
        "host", "video")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "roomCode")

    /**
     * Uses the boxed Int type so that a JSON null yields null rather than failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "onlineCount")

    private val nullableRoomMemberDtoAdapter: JsonAdapter<RoomMemberDto?> =
        moshi.adapter(RoomMemberDto::class.java, emptySet(), "host")

    private val nullablePreviewVideoDtoAdapter: JsonAdapter<PreviewVideoDto?> =
        moshi.adapter(PreviewVideoDto::class.java, emptySet(), "video")

    @Volatile
    private var constructorRef: Constructor<WatchRoomPreviewDto>? = null

    override fun fromJson(reader: JsonReader): WatchRoomPreviewDto {
        var roomCode: String? = null
        var onlineCount: Int? = null
        var host: RoomMemberDto? = null
        var video: PreviewVideoDto? = null
        // A set bit means that key never appeared; an explicit JSON null still clears the bit.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    roomCode = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1).inv()
                }

                1 -> {
                    onlineCount = nullableIntAdapter.fromJson(reader)
                    mask = mask and (1 shl 1).inv()
                }

                2 -> {
                    host = nullableRoomMemberDtoAdapter.fromJson(reader)
                    mask = mask and (1 shl 2).inv()
                }

                3 -> {
                    video = nullablePreviewVideoDtoAdapter.fromJson(reader)
                    mask = mask and (1 shl 3).inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
            }
        }
        reader.endObject()
        // -16 is -1 with the low four bits cleared. With only room_code and host present, bits 0
        // and 2 clear and mask is -6, so the reflective path fills online_count and video from
        // their null defaults and the result matches direct construction.
        if (mask == -16) {
            return WatchRoomPreviewDto(
                roomCode = roomCode,
                onlineCount = onlineCount,
                host = host,
                video = video
            )
        } else {
            // Looked up once and stored in the volatile field; the parameter list must match the
            // four properties, followed by the mask int and the marker.
            val localConstructor = this.constructorRef ?:
            WatchRoomPreviewDto::class.java.getDeclaredConstructor(String::class.java,
                Int::class.javaObjectType, RoomMemberDto::class.java,
                PreviewVideoDto::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)

                .also { this.constructorRef = it }

            return localConstructor.newInstance(roomCode, onlineCount, host, video, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: WatchRoomPreviewDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("room_code")
        nullableStringAdapter.toJson(writer, value_.roomCode)
        writer.name("online_count")
        nullableIntAdapter.toJson(writer, value_.onlineCount)
        writer.name("host")
        nullableRoomMemberDtoAdapter.toJson(writer, value_.host)
        writer.name("video")
        nullablePreviewVideoDtoAdapter.toJson(writer, value_.video)
        writer.endObject()
    }

    /**
     * Capacity 41 is the exact length of the built string.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("WatchRoomPreviewDto").append(')')
    }
}
