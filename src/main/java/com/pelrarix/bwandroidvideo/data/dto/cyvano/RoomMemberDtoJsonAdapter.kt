/*
 * Converts RoomMemberDto to and from a JSON object with keys user_id, nickname, avatar and
 * is_host. fromJson uses the same present-key bit mask as the other DTO adapters. When all four
 * keys are read it calls the constructor directly. Otherwise it calls the reflectively cached
 * synthetic defaults constructor, so that a missing key takes the declared default.
 */
package com.pelrarix.bwandroidvideo.data.dto.cyvano

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class RoomMemberDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RoomMemberDto>() {
    /**
     * The position of each name here is the branch number that selectName yields in fromJson.
     */
    private val options = JsonReader.Options.of("user_id", "nickname", "avatar", "is_host")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "userId")

    /**
     * Shared by nickname and avatar. Being nullable, it accepts a JSON null rather than throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "nickname")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isHost")

    @Volatile
    private var constructorRef: Constructor<RoomMemberDto>? = null

    override fun fromJson(reader: JsonReader): RoomMemberDto {
        var userId: Long? = 0L
        var nickname: String? = null
        var avatar: String? = null
        var isHost: Boolean? = false
        // The low four bits track user_id, nickname, avatar and is_host, and each bit stays set
        // until its key is read.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    userId = longAdapter.fromJson(reader)
                    // user_id may be absent, which gives the default 0, but an explicit null
                    // throws.
                    if (userId == null) {
                        throw Util.unexpectedNull(
                            "userId",
                            "user_id",
                            reader,
                        )
                    }
                    mask = mask and 0x1.inv()
                }

                1 -> {
                    // A JSON null is stored as null and still counts as present, which gives the
                    // same result as the default null.
                    nickname = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }

                2 -> {
                    avatar = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }

                3 -> {
                    isHost = booleanAdapter.fromJson(reader)
                    if (isHost == null) {
                        // As with user_id, a missing is_host defaults to false, while a literal
                        // null is rejected.
                        throw Util.unexpectedNull("isHost", "is_host", reader)
                    }
                    mask = mask and 0x8.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 means all four keys were seen.
        if (mask == 0xfffffff0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return RoomMemberDto(
                userId!!,
                nickname,
                avatar,
                isHost!!,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor instead of the public constructor
            val localConstructor =
                this.constructorRef ?: RoomMemberDto::class.java.getDeclaredConstructor(
                    Long::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // Example: {"user_id":7} leaves mask 0xfffffffe, so the constructor keeps 7 and fills
            // in null, null and false from the declared defaults.
            return localConstructor.newInstance(
                userId,
                nickname,
                avatar,
                isHost,
                mask,
                null,
            ) as RoomMemberDto
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: RoomMemberDto?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Null nickname or avatar values go through the nullable adapter. Whether they appear as
        // JSON null or are dropped depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("user_id")
        longAdapter.toJson(writer, value.userId)
        writer.name("nickname")
        nullableStringAdapter.toJson(writer, value.nickname)
        writer.name("avatar")
        nullableStringAdapter.toJson(writer, value.avatar)
        writer.name("is_host")
        booleanAdapter.toJson(writer, value.isHost)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(").append("RoomMemberDto").append(')') }
}
