/*
 * Converts UserProfile objects to and from JSON objects with twelve snake_case keys through Moshi.
 * Reading walks the object once, matching each key against a fixed option list, decoding its value
 * with a shared value adapter and clearing one bit of a mask per key found. Once the object is
 * closed, the mask decides between the primary constructor and Kotlin's reflective defaults
 * constructor, which supplies declared defaults for the keys that were absent. Writing emits all
 * twelve keys in the spelling the reader matches, so its output reads back with every bit cleared.
 */
package com.pelrarix.bwandroidvideo.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserProfileJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserProfile>() {
    /**
     * selectName returns a key's position in this list, so this order must match the numbered
     * branches in fromJson, where index n clears bit 1 shl n.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("is_logged_in", "nickname", "avatar",
        "is_vip", "vip_level", "membership_tag", "verified", "points", "diamonds",
        "video_member_subtitle", "reward_center_subtitle", "device_count")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "isLoggedIn")

    /**
     * One instance serves every non-null String property (nickname, vipLevel, membershipTag and
     * both subtitles); the name argument is just the first of them.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "nickname")

    /**
     * Kept separate from stringAdapter because avatar is the one property that may hold null, both
     * when reading and when writing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "avatar")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "points")

    @Volatile
    private var constructorRef: Constructor<UserProfile>? = null

    /**
     * Capacity 33 is the exact result length: 21 characters of prefix, 11 of class name and 1
     * closing parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("UserProfile").append(')')
    }

    override fun fromJson(reader: JsonReader): UserProfile {
        // Each local is overwritten when its key is read; for a key that never appears, its mask
        // bit stays set and the defaults constructor applies the declared default.
        var isLoggedIn: Boolean? = false
        var nickname: String? = null
        var avatar: String? = null
        var isVip: Boolean? = false
        var vipLevel: String? = null
        var membershipTag: String? = null
        var verified: Boolean? = false
        var points: Int? = 0
        var diamonds: Int? = 0
        var videoMemberSubtitle: String? = null
        var rewardCenterSubtitle: String? = null
        var deviceCount: Int? = 0
        // All bits start set; option n clears bit n, so any low bit still set after parsing marks
        // an absent key.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both name and value keeps the reader aligned on the next key, so
                    // unknown keys are tolerated, not rejected.
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a non-null property throws via Util.unexpectedNull, naming
                    // both property and key; a repeated key simply overwrites the earlier value.
                    isLoggedIn = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isLoggedIn",
                        "is_logged_in", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    nickname = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nickname",
                        "nickname", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    // Null is accepted here and still clears the bit, so an explicit null gives
                    // avatar null instead of its declared default.
                    avatar = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    isVip = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isVip",
                        "is_vip", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    vipLevel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vipLevel",
                        "vip_level", reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    membershipTag = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("membershipTag",
                        "membership_tag", reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    verified = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("verified",
                        "verified", reader)
                    mask = mask and 64.inv()
                }
                7 -> {
                    points = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("points",
                        "points", reader)
                    mask = mask and 128.inv()
                }
                8 -> {
                    diamonds = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("diamonds",
                        "diamonds", reader)
                    mask = mask and 256.inv()
                }
                9 -> {
                    videoMemberSubtitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("videoMemberSubtitle",
                        "video_member_subtitle", reader)
                    mask = mask and 512.inv()
                }
                10 -> {
                    rewardCenterSubtitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rewardCenterSubtitle",
                        "reward_center_subtitle", reader)
                    mask = mask and 1024.inv()
                }
                11 -> {
                    deviceCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceCount",
                        "device_count", reader)
                    mask = mask and 2048.inv()
                }
            }
        }
        reader.endObject()
        // -4096 is ~0xFFF, all twelve low bits cleared, meaning every key was present. Example:
        // only is_logged_in and points present gives -1 and ~1 and ~128 = -130, taking the
        // reflective branch.
        if (mask == -4096) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return UserProfile(
                isLoggedIn = isLoggedIn as Boolean,
                nickname = nickname as String,
                avatar = avatar,
                isVip = isVip as Boolean,
                vipLevel = vipLevel as String,
                membershipTag = membershipTag as String,
                verified = verified as Boolean,
                points = points as Int,
                diamonds = diamonds as Int,
                videoMemberSubtitle = videoMemberSubtitle as String,
                rewardCenterSubtitle = rewardCenterSubtitle as String,
                deviceCount = deviceCount as Int
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST", "RETURN_TYPE_MISMATCH")
            val constructor: Constructor<UserProfile> = this.constructorRef ?:
                UserProfile::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType, String::class.java,
                    String::class.java, Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
                    Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Arguments are the twelve values, the mask as an extra Int and a null
            // DefaultConstructorMarker; each parameter whose bit is still set receives its
            // declared default.
            return constructor.newInstance(isLoggedIn, nickname, avatar, isVip, vipLevel, membershipTag, verified, points,
                diamonds, videoMemberSubtitle, rewardCenterSubtitle, deviceCount, mask,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: UserProfile?) {
        if (value_ == null) {
            // Nulls are refused rather than written; the nullSafe() wrapper named in the message
            // handles them before this method is reached.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("is_logged_in")
        booleanAdapter.toJson(writer, value_.isLoggedIn)
        writer.name("nickname")
        stringAdapter.toJson(writer, value_.nickname)
        writer.name("avatar")
        // The nullable adapter lets a null avatar pass to the writer as a null value.
        nullableStringAdapter.toJson(writer, value_.avatar)
        writer.name("is_vip")
        booleanAdapter.toJson(writer, value_.isVip)
        writer.name("vip_level")
        stringAdapter.toJson(writer, value_.vipLevel)
        writer.name("membership_tag")
        stringAdapter.toJson(writer, value_.membershipTag)
        writer.name("verified")
        booleanAdapter.toJson(writer, value_.verified)
        writer.name("points")
        intAdapter.toJson(writer, value_.points)
        writer.name("diamonds")
        intAdapter.toJson(writer, value_.diamonds)
        writer.name("video_member_subtitle")
        stringAdapter.toJson(writer, value_.videoMemberSubtitle)
        writer.name("reward_center_subtitle")
        stringAdapter.toJson(writer, value_.rewardCenterSubtitle)
        writer.name("device_count")
        intAdapter.toJson(writer, value_.deviceCount)
        writer.endObject()
    }
}
