/*
 * Converts MessageSummaryDto to and from JSON with Moshi through a list adapter for
 * MessageCategoryDto elements. fromJson records in a one-bit mask whether categories appeared. It
 * then calls the constructor directly, or, when the key is missing, uses a cached defaults
 * constructor that supplies the empty list.
 */
package com.pelrarix.bwandroidvideo.data.dto.message

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MessageSummaryDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MessageSummaryDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("categories")

  /**
   * The parameterized type lets Moshi pick the element adapter for MessageCategoryDto.
   */
  private val listOfMessageCategoryDtoAdapter: JsonAdapter<List<MessageCategoryDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MessageCategoryDto::class.java),
      emptySet(), "categories")

  @Volatile
  private var constructorRef: Constructor<MessageSummaryDto>? = null

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("MessageSummaryDto").append(')')
    }

  override fun fromJson(reader: JsonReader): MessageSummaryDto {
    var categories: List<MessageCategoryDto>? = null
    // Bit 0 stays set while categories is missing, which selects its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null for categories throws instead of falling back to the empty list.
        0 -> {
          // Will be used as the argument for the constructor lambda 'categories' if all parameters are present
          categories = listOfMessageCategoryDtoAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("categories", "categories", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffffe is -1 with bit 0 cleared, so categories was read and the cast never sees null.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return MessageSummaryDto(
          categories = categories as List<MessageCategoryDto>
      )
    }
    val localConstructor: Constructor<MessageSummaryDto> = this.constructorRef ?:
        MessageSummaryDto::class.java.getDeclaredConstructor(List::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
    }
    // This is reached only when the key is missing, so the mask stays -1 and the constructor
    // substitutes emptyList(). For example, {} yields no categories.
    return localConstructor.newInstance(
        categories,
        mask0,
        null
    )
  }

  /**
   * The categories key is always written, because the field is never null.
   */
  override fun toJson(writer: JsonWriter, value_: MessageSummaryDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("categories")
    listOfMessageCategoryDtoAdapter.toJson(writer, value_.categories)
    writer.endObject()
  }
}
