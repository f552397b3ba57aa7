/*
 * Converts TellaToRecommendDto to and from JSON with a bitmask scheme. As fromJson reads items,
 * next_cursor and has_more, it clears bit 0, 1 or 2 of mask0. The items list is read by a List
 * adapter that Moshi resolves, so each element goes through whatever adapter Moshi supplies for
 * TellaToItemDto. With all three keys present the constructor is called directly. Otherwise the
 * Kotlin defaults constructor is looked up once, cached in constructorRef, and given the mask so
 * absent fields keep their defaults.
 */
package com.pelrarix.bwandroidvideo.data.dto.tellato

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TellaToRecommendDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TellaToRecommendDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("items", "next_cursor",
      "has_more")

  private val listOfTellaToItemDtoAdapter: JsonAdapter<List<TellaToItemDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TellaToItemDto::class.java),
      emptySet(), "items")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "nextCursor")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "hasMore")

  @Volatile
  private var constructorRef: Constructor<TellaToRecommendDto>? = null

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("TellaToRecommendDto").append(')') }

  override fun fromJson(reader: JsonReader): TellaToRecommendDto {
    var items: List<TellaToItemDto>? = null
    var nextCursor: String? = null
    // false is only a placeholder, so newInstance never has to unbox null into the boolean
    // parameter when has_more is absent.
    var hasMore: Boolean? = false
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
          items = listOfTellaToItemDtoAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("items", "items", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // An explicit null clears bit 1, so null is passed rather than the default, which for
          // nextCursor is also null.
          nextCursor = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          hasMore = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("hasMore", "has_more", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    // The three keys clear bits 0 to 2, giving 0xfffffff8. For example, a payload of only items
    // leaves mask0 at 0xfffffffe, so next_cursor and has_more fall back to null and false through
    // the reflective path.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are non-null, we can call the constructor
      return TellaToRecommendDto(
        items = items!!,
        nextCursor = nextCursor,
        hasMore = hasMore!!,
      )
    }

    // Reflectively invoke the synthetic defaults constructor.
    val localConstructor: Constructor<TellaToRecommendDto> = this.constructorRef ?:
        TellaToRecommendDto::class.java.getDeclaredConstructor(List::class.java,
            String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The arguments match the lookup above: three field values, then the mask, then null for the
    // marker parameter.
    return localConstructor.newInstance(
      items,
      nextCursor,
      hasMore,
      mask0,
      null,
    )
  }

  /**
   * items, next_cursor and has_more are always written in that order; a null nextCursor is emitted
   * or dropped according to the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: TellaToRecommendDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("items")
    listOfTellaToItemDtoAdapter.toJson(writer, value_.items)
    writer.name("next_cursor")
    nullableStringAdapter.toJson(writer, value_.nextCursor)
    writer.name("has_more")
    booleanAdapter.toJson(writer, value_.hasMore)
    writer.endObject()
  }
}
