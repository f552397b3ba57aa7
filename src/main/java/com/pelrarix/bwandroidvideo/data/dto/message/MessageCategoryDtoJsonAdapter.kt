/*
 * Reads and writes MessageCategoryDto as a JSON object through Moshi, using value adapters fetched
 * once from the Moshi instance at construction. fromJson matches each name against a fixed option
 * list and records the properties it saw in a bit mask. It then builds the object through the
 * primary constructor or through Kotlin's default-argument constructor, which is cached after its
 * first lookup. toJson writes all eleven keys in a fixed order.
 */
package com.pelrarix.bwandroidvideo.data.dto.message

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class MessageCategoryDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MessageCategoryDto>() {
  /**
   * Option indexes 0 to 10 follow this order, and the when branches and mask bits 0x1 to 0x400 in
   * fromJson depend on it, so reordering or inserting a name must be mirrored there.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("key", "title", "icon",
      "entry_type", "unread_count", "total_count", "latest", "avatar", "is_verified",
      "verification_icon", "verification_color")

  /**
   * Shared by all seven nullable string properties, each of which accepts JSON null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "key")

  /**
   * Non-null Int adapter: fromJson treats a null result as an error rather than falling back to 0.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "unreadCount")

  private val nullableMessageLatestDtoAdapter: JsonAdapter<MessageLatestDto?> =
      moshi.adapter(MessageLatestDto::class.java, emptySet(), "latest")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isVerified")

  @Volatile
  private var constructorRef: Constructor<MessageCategoryDto>? = null

  override fun fromJson(reader: JsonReader): MessageCategoryDto {
    var key: String? = null
    var title: String? = null
    var icon: String? = null
    var entryType: String? = null
    var unreadCount: Int? = 0
    var totalCount: Int? = 0
    var latest: MessageLatestDto? = null
    var avatar: String? = null
    var isVerified: Boolean? = false
    var verificationIcon: String? = null
    var verificationColor: String? = null
    // Starts with all bits set. Each property found clears its bit, so a bit still set tells the
    // constructor to use that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown names are skipped together with their values, so extra fields do not fail
          // parsing.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          key = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          icon = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          entryType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          // An explicit JSON null for unread_count throws instead of using the default 0, because
          // only an absent key leaves bit 0x10 set.
          unreadCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unreadCount",
              "unread_count", reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          totalCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalCount",
              "total_count", reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          latest = nullableMessageLatestDtoAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          avatar = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          isVerified = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isVerified",
              "is_verified", reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          verificationIcon = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          verificationColor = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x400.inv()
        }
      }
    }
    reader.endObject()
    // All eleven properties were present: call the primary constructor directly
    if (mask0 == 0xfffff800.toInt()) {
      return MessageCategoryDto(
          key = key,
          title = title,
          icon = icon,
          entryType = entryType,
          unreadCount = unreadCount as Int,
          totalCount = totalCount as Int,
          latest = latest,
          avatar = avatar,
          isVerified = isVerified as Boolean,
          verificationIcon = verificationIcon,
          verificationColor = verificationColor,
      )
    } else {
      // Example: a body with only key and unread_count clears 0x1 and 0x10, giving mask
      // 0xffffffee. The constructor keeps those two values and substitutes defaults such as
      // totalCount 0 and isVerified false for the rest.
      @Suppress("UNCHECKED_CAST") val localConstructor =
          this.constructorRef ?: MessageCategoryDto::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, String::class.java, String::class.java,
          Int::class.java, Int::class.java, MessageLatestDto::class.java, String::class.java,
          Boolean::class.java, String::class.java, String::class.java, Int::class.java,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing two arguments are the mask and the marker slot, which is passed as null.
      return localConstructor.newInstance(
          key,
          title,
          icon,
          entryType,
          unreadCount,
          totalCount,
          latest,
          avatar,
          isVerified,
          verificationIcon,
          verificationColor,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: MessageCategoryDto?) {
    if (value_ == null) {
      // Rejects null instead of writing JSON null, so callers with nullable values need a
      // nullSafe() wrapper.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Emits every property under its JSON key in the options order, so a value written here and
    // read back keeps its field names.
    writer.beginObject()
    writer.name("key")
    nullableStringAdapter.toJson(writer, value_.key)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("icon")
    nullableStringAdapter.toJson(writer, value_.icon)
    writer.name("entry_type")
    nullableStringAdapter.toJson(writer, value_.entryType)
    writer.name("unread_count")
    intAdapter.toJson(writer, value_.unreadCount)
    writer.name("total_count")
    intAdapter.toJson(writer, value_.totalCount)
    writer.name("latest")
    nullableMessageLatestDtoAdapter.toJson(writer, value_.latest)
    writer.name("avatar")
    nullableStringAdapter.toJson(writer, value_.avatar)
    writer.name("is_verified")
    booleanAdapter.toJson(writer, value_.isVerified)
    writer.name("verification_icon")
    nullableStringAdapter.toJson(writer, value_.verificationIcon)
    writer.name("verification_color")
    nullableStringAdapter.toJson(writer, value_.verificationColor)
    writer.endObject()
  }

  /**
   * Returns a fixed label naming the target type, built in a buffer pre-sized to 40 characters.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("MessageCategoryDto").append(')') }
}
