/*
 * Converts between VideoCommentDto and its JSON object with Moshi, using snake_case keys such as
 * user_id and like_count. fromJson matches each key against the options table by index, reads the
 * value with one of the typed delegate adapters built in the constructor, and clears that index's
 * bit in a 21-bit presence mask. When every key was seen, the public constructor is called
 * directly. Otherwise the mask drives Kotlin's default-argument constructor, which is looked up
 * once by reflection and cached in constructorRef. toJson writes the same 21 keys back in table
 * order.
 */
package com.pelrarix.bwandroidvideo.data.dto.videodetail.comment

import com.pelrarix.bwandroidvideo.data.dto.calrivio.CalriVioDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VideoCommentDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VideoCommentDto>() {
    /**
     * Key order matters: the position of each name is the index selectName returns and the bit
     * cleared in mask0, so a key inserted in the middle shifts every later case and bit. Note that
     * vip_tag, at index 18, fills calriVio.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "user_id",
            "nickname",
            "avatar",
            "content",
            "like_count",
            "reply_count",
            "time_flag",
            "location",
            "reply_info",
            "is_vip",
            "vip_level_name",
            "is_liked",
            "is_verified",
            "verification_icon",
            "verification_color",
            "is_pinned",
            "is_notice",
            "vip_tag",
            "pending",
            "replies",
        )

    /**
     * Delegates are shared by every field of the same type; the third argument names the first
     * property that uses each one.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "userId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "nickname")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "location")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isVip")

    /**
     * javaObjectType gives the boxed Boolean, so this adapter accepts JSON null for isVerified,
     * while booleanAdapter above uses the primitive class and rejects null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isVerified")

    private val nullableCalriVioDtoAdapter: JsonAdapter<CalriVioDto?> = moshi.adapter(CalriVioDto::class.java, emptySet(), "calriVio")

    /**
     * The parameterized type keeps the element type, so each entry in replies is decoded as a full
     * VideoCommentDto, its own nested replies included, through the adapter Moshi supplies for
     * that class.
     */
    private val nullableListOfVideoCommentDtoAdapter: JsonAdapter<List<VideoCommentDto>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, VideoCommentDto::class.java), emptySet(), "replies")

    // Cached synthetic constructor that applies default values for absent fields
    @Volatile
    private var constructorRef: Constructor<VideoCommentDto>? = null

    /**
     * Capacity 37 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 15 for the
     * class name and 1 for the closing parenthesis.
     */
    override fun toString(): String =
        buildString(37) { append("GeneratedJsonAdapter(").append("VideoCommentDto").append(')') }

    override fun fromJson(reader: JsonReader): VideoCommentDto {
        // These starting values are placeholders: non-null fields hold 0, 0L or false, and the
        // others hold null. Whenever a key is absent, the default-argument constructor ignores the
        // placeholder and uses the data class default instead.
        var id: Int? = 0
        var userId: Long? = 0L
        var nickname: String? = null
        var avatar: String? = null
        var content: String? = null
        var likeCount: Int? = 0
        var replyCount: Int? = 0
        var timeFlag: String? = null
        var location: String? = null
        var replyInfo: String? = null
        var isVip: Boolean? = false
        var vipLevelName: String? = null
        var isLiked: Boolean? = false
        var isVerified: Boolean? = null
        var verificationIcon: String? = null
        var verificationColor: String? = null
        var isPinned: Boolean? = false
        var isNotice: Boolean? = false
        var calriVio: CalriVioDto? = null
        var pending: Boolean? = false
        var replies: List<VideoCommentDto>? = null
        // mask0 starts with all 32 bits set, and reading the key at index i clears bit i. A bit
        // still set among the low 21 therefore marks a property that must take its default, which
        // is the form the synthetic constructor's mask argument expects.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their whole value, nested objects
                    // included, so extra fields do not fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = intAdapter.fromJson(reader)
                    // A JSON null for a non-null property throws JsonDataException naming both the
                    // Kotlin property and the JSON key, rather than falling back to the default.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                    // 0xfffffffe clears bit 0, and each later case clears the bit matching its
                    // index; for example, 0xffffffdf clears bit 5 for like_count. A repeated key
                    // overwrites the earlier value and clears the same bit again.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    userId = longAdapter.fromJson(reader)
                    if (userId == null) {
                        throw Util.unexpectedNull("userId", "user_id", reader)
                    }
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    nickname = stringAdapter.fromJson(reader)
                    if (nickname == null) {
                        throw Util.unexpectedNull("nickname", "nickname", reader)
                    }
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    avatar = stringAdapter.fromJson(reader)
                    if (avatar == null) {
                        throw Util.unexpectedNull("avatar", "avatar", reader)
                    }
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    content = stringAdapter.fromJson(reader)
                    if (content == null) {
                        throw Util.unexpectedNull("content", "content", reader)
                    }
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                5 -> {
                    likeCount = intAdapter.fromJson(reader)
                    if (likeCount == null) {
                        throw Util.unexpectedNull("likeCount", "like_count", reader)
                    }
                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                6 -> {
                    replyCount = intAdapter.fromJson(reader)
                    if (replyCount == null) {
                        throw Util.unexpectedNull("replyCount", "reply_count", reader)
                    }
                    mask0 = mask0 and 0xffffffbf.toInt()
                }

                7 -> {
                    timeFlag = stringAdapter.fromJson(reader)
                    if (timeFlag == null) {
                        throw Util.unexpectedNull("timeFlag", "time_flag", reader)
                    }
                    mask0 = mask0 and 0xffffff7f.toInt()
                }

                8 -> {
                    // Nullable fields accept JSON null and still clear their bit, so an explicit
                    // null replaces any default the data class declares for location.
                    location = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }

                9 -> {
                    replyInfo = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }

                10 -> {
                    isVip = booleanAdapter.fromJson(reader)
                    if (isVip == null) {
                        throw Util.unexpectedNull("isVip", "is_vip", reader)
                    }
                    mask0 = mask0 and 0xfffffbff.toInt()
                }

                11 -> {
                    vipLevelName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }

                12 -> {
                    isLiked = booleanAdapter.fromJson(reader)
                    if (isLiked == null) {
                        throw Util.unexpectedNull("isLiked", "is_liked", reader)
                    }
                    mask0 = mask0 and 0xffffefff.toInt()
                }

                13 -> {
                    isVerified = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }

                14 -> {
                    verificationIcon = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }

                15 -> {
                    verificationColor = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }

                16 -> {
                    isPinned = booleanAdapter.fromJson(reader)
                    if (isPinned == null) {
                        throw Util.unexpectedNull("isPinned", "is_pinned", reader)
                    }
                    mask0 = mask0 and 0xfffeffff.toInt()
                }

                17 -> {
                    isNotice = booleanAdapter.fromJson(reader)
                    if (isNotice == null) {
                        throw Util.unexpectedNull("isNotice", "is_notice", reader)
                    }
                    mask0 = mask0 and 0xfffdffff.toInt()
                }

                18 -> {
                    calriVio = nullableCalriVioDtoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }

                19 -> {
                    pending = booleanAdapter.fromJson(reader)
                    if (pending == null) {
                        throw Util.unexpectedNull("pending", "pending", reader)
                    }
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }

                20 -> {
                    // An explicit null keeps replies null; only an absent key lets the data class
                    // default apply.
                    replies = nullableListOfVideoCommentDtoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffefffff.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffe00000 has the low 21 bits clear, meaning all 21 keys were present and non-null
        // where required, so no default is needed and the casts hold. Example: JSON lacking only
        // location leaves bit 8 set, so mask0 equals 0xffe00100 and control goes to the else
        // branch.
        if (mask0 == 0xffe00000.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return VideoCommentDto(
                id = id as Int,
                userId = userId as Long,
                nickname = nickname as String,
                avatar = avatar as String,
                content = content as String,
                likeCount = likeCount as Int,
                replyCount = replyCount as Int,
                timeFlag = timeFlag as String,
                location = location,
                replyInfo = replyInfo,
                isVip = isVip as Boolean,
                vipLevelName = vipLevelName,
                isLiked = isLiked as Boolean,
                isVerified = isVerified,
                verificationIcon = verificationIcon,
                verificationColor = verificationColor,
                isPinned = isPinned as Boolean,
                isNotice = isNotice as Boolean,
                calriVio = calriVio,
                pending = pending as Boolean,
                replies = replies,
            )
        } else {
            // The lookup lists the 21 property types, followed by the Int mask and
            // DefaultConstructorMarker that Kotlin appends to a constructor with default
            // arguments. Primitive classes must match the non-null properties, and the boxed
            // Boolean matches the nullable isVerified. Concurrent first calls may each look it up
            // and store their own result.
            val localConstructor: Constructor<VideoCommentDto> =
                this.constructorRef
                    ?: VideoCommentDto::class.java
                        .getDeclaredConstructor(
                            Int::class.javaPrimitiveType,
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
                            Boolean::class.javaPrimitiveType,
                            CalriVioDto::class.java,
                            Boolean::class.javaPrimitiveType,
                            List::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER,
                        ).also { this.constructorRef = it }
            // mask0 is passed as the default mask, and null fills the marker slot.
            @Suppress("UNCHECKED_CAST")
            return localConstructor.newInstance(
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
                verificationColor,
                isPinned,
                isNotice,
                calriVio,
                pending,
                replies,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: VideoCommentDto?,
    ) {
        // Only non-null values are written; callers that need null go through nullSafe(), which
        // writes JSON null itself.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written on each call, nullable ones included; whether a null value appears
        // in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("user_id")
        longAdapter.toJson(writer, value_.userId)
        writer.name("nickname")
        stringAdapter.toJson(writer, value_.nickname)
        writer.name("avatar")
        stringAdapter.toJson(writer, value_.avatar)
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)
        writer.name("like_count")
        intAdapter.toJson(writer, value_.likeCount)
        writer.name("reply_count")
        intAdapter.toJson(writer, value_.replyCount)
        writer.name("time_flag")
        stringAdapter.toJson(writer, value_.timeFlag)
        writer.name("location")
        nullableStringAdapter.toJson(writer, value_.location)
        writer.name("reply_info")
        nullableStringAdapter.toJson(writer, value_.replyInfo)
        writer.name("is_vip")
        booleanAdapter.toJson(writer, value_.isVip)
        writer.name("vip_level_name")
        nullableStringAdapter.toJson(writer, value_.vipLevelName)
        writer.name("is_liked")
        booleanAdapter.toJson(writer, value_.isLiked)
        writer.name("is_verified")
        nullableBooleanAdapter.toJson(writer, value_.isVerified)
        writer.name("verification_icon")
        nullableStringAdapter.toJson(writer, value_.verificationIcon)
        writer.name("verification_color")
        nullableStringAdapter.toJson(writer, value_.verificationColor)
        writer.name("is_pinned")
        booleanAdapter.toJson(writer, value_.isPinned)
        writer.name("is_notice")
        booleanAdapter.toJson(writer, value_.isNotice)
        // calriVio goes out under vip_tag, mirroring index 18 on the read side.
        writer.name("vip_tag")
        nullableCalriVioDtoAdapter.toJson(writer, value_.calriVio)
        writer.name("pending")
        booleanAdapter.toJson(writer, value_.pending)
        writer.name("replies")
        nullableListOfVideoCommentDtoAdapter.toJson(writer, value_.replies)
        writer.endObject()
    }
}
