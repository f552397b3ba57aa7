/*
 * Converts RoomConfigDto to and from a JSON object whose keys are the snake_case names in options.
 * fromJson reads keys in any order into local variables and records each key it finds by clearing
 * one bit of an int mask. When every key is present it calls the public constructor. Otherwise it
 * passes the mask to Kotlin's synthetic defaults constructor, found by reflection and cached in
 * constructorRef, so that each missing key takes the data class default. toJson always writes all
 * nine keys in a fixed order.
 */
package com.pelrarix.bwandroidvideo.data.dto.cyvano

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class RoomConfigDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RoomConfigDto>() {
    /**
     * selectName returns a key's position in this list, and that position picks the branch in
     * fromJson, so this order must stay in step with branches 0 to 8.
     */
    private val options = JsonReader.Options.of("max_members", "chat_enabled", "chat_max_length", "sync_enabled", "host_only_control", "rate_limit_second", "rate_limit_minute", "rate_limit_hour", "rate_limit_day")

    /**
     * This one Int adapter is shared by all six integer fields, and the Boolean adapter below is
     * shared by the three flags.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "maxMembers")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "chatEnabled")

    @Volatile
    private var constructorRef: Constructor<RoomConfigDto>? = null

    override fun fromJson(reader: JsonReader): RoomConfigDto {
        // These zeros and falses only fill argument slots. For a missing key the mask tells the
        // synthetic constructor to use the declared default instead.
        var maxMembers: Int? = 0
        var chatEnabled: Boolean? = false
        var chatMaxLength: Int? = 0
        var syncEnabled: Boolean? = false
        var hostOnlyControl: Boolean? = false
        var rateLimitSecond: Int? = 0
        var rateLimitMinute: Int? = 0
        var rateLimitHour: Int? = 0
        var rateLimitDay: Int? = 0
        // Starts with all bits set. Bit i stays set only while the key at options index i has not
        // been read.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are consumed with their values, so extra server fields do not
                    // fail parsing.
                    reader.skipValue()
                }

                0 -> {
                    maxMembers = intAdapter.fromJson(reader)
                    if (maxMembers == null) {
                        // An explicit JSON null for a non-nullable field throws instead of falling
                        // back to the default.
                        throw Util.unexpectedNull(
                            "maxMembers",
                            "max_members",
                            reader,
                        )
                    }
                    // Clearing bit 0 marks max_members as present. A duplicate key overwrites the
                    // value and clears the same bit again, so the last occurrence wins.
                    mask = mask and 0x1.inv()
                }

                1 -> {
                    chatEnabled = booleanAdapter.fromJson(reader)
                    if (chatEnabled == null) {
                        throw Util.unexpectedNull(
                            "chatEnabled",
                            "chat_enabled",
                            reader,
                        )
                    }
                    mask = mask and 0x2.inv()
                }

                2 -> {
                    chatMaxLength = intAdapter.fromJson(reader)
                    if (chatMaxLength == null) {
                        throw Util.unexpectedNull(
                            "chatMaxLength",
                            "chat_max_length",
                            reader,
                        )
                    }
                    mask = mask and 0x4.inv()
                }

                3 -> {
                    syncEnabled = booleanAdapter.fromJson(reader)
                    if (syncEnabled == null) {
                        throw Util.unexpectedNull(
                            "syncEnabled",
                            "sync_enabled",
                            reader,
                        )
                    }
                    mask = mask and 0x8.inv()
                }

                4 -> {
                    hostOnlyControl = booleanAdapter.fromJson(reader)
                    if (hostOnlyControl == null) {
                        throw Util.unexpectedNull(
                            "hostOnlyControl",
                            "host_only_control",
                            reader,
                        )
                    }
                    mask = mask and 0x10.inv()
                }

                5 -> {
                    rateLimitSecond = intAdapter.fromJson(reader)
                    if (rateLimitSecond == null) {
                        throw Util.unexpectedNull(
                            "rateLimitSecond",
                            "rate_limit_second",
                            reader,
                        )
                    }
                    mask = mask and 0x20.inv()
                }

                6 -> {
                    rateLimitMinute = intAdapter.fromJson(reader)
                    if (rateLimitMinute == null) {
                        throw Util.unexpectedNull(
                            "rateLimitMinute",
                            "rate_limit_minute",
                            reader,
                        )
                    }
                    mask = mask and 0x40.inv()
                }

                7 -> {
                    rateLimitHour = intAdapter.fromJson(reader)
                    if (rateLimitHour == null) {
                        throw Util.unexpectedNull(
                            "rateLimitHour",
                            "rate_limit_hour",
                            reader,
                        )
                    }
                    mask = mask and 0x80.inv()
                }

                8 -> {
                    rateLimitDay = intAdapter.fromJson(reader)
                    if (rateLimitDay == null) {
                        throw Util.unexpectedNull(
                            "rateLimitDay",
                            "rate_limit_day",
                            reader,
                        )
                    }
                    mask = mask and 0x100.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffe00 is -1 with its low nine bits cleared, which happens only when all nine keys
        // were read. The !! calls cannot fail here, because a null would already have thrown.
        if (mask == 0xfffffe00.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return RoomConfigDto(
                maxMembers!!,
                chatEnabled!!,
                chatMaxLength!!,
                syncEnabled!!,
                hostOnlyControl!!,
                rateLimitSecond!!,
                rateLimitMinute!!,
                rateLimitHour!!,
                rateLimitDay!!,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor instead of the public constructor
            val localConstructor =
                this.constructorRef ?: RoomConfigDto::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also {
                    // The mask is a mutable local variable, but this cache holds only the
                    // constructor, so sharing it across calls is fine.
                    this.constructorRef = it
                }
            // Example: JSON {"max_members":20,"chat_enabled":false} leaves mask 0xfffffffc. Bits 2
            // to 8 are still set, so the constructor replaces the placeholder values with 50,
            // true, true, 3, 10, 100 and 500. The trailing null fills the marker slot.
            return localConstructor.newInstance(
                maxMembers,
                chatEnabled,
                chatMaxLength,
                syncEnabled,
                hostOnlyControl,
                rateLimitSecond,
                rateLimitMinute,
                rateLimitHour,
                rateLimitDay,
                mask,
                null,
            ) as RoomConfigDto
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: RoomConfigDto?,
    ) {
        // Only non-null values are accepted here. A nullable property must use the nullSafe
        // wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every key is written, including those holding default values. JSON produced here
        // therefore always takes the direct constructor path when read back.
        writer.beginObject()
        writer.name("max_members")
        intAdapter.toJson(writer, value.maxMembers)
        writer.name("chat_enabled")
        booleanAdapter.toJson(writer, value.chatEnabled)
        writer.name("chat_max_length")
        intAdapter.toJson(writer, value.chatMaxLength)
        writer.name("sync_enabled")
        booleanAdapter.toJson(writer, value.syncEnabled)
        writer.name("host_only_control")
        booleanAdapter.toJson(writer, value.hostOnlyControl)
        writer.name("rate_limit_second")
        intAdapter.toJson(writer, value.rateLimitSecond)
        writer.name("rate_limit_minute")
        intAdapter.toJson(writer, value.rateLimitMinute)
        writer.name("rate_limit_hour")
        intAdapter.toJson(writer, value.rateLimitHour)
        writer.name("rate_limit_day")
        intAdapter.toJson(writer, value.rateLimitDay)
        writer.endObject()
    }

    /**
     * 35 is only the builder's starting capacity and does not change the resulting text.
     */
    override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(").append("RoomConfigDto").append(')') }
}
