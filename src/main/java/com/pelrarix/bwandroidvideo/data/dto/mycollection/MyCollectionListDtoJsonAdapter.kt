/*
 * Reads and writes MyCollectionListDto as a JSON object with list, total and has_more keys.
 * fromJson clears one mask0 bit for each key it reads. It then uses the primary constructor when
 * all three keys were seen, and otherwise the cached default-argument constructor, so absent keys
 * keep the class defaults. toJson always writes all three keys.
 */
package com.pelrarix.bwandroidvideo.data.dto.mycollection

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MyCollectionListDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MyCollectionListDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("list", "total", "has_more")

  /**
   * Element reading is delegated to the adapter Moshi supplies for MyCollectionItemDto, so each
   * item follows that adapter's rules, including its required keys.
   */
  private val listOfMyCollectionItemDtoAdapter: JsonAdapter<List<MyCollectionItemDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MyCollectionItemDto::class.java),
      emptySet(), "list")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "total")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "hasMore")

  @Volatile
  private var constructorRef: Constructor<MyCollectionListDto>? = null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("MyCollectionListDto").append(')')
    }

  override fun fromJson(reader: JsonReader): MyCollectionListDto {
    var list: List<MyCollectionItemDto>? = null
    // These values are placeholders that matter only when their key was read; an absent key leaves
    // its bit set, so the default wins.
    var total: Int? = 0
    var hasMore: Boolean? = false
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // All three properties are non-null, so a JSON null for any key is rejected instead of
          // falling back to the default.
          list = listOfMyCollectionItemDtoAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("list", "list", reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total",
              reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          hasMore = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasMore",
              "has_more", reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every field was present: the primary constructor can be called directly.
    if (mask0 == -8) {
      // -8 is -1 with bits 0 to 2 cleared, which is reached only when all three keys appeared.
      return MyCollectionListDto(
        list = list!!,
        total = total!!,
        hasMore = hasMore!!
      )
    } else {
      // Missing fields fall back to the defaults through the synthetic constructor.
      val localConstructor = this.constructorRef ?:
          MyCollectionListDto::class.java.getDeclaredConstructor(List::class.java,
          Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // Example: a body with only list leaves mask0 at -2, so total becomes 0 and hasMore becomes
      // false from the class defaults.
      return localConstructor.newInstance(list, total, hasMore, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: MyCollectionListDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("list")
    listOfMyCollectionItemDtoAdapter.toJson(writer, value_.list)
    writer.name("total")
    intAdapter.toJson(writer, value_.total)
    writer.name("has_more")
    booleanAdapter.toJson(writer, value_.hasMore)
    writer.endObject()
  }
}
