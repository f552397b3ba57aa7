/*
 * Converts InviteBindResultDto to and from a JSON object with four keys. While reading, each key
 * owns one mask bit, which is cleared when that key appears. If all four appeared, the primary
 * constructor is used. Otherwise a cached reflective defaults constructor fills the absent fields
 * from their declared defaults. Writing names all four keys in a fixed order.
 */
package com.pelrarix.bwandroidvideo.data.dto.invite

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class InviteBindResultDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<InviteBindResultDto>() {
    /**
     * Indexes 0 to 3 match the mask bit each key clears below; unknown keys give -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("inviter_user_id",
        "inviter_nickname", "reward_label", "bound_at")

    /**
     * Shared by inviter_user_id and bound_at, just as the string adapter below serves both
     * nullable text fields.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "inviterUserId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "inviterNickname")

    @Volatile
    private var constructorRef: Constructor<InviteBindResultDto>? = null

    override fun toString(): String = "GeneratedJsonAdapter(InviteBindResultDto)"

    override fun fromJson(reader: JsonReader): InviteBindResultDto {
        var inviterUserId: Long = 0L
        var inviterNickname: String? = null
        var rewardLabel: String? = null
        var boundAt: Long = 0L
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for this Long field fails at once instead of falling back to 0.
                    inviterUserId = longAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("inviterUserId", "inviter_user_id", reader)
                    // Clears bit 0; keys 1, 2 and 3 clear bits 1, 2 and 3 in turn.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    inviterNickname = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    rewardLabel = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    boundAt = longAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("boundAt", "bound_at", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bits 0 to 3 cleared is 0xfffffff0. This is reached only when all four keys were
        // read, in any order and even if repeated.
        if (mask0 == 0xfffffff0.toInt()) {
            return InviteBindResultDto(
                inviterUserId = inviterUserId,
                inviterNickname = inviterNickname,
                rewardLabel = rewardLabel,
                boundAt = boundAt,
            )
        }
        // Parameters are the four fields, then the int mask, then a marker; the lookup is cached
        // in constructorRef after first use.
        val localConstructor = constructorRef ?: InviteBindResultDto::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType, String::class.java, String::class.java, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        // Example: reading only inviter_user_id gives mask 0xfffffffe, so set bits 1 to 3 make
        // nickname, label and boundAt take their defaults.
        return localConstructor.newInstance(
            inviterUserId,
            inviterNickname,
            rewardLabel,
            boundAt,
            mask0,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value_: InviteBindResultDto?) {
        // A null value cannot be written here; wrap the adapter with nullSafe to allow that.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("inviter_user_id")
        longAdapter.toJson(writer, value_.inviterUserId)
        writer.name("inviter_nickname")
        nullableStringAdapter.toJson(writer, value_.inviterNickname)
        writer.name("reward_label")
        nullableStringAdapter.toJson(writer, value_.rewardLabel)
        writer.name("bound_at")
        longAdapter.toJson(writer, value_.boundAt)
        writer.endObject()
    }
}
