/*
 * Converts invite-tier JSON to InviteTierDto and back using the invitee_count, reward_amount and
 * reward_label keys. fromJson clears one bit of a mask for each key it reads. When all three keys
 * were seen, it calls the constructor directly. Otherwise it calls the defaults-aware constructor
 * by reflection and caches it in constructorRef.
 */
package com.pelrarix.bwandroidvideo.data.dto.invite

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InviteTierDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<InviteTierDto>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("invitee_count", "reward_amount", "reward_label")

    /**
     * Shared by invitee_count and reward_amount.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "inviteeCount")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "rewardLabel")

    @Volatile
    private var constructorRef: Constructor<InviteTierDto>? = null

    /**
     * 35 is the 21-character prefix, plus the 13-character class name, plus the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(35) {
            append("GeneratedJsonAdapter(").append("InviteTierDto").append(')')
        }

    override fun fromJson(reader: JsonReader): InviteTierDto {
        var inviteeCount: Int? = 0
        var rewardAmount: Int? = 0
        var rewardLabel: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null fails here, naming the property and the key, whereas a
                    // missing key defaults to 0.
                    inviteeCount = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("inviteeCount", "invitee_count", reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    rewardAmount = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("rewardAmount", "reward_amount", reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    rewardLabel = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 is -1 with the low three bits cleared, meaning all three keys appeared.
        return if (mask0 == 0xfffffff8.toInt()) {
            InviteTierDto(
                inviteeCount = inviteeCount!!,
                rewardAmount = rewardAmount!!,
                rewardLabel = rewardLabel,
            )
        } else {
            // The signature is two ints, a String, the int mask and a marker. For
            // {"invitee_count":5} the mask is 0xfffffffe, so rewardAmount becomes 0 and
            // rewardLabel null from the DTO defaults.
            val localConstructor: Constructor<InviteTierDto> = this.constructorRef ?: InviteTierDto::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                inviteeCount,
                rewardAmount,
                rewardLabel,
                mask0,
                null,
            )
        }
    }

    /**
     * Null values throw instead of becoming JSON null. A null rewardLabel is passed to the writer,
     * whose serialize-nulls setting decides whether the key is emitted.
     */
    override fun toJson(writer: JsonWriter, value_: InviteTierDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("invitee_count")
        intAdapter.toJson(writer, value_.inviteeCount)
        writer.name("reward_amount")
        intAdapter.toJson(writer, value_.rewardAmount)
        writer.name("reward_label")
        nullableStringAdapter.toJson(writer, value_.rewardLabel)
        writer.endObject()
    }
}
