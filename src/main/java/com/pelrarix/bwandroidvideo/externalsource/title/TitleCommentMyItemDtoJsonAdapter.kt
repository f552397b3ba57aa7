/*
 * Converts TitleCommentMyItemDto to and from a JSON object with eighteen snake_case keys using
 * Moshi. fromJson reads each key into a local variable through one of the per-type delegate
 * adapters, rejects JSON null for the non-nullable properties, and clears one bit of an int mask
 * per key it sees. When every key was seen it calls the constructor directly; otherwise it passes
 * the mask to Kotlin's synthetic default-argument constructor, found by reflection once and cached
 * in constructorRef. toJson writes all eighteen keys back in the same order as the options table.
 */
package com.pelrarix.bwandroidvideo.externalsource.title

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Delegate adapters are resolved once from the given Moshi instance at construction, so each
 * fromJson or toJson call only reuses them.
 */
class TitleCommentMyItemDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TitleCommentMyItemDto>() {
    @Volatile
    private var constructorRef: Constructor<TitleCommentMyItemDto>? = null

    /**
     * The position of each key here is the index selectName returns, so the when branches 0 to 17
     * and the mask bits 1 to 131072 depend on this exact order; reordering the keys without
     * renumbering the branches would store values in the wrong properties.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id", "user_id", "nickname", "avatar", "content",
            "like_count", "reply_count", "time_flag", "location", "reply_info",
            "is_vip", "vip_level_name", "is_liked", "is_verified", "verification_icon",
            "verification_color", "pending", "title",
        )

    /**
     * Shared by id and user_id; the trailing name argument only labels the property in Moshi's
     * error messages.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "nickname")
    /**
     * One Int adapter serves both like_count and reply_count.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "likeCount")
    /**
     * Serves location, reply_info, vip_level_name, verification_icon and verification_color, whose
     * JSON null is kept as null instead of raising an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "location")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isVip")
    /**
     * The boxed Boolean type lets a JSON null for is_verified come back as null, unlike the
     * primitive adapter used for is_vip, is_liked and pending.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isVerified")

    override fun toString(): String =
        buildString(43) { append("GeneratedJsonAdapter(TitleCommentMyItemDto)") }

    @Suppress("LongMethod", "CyclomaticComplexMethod")
    override fun fromJson(reader: JsonReader): TitleCommentMyItemDto {
        // These start values are placeholders: when a key is absent its mask bit stays set, and
        // for parameters that declare a default the default-argument constructor uses that default
        // instead of the value passed here.
        var id: Long = 0
        var userId: Long = 0
        var nickname: String? = null
        var avatar: String? = null
        var content: String? = null
        var likeCount: Int = 0
        var replyCount: Int = 0
        var timeFlag: String? = null
        var location: String? = null
        var replyInfo: String? = null
        var isVip: Boolean = false
        var vipLevelName: String? = null
        var isLiked: Boolean = false
        var isVerified: Boolean? = null
        var verificationIcon: String? = null
        var verificationColour: String? = null
        var pending: Boolean = false
        var title: String? = null

        reader.beginObject()
        // Bit i stands for option index i and is cleared when that key is read; for example, JSON
        // holding only id and content gives -1 and not 1 and not 16, which is -18.
        var mask = -1
        while (reader.hasNext()) {
            // selectName returns the matched option index, or -1 for a key not in the table.
            when (reader.selectName(options)) {
                0 -> {
                    // Util.unexpectedNull builds a JsonDataException naming the Kotlin property,
                    // the JSON key and the reader's path, so an explicit JSON null on a required
                    // field fails the whole read.
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    userId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "user_id", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    nickname = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("nickname", "nickname", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    avatar = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("avatar", "avatar", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    content = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("content", "content", reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    likeCount = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("likeCount", "like_count", reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    replyCount = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("replyCount", "reply_count", reader)
                    mask = mask and 64.inv()
                }
                7 -> {
                    timeFlag = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("timeFlag", "time_flag", reader)
                    mask = mask and 128.inv()
                }
                8 -> {
                    // An explicit null still clears the bit, so "location": null yields null even
                    // if the property declares a different default, while an absent key does not.
                    location = nullableStringAdapter.fromJson(reader)
                    mask = mask and 256.inv()
                }
                9 -> {
                    replyInfo = nullableStringAdapter.fromJson(reader)
                    mask = mask and 512.inv()
                }
                10 -> {
                    isVip = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isVip", "is_vip", reader)
                    mask = mask and 1024.inv()
                }
                11 -> {
                    vipLevelName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2048.inv()
                }
                12 -> {
                    isLiked = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isLiked", "is_liked", reader)
                    mask = mask and 4096.inv()
                }
                13 -> {
                    isVerified = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 8192.inv()
                }
                14 -> {
                    verificationIcon = nullableStringAdapter.fromJson(reader)
                    mask = mask and 16384.inv()
                }
                15 -> {
                    verificationColour = nullableStringAdapter.fromJson(reader)
                    mask = mask and 32768.inv()
                }
                16 -> {
                    pending = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("pending", "pending", reader)
                    mask = mask and 65536.inv()
                }
                17 -> {
                    title = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "title", reader)
                    mask = mask and 131072.inv()
                }
                -1 -> {
                    // An unmatched name is not consumed by selectName, so both the name and its
                    // value must be skipped before the loop can advance.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -262144 is -(2^18), meaning all eighteen low bits are clear and every key was present;
        // only then can the constructor be called directly, and the String casts hold because each
        // of those keys threw on null.
        return if (mask == -262144) {
            TitleCommentMyItemDto(
                id = id,
                userId = userId,
                nickname = nickname as String,
                avatar = avatar as String,
                content = content as String,
                likeCount = likeCount,
                replyCount = replyCount,
                timeFlag = timeFlag as String,
                location = location,
                replyInfo = replyInfo,
                isVip = isVip,
                vipLevelName = vipLevelName,
                isLiked = isLiked,
                isVerified = isVerified,
                verificationIcon = verificationIcon,
                verificationColor = verificationColour,
                pending = pending,
                title = title as String,
            )
        } else {
            // The parameter list mirrors the constructor's eighteen parameters in declaration
            // order, followed by the Int mask and the marker type; any mismatch with the data
            // class makes getDeclaredConstructor throw NoSuchMethodException.
            val constructorRef = this.constructorRef
                ?: TitleCommentMyItemDto::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // The mask tells the synthetic constructor which parameters to replace with defaults,
            // and null fills the marker slot.
            constructorRef.newInstance(
                id,
                userId,
                nickname,
                avatar,
                content,
                likeCount,
                replyCount,
                timeFlag,
                location,
                replyInfo,
                isVip,
                vipLevelName,
                isLiked,
                isVerified,
                verificationIcon,
                verificationColour,
                pending,
                title,
                mask,
                null,
            )
        }
    }

    @Suppress("LongMethod")
    override fun toJson(writer: JsonWriter, value: TitleCommentMyItemDto?) {
        // Null input is refused here; callers that need to write null must use nullSafe() on this
        // adapter.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written with the same names as the options table, so output read back by
        // fromJson fills every mask bit and takes the direct-constructor path.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("user_id")
        longAdapter.toJson(writer, value.userId)
        writer.name("nickname")
        stringAdapter.toJson(writer, value.nickname)
        writer.name("avatar")
        stringAdapter.toJson(writer, value.avatar)
        writer.name("content")
        stringAdapter.toJson(writer, value.content)
        writer.name("like_count")
        intAdapter.toJson(writer, value.likeCount)
        writer.name("reply_count")
        intAdapter.toJson(writer, value.replyCount)
        writer.name("time_flag")
        stringAdapter.toJson(writer, value.timeFlag)
        writer.name("location")
        nullableStringAdapter.toJson(writer, value.location)
        writer.name("reply_info")
        nullableStringAdapter.toJson(writer, value.replyInfo)
        writer.name("is_vip")
        booleanAdapter.toJson(writer, value.isVip)
        writer.name("vip_level_name")
        nullableStringAdapter.toJson(writer, value.vipLevelName)
        writer.name("is_liked")
        booleanAdapter.toJson(writer, value.isLiked)
        writer.name("is_verified")
        nullableBooleanAdapter.toJson(writer, value.isVerified)
        writer.name("verification_icon")
        nullableStringAdapter.toJson(writer, value.verificationIcon)
        writer.name("verification_color")
        nullableStringAdapter.toJson(writer, value.verificationColor)
        writer.name("pending")
        booleanAdapter.toJson(writer, value.pending)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.endObject()
    }
}
