/*
 * Converts AuthUserInfo to and from a JSON object with nine snake_case keys. fromJson matches each
 * key against options and reads its value with one of four per-type adapters. It records which
 * fields were seen in a bitmask. After the object ends, that mask decides between the plain
 * constructor and a cached reflective constructor that fills in defaults. toJson writes all nine
 * keys in a fixed order and rejects a null value.
 */
package com.pelrarix.bwandroidvideo.core.network.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN",
    "REDUNDANT_PROJECTION", "RedundantVisibilityModifier"
)
public class AuthUserInfoJsonAdapter(moshi: Moshi) : JsonAdapter<AuthUserInfo>() {
  /**
   * selectName returns the index of a matched key in this list, or -1 for no match, so the order
   * here must match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("user_id", "username",
      "nickname", "avatar", "avatar_thumb", "is_vip", "vip_end_time", "points", "status")

  /**
   * The third argument only names the field in lookup error messages. Each adapter is shared by
   * every field of its type, so stringAdapter serves five fields.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "userId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "username")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isVip")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "points")

  /**
   * Filled on the first fromJson call that needs default values and reused after that, so the
   * reflective lookup normally runs once per adapter instance.
   */
  @Volatile
  private var constructorRef: Constructor<AuthUserInfo>? = null

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("AuthUserInfo").append(')') }

  override fun fromJson(reader: JsonReader): AuthUserInfo {
    // These starting values are only placeholders: a field that is never read keeps its mask bit
    // set, and the defaults constructor replaces its value.
    var userId: Long? = 0L
    var username: String? = null
    var nickname: String? = null
    var avatar: String? = null
    var avatarThumb: String? = null
    var isVip: Boolean? = false
    var vipEndTime: String? = null
    var points: Int? = 0
    var status: Int? = 0
    // Bit n stands for constructor parameter n. All bits start set, and reading each key clears
    // its bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null throws here instead of falling back to a default. A repeated key
          // overwrites the earlier value and clears the same bit again.
          userId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "user_id",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          username = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("username",
              "username", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          nickname = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nickname",
              "nickname", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          avatar = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avatar", "avatar",
              reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          avatarThumb = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avatarThumb",
              "avatar_thumb", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          isVip = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isVip", "is_vip",
              reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          vipEndTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vipEndTime",
              "vip_end_time", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          points = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("points", "points",
              reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
              reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing all nine low bits leaves 0xfffffe00. Example: an object with only user_id and
    // username ends with 0xfffffffc. Bits 2 to 8 stay set, so the else branch asks the defaults
    // constructor to default those seven parameters.
    if (mask0 == 0xfffffe00.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return AuthUserInfo(
        userId = userId!!,
        username = username as String,
        nickname = nickname as String,
        avatar = avatar as String,
        avatarThumb = avatarThumb as String,
        isVip = isVip!!,
        vipEndTime = vipEndTime as String,
        points = points!!,
        status = status!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      this.constructorRef =
          this.constructorRef ?:
              AuthUserInfo::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
              String::class.java, String::class.java, String::class.java, String::class.java,
              Boolean::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
              Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          as Constructor<AuthUserInfo>
      // The arguments are the nine values, then the mask, then null for the marker parameter that
      // only separates the synthetic constructor's signature from others.
      return constructorRef!!.newInstance(
          userId,
          username,
          nickname,
          avatar,
          avatarThumb,
          isVip,
          vipEndTime,
          points,
          status,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: AuthUserInfo?) {
    // Moshi's nullSafe wrapper handles null before this adapter is reached, so a bare null here is
    // a caller error.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user_id")
    longAdapter.toJson(writer, value_.userId)
    writer.name("username")
    stringAdapter.toJson(writer, value_.username)
    writer.name("nickname")
    stringAdapter.toJson(writer, value_.nickname)
    writer.name("avatar")
    stringAdapter.toJson(writer, value_.avatar)
    writer.name("avatar_thumb")
    stringAdapter.toJson(writer, value_.avatarThumb)
    writer.name("is_vip")
    booleanAdapter.toJson(writer, value_.isVip)
    writer.name("vip_end_time")
    stringAdapter.toJson(writer, value_.vipEndTime)
    writer.name("points")
    intAdapter.toJson(writer, value_.points)
    writer.name("status")
    intAdapter.toJson(writer, value_.status)
    writer.endObject()
  }
}
