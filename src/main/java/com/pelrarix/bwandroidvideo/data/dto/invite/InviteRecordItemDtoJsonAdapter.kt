/*
 * Converts invite-record JSON objects to InviteRecordItemDto and back under snake_case keys.
 * fromJson reads the object once, keeping each recognised value in a local and clearing that key's
 * bit in a presence mask. The mask then selects either the primary constructor or the
 * defaults-aware constructor called by reflection. Both long fields share one Long adapter, and
 * all five string fields share one nullable String adapter, all obtained from the supplied Moshi.
 */
package com.pelrarix.bwandroidvideo.data.dto.invite

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InviteRecordItemDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<InviteRecordItemDto>() {
    /**
     * Key order sets the indices that selectName returns, so positions 0 to 6 must stay aligned
     * with the when branches and the mask bits in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("user_id", "nickname", "avatar_url", "registered_at", "status",
            "status_label", "reward_label")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "userId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "nickname")

    /**
     * Caches the reflective constructor after its first lookup; volatile makes the stored
     * reference visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<InviteRecordItemDto>? = null

    /**
     * Capacity 41 is the exact result length: a 21-character prefix, the 19-character class name
     * and the closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("InviteRecordItemDto").append(')')
        }

    override fun fromJson(reader: JsonReader): InviteRecordItemDto {
        // The 0L starting values are placeholders: if the key never arrives, its mask bit stays
        // set and the constructor ignores the value passed for it.
        var userId: Long? = 0L
        var nickname: String? = null
        var avatarUrl: String? = null
        var registeredAt: Long? = 0L
        var status: String? = null
        var statusLabel: String? = null
        var rewardLabel: String? = null
        // Starts with every bit set; bit n is cleared when key n of options is read, so a set bit
        // marks a property absent from the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may arrive in any order, and a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for user_id fails at once, with an error naming both the
                    // property and the key.
                    userId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
                            "user_id", reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    // A present but null nickname still clears its bit, so an explicit null
                    // overrides the default while a missing key keeps it.
                    nickname = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    avatarUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    registeredAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "registeredAt", "registered_at", reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    statusLabel = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    rewardLabel = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffff80 is -1 with the low seven bits cleared, meaning all seven keys were present,
        // so the plain constructor can be called.
        return if (mask0 == 0xffffff80.toInt()) {
            InviteRecordItemDto(
                userId = userId!!,
                nickname = nickname,
                avatarUrl = avatarUrl,
                registeredAt = registeredAt!!,
                status = status,
                statusLabel = statusLabel,
                rewardLabel = rewardLabel,
            )
        } else {
            // Otherwise, the constructor taking the seven values plus an int mask and a marker is
            // used, and each set bit makes Kotlin substitute that parameter's default. For
            // example, JSON holding only user_id and nickname gives mask 0xfffffffc, so bits 2 to
            // 6 request defaults for the other five.
            val localConstructor: Constructor<InviteRecordItemDto> = this.constructorRef ?: InviteRecordItemDto::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType, String::class.java,
                    String::class.java, Long::class.javaPrimitiveType, String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                userId,
                nickname,
                avatarUrl,
                registeredAt,
                status,
                statusLabel,
                rewardLabel,
                mask0,
                null,
            )
        }
    }

    /**
     * A null value throws instead of being written as JSON null. Null strings go to the writer,
     * whose serialize-nulls setting decides whether their keys appear.
     */
    override fun toJson(writer: JsonWriter, value_: InviteRecordItemDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user_id")
        longAdapter.toJson(writer, value_.userId)
        writer.name("nickname")
        nullableStringAdapter.toJson(writer, value_.nickname)
        writer.name("avatar_url")
        nullableStringAdapter.toJson(writer, value_.avatarUrl)
        writer.name("registered_at")
        longAdapter.toJson(writer, value_.registeredAt)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.name("status_label")
        nullableStringAdapter.toJson(writer, value_.statusLabel)
        writer.name("reward_label")
        nullableStringAdapter.toJson(writer, value_.rewardLabel)
        writer.endObject()
    }
}
