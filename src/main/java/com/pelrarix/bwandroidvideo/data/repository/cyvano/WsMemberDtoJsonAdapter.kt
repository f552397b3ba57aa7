/*
 * Reads and writes WsMemberDto as a JSON object keyed user_id, nickname, avatar and member_count.
 * fromJson matches each key through options and reads it with the Long, nullable String or Int
 * adapter. It also clears one bit of a mask for each key it finds, and the mask then picks either
 * the plain constructor or a cached reflective one that takes the mask. toJson writes the four
 * keys in the same order through the same adapters.
 */
package com.pelrarix.bwandroidvideo.data.repository.cyvano

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused", "ConstructorParameterNaming", "RedundantVisibilityModifier", "RedundantUnitReturnType", "LocalVariableName", "PrivatePropertyName", "LongLine", "ReplaceArrayOfWithLiteral")
internal class WsMemberDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WsMemberDto>() {
    /**
     * A key's position in this list is the branch number selectName returns in fromJson, so the
     * list must stay in step with the when cases.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("user_id", "nickname",
    "avatar", "member_count")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
    emptySet(), "userId")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "nickname")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
    emptySet(), "memberCount")

    /**
     * Looked up on the first partial payload and reused after that; racing threads may each look
     * it up, and either result serves.
     */
    @Volatile
    private var constructorRef: Constructor<WsMemberDto>? = null

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("WsMemberDto").append(')')
    }

    override fun fromJson(reader: JsonReader): WsMemberDto {
        var userId: Long = 0L
        var nickname: String? = null
        var avatar: String? = null
        var memberCount: Int = 0
        reader.beginObject()
        // Key n clears bit n, from user_id at bit 0 to member_count at bit 3; a repeated key
        // clears the same bit and its last value wins.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped together with their values, so extra fields do not
                    // fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val _v = longAdapter.fromJson(reader)
                    // A JSON null for this non-null field throws a JsonDataException naming both
                    // the property and the JSON key.
                    if (_v == null) {
                        throw Util.unexpectedNull("userId", "user_id", reader)
                    }
                    userId = _v
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    nickname = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    avatar = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    val _v = intAdapter.fromJson(reader)
                    if (_v == null) {
                        throw Util.unexpectedNull("memberCount", "member_count", reader)
                    }
                    memberCount = _v
                    mask = mask and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // All four bits cleared gives 0xfffffff0, meaning every key was present, so no defaults
        // are needed.
        if (mask == 0xfffffff0.toInt()) {
            return WsMemberDto(
                userId = userId,
                nickname = nickname,
                avatar = avatar,
                memberCount = memberCount
            )
        }
        // Otherwise each bit still set makes this constructor use that parameter's default; for
        // example, reading only user_id leaves mask 0xfffffffe, so bits 1 to 3 fall back.
        @Suppress("UNCHECKED_CAST")
        val localConstructor = constructorRef ?: WsMemberDto::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                String::class.java, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(
            userId, nickname, avatar, memberCount, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: WsMemberDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, null strings included; whether a null is actually emitted depends
        // on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("user_id")
        longAdapter.toJson(writer, value_.userId)
        writer.name("nickname")
        nullableStringAdapter.toJson(writer, value_.nickname)
        writer.name("avatar")
        nullableStringAdapter.toJson(writer, value_.avatar)
        writer.name("member_count")
        intAdapter.toJson(writer, value_.memberCount)
        writer.endObject()
    }
}
