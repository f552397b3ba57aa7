/*
 * Converts AuthSession to and from a JSON object with the keys token, user_id, nickname, avatar
 * and is_vip. While reading, fromJson records in a bit mask which keys were present. When all five
 * were read, it calls the primary constructor. Otherwise it calls the defaults constructor
 * reflectively, so the data class's own defaults fill the gaps. A key present with a null value
 * throws instead of falling back to the default. toJson writes all five keys every time.
 */
package com.pelrarix.bwandroidvideo.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class AuthSessionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AuthSession>() {
    private val options: JsonReader.Options = JsonReader.Options.of("token", "user_id", "nickname",
            "avatar", "is_vip")

    /**
     * One String adapter serves token, nickname and avatar.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "token")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "userId")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "isVip")

    /**
     * Caches the reflective constructor lookup. Volatile makes a value set on one thread visible
     * to others, and two threads racing here only look it up twice.
     */
    @Volatile
    private var constructorRef: Constructor<AuthSession>? = null

    public override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("AuthSession").append(')') }

    public override fun fromJson(reader: JsonReader): AuthSession {
        var token: String? = null
        // The primitive parameters start at placeholder values because the reflective call can't
        // unbox null. The mask still tells the constructor to replace them with the defaults.
        var userId: Long? = 0L
        var nickname: String? = null
        var avatar: String? = null
        var isVip: Boolean? = false
        // Bit i stays set while parameter i still uses its default value
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token",
                            "token", reader)
                    // "and -2" clears bit 0 (token). The later cases clear bits 1 to 4 with -3,
                    // -5, -9 and -17.
                    mask0 = mask0 and -2
                }
                1 -> {
                    userId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
                            "user_id", reader)
                    mask0 = mask0 and -3
                }
                2 -> {
                    nickname = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nickname",
                            "nickname", reader)
                    mask0 = mask0 and -5
                }
                3 -> {
                    avatar = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avatar",
                            "avatar", reader)
                    mask0 = mask0 and -9
                }
                4 -> {
                    isVip = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isVip",
                            "is_vip", reader)
                    mask0 = mask0 and -17
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 is -1 with its low five bits cleared, which means every key was read.
        // Example: JSON with only token and user_id leaves mask0 as 0xfffffffc, so the else branch
        // runs and nickname, avatar and isVip take their defaults.
        if (mask0 == 0xffffffe0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return AuthSession(
                token = token as String,
                userId = userId ?: 0,
                nickname = nickname as String,
                avatar = avatar as String,
                isVip = isVip ?: false
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor (cached)
            val localConstructor = this.constructorRef ?: AuthSession::class.java.getDeclaredConstructor(String::class.java, Long::class.javaPrimitiveType, String::class.java, String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The arguments follow the lookup order: the five fields, then the mask, then null for
            // the marker parameter. String fields that are still null here are replaced by their
            // defaults.
            return localConstructor.newInstance(
                token,
                userId,
                nickname,
                avatar,
                isVip,
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, `value_`: AuthSession?) {
        if (`value_` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, `value_`.token)
        writer.name("user_id")
        longAdapter.toJson(writer, `value_`.userId)
        writer.name("nickname")
        stringAdapter.toJson(writer, `value_`.nickname)
        writer.name("avatar")
        stringAdapter.toJson(writer, `value_`.avatar)
        writer.name("is_vip")
        booleanAdapter.toJson(writer, `value_`.isVip)
        writer.endObject()
    }
}
