package com.pelrarix.bwandroidvideo.data.dto.message

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Reads and writes MessageSenderDto using the snake_case keys listed in options.
 */
class MessageSenderDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MessageSenderDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "avatar", "is_verified",
      "verification_icon", "verification_color")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isVerified")

  /**
   * Cached after the first lookup. Concurrent first calls may each look it up, and either result
   * is stored.
   */
  @Volatile
  private var constructorRef: Constructor<MessageSenderDto>? = null

  /**
   * Capacity 38 is 21 + 16 + 1, the exact length of the built string.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("MessageSenderDto").append(')')
    }

  override fun fromJson(reader: JsonReader): MessageSenderDto {
    var name: String? = null
    var avatar: String? = null
    // This false is passed only when is_verified was read. Otherwise bit 2 stays set and the
    // constructor applies its own default.
    var isVerified: Boolean? = false
    var verificationIcon: String? = null
    var verificationColor: String? = null
    // Bits 0 to 4 follow the order name, avatar, isVerified, verificationIcon, verificationColor.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // Will be used as the argument for the constructor lambda 'name' if all parameters are present
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // Will be used as the argument for the constructor lambda 'avatar' if all parameters are present
          avatar = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        // An explicit null here throws instead of reading as false.
        2 -> {
          // Will be used as the argument for the constructor lambda 'isVerified' if all parameters are present
          isVerified = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isVerified",
              "is_verified", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          // Will be used as the argument for the constructor lambda 'verificationIcon' if all parameters are present
          verificationIcon = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // Will be used as the argument for the constructor lambda 'verificationColor' if all parameters are present
          verificationColor = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 has bits 0 to 4 cleared, so all five keys were present.
    if (mask0 == 0xffffffe0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return MessageSenderDto(
          name = name,
          avatar = avatar,
          isVerified = isVerified!!,
          verificationIcon = verificationIcon,
          verificationColor = verificationColor
      )
    }
    // For example, reading only name and is_verified gives mask0 0xfffffffa. Bits 1, 3 and 4 stay
    // set, so those fields take their defaults. The parameter types must match the
    // MessageSenderDto constructor order.
    val localConstructor: Constructor<MessageSenderDto> = this.constructorRef ?:
        MessageSenderDto::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
    }
    return localConstructor.newInstance(
        name,
        avatar,
        isVerified,
        verificationIcon,
        verificationColor,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: MessageSenderDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("avatar")
    nullableStringAdapter.toJson(writer, value_.avatar)
    // With serializeNulls off, null strings lose their key, but is_verified is always written.
    writer.name("is_verified")
    booleanAdapter.toJson(writer, value_.isVerified)
    writer.name("verification_icon")
    nullableStringAdapter.toJson(writer, value_.verificationIcon)
    writer.name("verification_color")
    nullableStringAdapter.toJson(writer, value_.verificationColor)
    writer.endObject()
  }
}
