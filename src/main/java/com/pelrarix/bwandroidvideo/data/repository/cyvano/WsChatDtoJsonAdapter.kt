/*
 * Converts WsChatDto to and from a JSON object keyed user_id, nickname, avatar and content.
 * fromJson reads keys in any order and records in a bitmask which ones appeared. If every key
 * appeared it calls the primary constructor; otherwise it calls the Kotlin defaults constructor,
 * found by reflection and cached in constructorRef. toJson always writes all four keys in a fixed
 * order, using the Long adapter for the id and one shared nullable String adapter for the three
 * strings.
 */
package com.pelrarix.bwandroidvideo.data.repository.cyvano

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class WsChatDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WsChatDto>() {
  /**
   * The positions here are the indices selectName returns, so they must match the when branches 0
   * to 3 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("user_id", "nickname", "avatar",
      "content")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "userId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "nickname")

  @Volatile
  private var constructorRef: Constructor<WsChatDto>? = null

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(")
      append("WsChatDto")
      append(')')
    }

  public override fun fromJson(reader: JsonReader): WsChatDto {
    // Every bit starts set, and each key seen clears its own bit: 1 user_id, 2 nickname, 4 avatar,
    // 8 content. With only user_id and content present, the mask ends at -1 and not 1 and not 8 =
    // -10.
    var localConstructorMask = -1
    reader.beginObject()
    var userId: Long? = 0L
    var nickname: String? = null
    var avatar: String? = null
    var content: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for user_id throws instead of falling back to 0; a missing key
        // keeps 0 and leaves bit 1 set.
        0 -> {
          // user_id
          userId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "user_id",
              reader)
          localConstructorMask = localConstructorMask and 1.inv()
        }
        1 -> {
          // nickname
          nickname = nullableStringAdapter.fromJson(reader)
          localConstructorMask = localConstructorMask and 2.inv()
        }
        2 -> {
          // avatar
          avatar = nullableStringAdapter.fromJson(reader)
          localConstructorMask = localConstructorMask and 4.inv()
        }
        3 -> {
          // content
          content = nullableStringAdapter.fromJson(reader)
          localConstructorMask = localConstructorMask and 8.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All properties present: call the primary constructor directly
    if (localConstructorMask == -16) {
      return WsChatDto(userId!!, nickname, avatar, content)
    }
    val localConstructor: Constructor<WsChatDto>? = this.constructorRef
    return if (localConstructor == null) {
      val constructorInstance = WsChatDto::class.java.getDeclaredConstructor(Long::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = constructorInstance
      // Set bits in the mask tell the synthetic constructor which arguments to replace with the
      // declared defaults; the trailing null fills the marker slot.
      constructorInstance.newInstance(userId, nickname, avatar, content, localConstructorMask, null)
    }

    else {
      localConstructor.newInstance(userId, nickname, avatar, content, localConstructorMask, null)
    }

  }

  public override fun toJson(writer: JsonWriter, value_: WsChatDto?) {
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
    writer.name("content")
    nullableStringAdapter.toJson(writer, value_.content)
    writer.endObject()
  }
}
