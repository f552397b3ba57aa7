/*
 * Converts MessageActorDto to and from a JSON object with snake_case keys, passing each value to
 * Moshi adapters for Long, nullable String and Boolean. fromJson records in a bit mask which of
 * the six keys appeared. It then builds the object directly when all six did. Otherwise it uses
 * the cached Kotlin defaults constructor, so missing keys take their declared defaults.
 */
package com.pelrarix.bwandroidvideo.data.dto.message

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MessageActorDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MessageActorDto>() {
  /**
   * selectName returns the position in this list, so the order must match the when branches in
   * fromJson: user_id is 0 and is_verified is 5.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("user_id", "nickname", "avatar",
      "is_vip", "vip_level_name", "is_verified")

  /**
   * The trailing string is the property name Moshi uses in error messages, and each adapter is
   * shared by every field of its type.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "userId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "nickname")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isVip")

  /**
   * Looked up on the first parse that needs defaults; volatile makes the stored constructor
   * visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<MessageActorDto>? = null

  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(MessageActorDto)") }

  public override fun fromJson(reader: JsonReader): MessageActorDto {
    // All bits start set and reading field n clears bit n, so any bit still set marks a field that
    // takes its default.
    var mask0 = -1
    var userId: Long? = 0L
    var nickname: String? = null
    var avatar: String? = null
    var isVip: Boolean? = false
    var vipLevelName: String? = null
    var isVerified: Boolean? = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null throws here instead of falling back to 0, because userId is non-null.
          userId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "user_id",
              reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          // An explicit null also clears the bit, so it counts as a present value rather than a
          // missing one.
          nickname = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          avatar = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          isVip = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isVip", "is_vip",
              reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          vipLevelName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 16.inv()
        }
        5 -> {
          isVerified = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isVerified",
              "is_verified", reader)
          mask0 = mask0 and 32.inv()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // 0xffffffc0 is -1 with the low six bits cleared, meaning every key was read; if only user_id
    // and is_vip are present, the mask is 0xfffffff6 and the reflective path runs.
    return if (mask0 == 0xffffffc0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      MessageActorDto(
          userId = userId!!,
          nickname = nickname,
          avatar = avatar,
          isVip = isVip!!,
          vipLevelName = vipLevelName,
          isVerified = isVerified!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (lazily cached)
      val localConstructor: Constructor<MessageActorDto> =
          this.constructorRef ?: MessageActorDto::class.java.getDeclaredConstructor(Long::class.java,
          String::class.java, String::class.java, Boolean::class.java, String::class.java,
          Boolean::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      localConstructor.newInstance(
          userId,
          nickname,
          avatar,
          isVip,
          vipLevelName,
          isVerified,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: MessageActorDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user_id")
    longAdapter.toJson(writer, value_.userId)
    writer.name("nickname")
    nullableStringAdapter.toJson(writer, value_.nickname)
    writer.name("avatar")
    nullableStringAdapter.toJson(writer, value_.avatar)
    writer.name("is_vip")
    booleanAdapter.toJson(writer, value_.isVip)
    writer.name("vip_level_name")
    nullableStringAdapter.toJson(writer, value_.vipLevelName)
    writer.name("is_verified")
    booleanAdapter.toJson(writer, value_.isVerified)
    writer.endObject()
  }
}
