/*
 * Converts AuthData to and from JSON with Moshi's streaming reader and writer, handing each field
 * to an adapter fetched from Moshi at construction. While reading, a bit mask records which of the
 * six keys appeared. If all six appeared, it calls the primary constructor; otherwise it calls the
 * defaults-aware constructor through reflection so that missing keys take the data class defaults.
 */
package com.pelrarix.bwandroidvideo.core.network.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
class AuthDataJsonAdapter(moshi: Moshi) : JsonAdapter<AuthData>() {

    /**
     * The key order fixes the indexes that selectName returns, which the when branches rely on:
     * token is 0 and suggested_invite_code is 5.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("token", "expire_time", "user_info", "invite_bind_status", "invite_bind_message", "suggested_invite_code")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "token")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "expireTime")

    private val authUserInfoAdapter: JsonAdapter<AuthUserInfo> =
        moshi.adapter(AuthUserInfo::class.java, emptySet(), "userInfo")

    /**
     * Shared by the three optional invite fields; fromJson keeps a null from it instead of
     * throwing as it does for token.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "inviteBindStatus")

    @Volatile
    private var constructorRef: Constructor<AuthData>? = null

    override fun toJson(writer: JsonWriter, value_: AuthData?) {
        if (value_ == null) {
            throw java.lang.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes all six keys in the same order as options.
        writer.beginObject()
        writer.name("token")
        this.stringAdapter.toJson(writer, value_.token)
        writer.name("expire_time")
        this.longAdapter.toJson(writer, value_.expireTime)
        writer.name("user_info")
        this.authUserInfoAdapter.toJson(writer, value_.userInfo)
        writer.name("invite_bind_status")
        this.nullableStringAdapter.toJson(writer, value_.inviteBindStatus)
        writer.name("invite_bind_message")
        this.nullableStringAdapter.toJson(writer, value_.inviteBindMessage)
        writer.name("suggested_invite_code")
        this.nullableStringAdapter.toJson(writer, value_.suggestedInviteCode)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): AuthData? {
        // selectName returns -1 for a key that is not in options, so this value selects the skip
        // branch.
        var signal: Int = -1
        val expireTimeDefault: Long = 0L

        // Bit mask of parameters that still use their default values
        var i: Int = -1

        // Required fields start as null and are set only when read; expireTime starts at its
        // default of 0 instead.
        var token: String? = null
        var expireTime: Long? = expireTimeDefault
        var userInfo: AuthUserInfo? = null
        var inviteBindStatus: String? = null
        var inviteBindMessage: String? = null
        var suggestedInviteCode: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            val index_: Int = reader.selectName(this.options)
            // A key that appears twice is read twice and the last value wins; its bit is just
            // cleared again.
            i = when (index_) {
                // Unknown key: selectName did not consume the name, so both name and value are
                // skipped and the mask is left unchanged.
                signal -> {
                    reader.skipName()
                    reader.skipValue()
                    i
                }
                0 -> {
                    token = this.stringAdapter.fromJson(reader)
                    // An explicit JSON null for a non-null field throws a JsonDataException naming
                    // the property and the key, instead of falling back to the default.
                    if (token == null) {
                        throw Util.unexpectedNull("token", "token", reader)
                    }
                    // Clearing bit 0 marks token as supplied; the later branches clear 2, 4, 8, 16
                    // and 32 in the same way.
                    i and 1.inv()
                }
                1 -> {
                    expireTime = this.longAdapter.fromJson(reader)
                    if (expireTime == null) {
                        throw Util.unexpectedNull("expireTime", "expire_time", reader)
                    }
                    i and 2.inv()
                }
                2 -> {
                    userInfo = this.authUserInfoAdapter.fromJson(reader)
                    if (userInfo == null) {
                        throw Util.unexpectedNull("userInfo", "user_info", reader)
                    }
                    i and 4.inv()
                }
                3 -> {
                    inviteBindStatus = this.nullableStringAdapter.fromJson(reader)
                    i and 8.inv()
                }
                4 -> {
                    inviteBindMessage = this.nullableStringAdapter.fromJson(reader)
                    i and 16.inv()
                }
                5 -> {
                    suggestedInviteCode = this.nullableStringAdapter.fromJson(reader)
                    i and 32.inv()
                }
                else -> i
            }
        }
        reader.endObject()
        // i starts at -1 with all bits set; clearing the six low bits gives -1 and not 63 = -64,
        // so this path runs only when every key was present.
        if (i == -64) {
            return AuthData(token as String, expireTime as Long, userInfo as AuthUserInfo, inviteBindStatus, inviteBindMessage, suggestedInviteCode)
        } else {
            // Fetches the synthetic constructor Kotlin generates for default arguments: the six
            // fields, then the Int mask and a marker type.
            val localConstructor: Constructor<AuthData> = this.constructorRef ?: AuthData::class.java.getDeclaredConstructor(
                String::class.java, Long::class.java, AuthUserInfo::class.java, String::class.java, String::class.java, String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // Inside that constructor, each parameter whose bit is still set gets its default, so
            // the nulls passed for absent fields never reach AuthData. For example, a body with
            // only token gives i = -2, and the other five fields take their defaults.
            return localConstructor.newInstance(token, expireTime, userInfo, inviteBindStatus, inviteBindMessage, suggestedInviteCode, i, null)
        }
    }

    override fun toString(): String =
        (StringBuilder(30).append("GeneratedJsonAdapter").append("(AuthData)")).toString()
}
