/*
 * Maps TitleDanmakuMyPageDto to and from JSON, using the element adapter Moshi resolves for
 * TitleDanmakuMyItemDto for each list entry. Reading uses the same index-and-mask scheme as the
 * item adapter. A partial object goes through the cached defaults constructor, so missing keys
 * keep their declared defaults.
 */
package com.pelrarix.bwandroidvideo.externalsource.title

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TitleDanmakuMyPageDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TitleDanmakuMyPageDto>() {
  /**
   * Index 0 is list, 1 is has_more and 2 is total_count, which select the when branches and the
   * mask bits 1, 2 and 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("list",
      "has_more",
      "total_count")

  /**
   * Types.newParameterizedType builds List<TitleDanmakuMyItemDto> at runtime, because a class
   * literal alone cannot carry the element type.
   */
  private val listOfTitleDanmakuMyItemDtoAdapter: JsonAdapter<List<TitleDanmakuMyItemDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TitleDanmakuMyItemDto::class.java), emptySet(), "list")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "hasMore")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "totalCount")

  @Volatile
  private var constructorRef: Constructor<TitleDanmakuMyPageDto>? = null

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("TitleDanmakuMyPageDto").append(')') }

  override fun fromJson(reader: JsonReader): TitleDanmakuMyPageDto {
    var list: List<TitleDanmakuMyItemDto>? = null
    var hasMore: Boolean = false
    var totalCount: Int = 0
    // Each cleared bit marks a property that was read from the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for list throws instead of defaulting to an empty list.
          list = listOfTitleDanmakuMyItemDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list", "list", reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          hasMore = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasMore",
              "has_more", reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          totalCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalCount",
              "total_count", reader)
          mask0 = mask0 and 4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All properties present: call the constructor directly, otherwise use the defaults constructor.
    if (mask0 == -8) {
      // -8 is -1 with bits 0 to 2 cleared, meaning all three keys were read. For example, if only
      // has_more arrives, mask0 is -3 and the defaults path runs.
      return TitleDanmakuMyPageDto(
          list = list as List<TitleDanmakuMyItemDto>,
          hasMore = hasMore,
          totalCount = totalCount,
      )
    } else {
      val localConstructor: Constructor<TitleDanmakuMyPageDto> = this.constructorRef
          ?: TitleDanmakuMyPageDto::class.java.getDeclaredConstructor(List::class.java,
              Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // With mask0 at -3, bits 0 and 2 stay set, so list becomes emptyList() and totalCount
      // becomes 0, while hasMore keeps the value that was read.
      return localConstructor.newInstance(list, hasMore, totalCount, mask0, null)
    }
  }

  /**
   * Writes all three keys, including an empty list as an empty array.
   */
  override fun toJson(writer: JsonWriter, value_: TitleDanmakuMyPageDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("list")
    listOfTitleDanmakuMyItemDtoAdapter.toJson(writer, value_.list)
    writer.name("has_more")
    booleanAdapter.toJson(writer, value_.hasMore)
    writer.name("total_count")
    intAdapter.toJson(writer, value_.totalCount)
    writer.endObject()
  }
}
