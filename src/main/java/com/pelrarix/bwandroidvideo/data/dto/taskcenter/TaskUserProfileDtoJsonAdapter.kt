/*
 * Converts TaskUserProfileDto to and from JSON with Moshi, mapping snake_case keys such as
 * avatar_url to the DTO's properties. fromJson accepts keys in any order and records in a bit mask
 * which of the eight properties arrived. It then builds the DTO either with the plain constructor
 * or with the Kotlin default-arguments constructor, so absent keys keep their declared defaults.
 * toJson writes all eight keys in a fixed order. Type adapters come from the Moshi instance at
 * construction, and the reflective constructor is looked up on first need and then cached.
 */
package com.pelrarix.bwandroidvideo.data.dto.taskcenter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class TaskUserProfileDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TaskUserProfileDto>() {

    /**
     * selectName returns an index into this list, which the when branches in fromJson match, so
     * the two must be reordered together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "nickname", "avatar_url", "avatar_letter", "level", "exp", "next_level_exp", "is_vip", "vip_expire_at",
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "nickname")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "level")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isVip")
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "vipExpireAt")

    override fun fromJson(reader: JsonReader): TaskUserProfileDto {
        var nickname: String? = null
        var avatarUrl: String? = null
        var avatarLetter: String? = null

        var level: Int? = 0
        var exp: Int? = 0
        var nextLevelExp: Int? = 0
        var isVip: Boolean? = false
        var vipExpireAt: Long? = 0L

        reader.beginObject()
        // Each of the low eight bits stands for one property in declaration order and is cleared
        // when its key is read. A bit left set tells the default-arguments constructor to use the
        // declared default. For example, a body with only level and exp clears bits 3 and 4,
        // giving 0xFFFFFFE7.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value; its bit is already clear, so the
                // mask does not change.
                0 -> { nickname = nullableStringAdapter.fromJson(reader); mask = mask and 0xFFFFFFFE.toInt() }
                1 -> { avatarUrl = nullableStringAdapter.fromJson(reader); mask = mask and 0xFFFFFFFD.toInt() }
                2 -> { avatarLetter = nullableStringAdapter.fromJson(reader); mask = mask and 0xFFFFFFFB.toInt() }
                3 -> {
                    level = intAdapter.fromJson(reader)
                    // An explicit JSON null for a primitive property throws a JsonDataException
                    // instead of falling back to the default.
                    if (level == null) throw Util.unexpectedNull("level", "level", reader)
                    mask = mask and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    exp = intAdapter.fromJson(reader)
                    if (exp == null) throw Util.unexpectedNull("exp", "exp", reader)
                    mask = mask and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    nextLevelExp = intAdapter.fromJson(reader)
                    if (nextLevelExp == null) throw Util.unexpectedNull("nextLevelExp", "next_level_exp", reader)
                    mask = mask and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    isVip = booleanAdapter.fromJson(reader)
                    if (isVip == null) throw Util.unexpectedNull("isVip", "is_vip", reader)
                    mask = mask and 0xFFFFFFBF.toInt()
                }
                7 -> {
                    vipExpireAt = longAdapter.fromJson(reader)
                    if (vipExpireAt == null) throw Util.unexpectedNull("vipExpireAt", "vip_expire_at", reader)
                    mask = mask and 0xFFFFFF7F.toInt()
                }
                -1 -> { reader.skipName(); reader.skipValue() } // skip unknown fields
            }
        }
        reader.endObject()

        // All fields present (mask == 0xFFFFFF00): call the primary constructor directly.
        if (mask == 0xFFFFFF00.toInt()) {
            // These assertions cannot fail, because every primitive branch rejects null and
            // untouched locals keep their non-null defaults.
            return TaskUserProfileDto(
                nickname,
                avatarUrl,
                avatarLetter,
                level!!,
                exp!!,
                nextLevelExp!!,
                isVip!!,
                vipExpireAt!!,
            )
        }

        // Some fields absent: use the default-arguments constructor via reflection.
        val localConstructor = constructorRef
            ?: TaskUserProfileDto::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }
        // The trailing null fills the constructor-marker parameter, and mask bits above the eighth
        // are not consulted.
        return localConstructor.newInstance(
            nickname,
            avatarUrl,
            avatarLetter,
            level,
            exp,
            nextLevelExp,
            isVip,
            vipExpireAt,
            mask,
            null,
        )
    }

    /**
     * Writes keys in declaration order under their JSON names. A null DTO is rejected, so callers
     * that need nullable output wrap the adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: TaskUserProfileDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("nickname")
        nullableStringAdapter.toJson(writer, value_.nickname)
        writer.name("avatar_url")
        nullableStringAdapter.toJson(writer, value_.avatarUrl)
        writer.name("avatar_letter")
        nullableStringAdapter.toJson(writer, value_.avatarLetter)
        writer.name("level")
        intAdapter.toJson(writer, value_.level)
        writer.name("exp")
        intAdapter.toJson(writer, value_.exp)
        writer.name("next_level_exp")
        intAdapter.toJson(writer, value_.nextLevelExp)
        writer.name("is_vip")
        booleanAdapter.toJson(writer, value_.isVip)
        writer.name("vip_expire_at")
        longAdapter.toJson(writer, value_.vipExpireAt)
        writer.endObject()
    }

    @Volatile private var constructorRef: Constructor<TaskUserProfileDto>? = null

    /**
     * The 40 is only the builder's starting capacity.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(")
        append("TaskUserProfileDto")
        append(')')
    }
}
