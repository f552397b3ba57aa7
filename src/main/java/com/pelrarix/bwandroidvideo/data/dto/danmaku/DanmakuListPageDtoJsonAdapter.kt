/*
 * Reads and writes DanmakuListPageDto as JSON with Moshi. fromJson hands the list and total values
 * to their own adapters and records in a bit mask which keys appeared. If both keys appeared it
 * calls the constructor directly; otherwise it calls the Kotlin defaults constructor, found by
 * reflection and cached, so each absent key takes its data class default. toJson always writes
 * both keys.
 */
package com.pelrarix.bwandroidvideo.data.dto.danmaku

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class DanmakuListPageDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DanmakuListPageDto>() {
  /**
   * selectName returns positions in this list, so the when branches below rely on list being 0 and
   * total being 1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("list", "total")

  private val listOfDanmakuItemDtoAdapter: JsonAdapter<List<DanmakuItemDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DanmakuItemDto::class.java),
      emptySet(), "list")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "total")

  @Volatile
  private var constructorRef: Constructor<DanmakuListPageDto>? = null

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("DanmakuListPageDto").append(')')
      }

  public override fun fromJson(reader: JsonReader): DanmakuListPageDto {
    var list: List<DanmakuItemDto>? = null
    var total: Int? = 0
    // Every bit starts set, meaning use the default, and each key read clears its bit. Both keys
    // give -1 and not 1 and not 2, which is -4; with only total present the mask is -3, so list
    // keeps emptyList().
    var mask1 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null throws here instead of falling back to the default.
          list = listOfDanmakuItemDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list",
              "list", reader)
          mask1 = mask1 and 1.inv()
        }
        1 -> {
          total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total",
              reader)
          mask1 = mask1 and 2.inv()
        }
      }
    }
    reader.endObject()
    // Both properties were present: call the primary constructor directly.
    if (mask1 == -4) {
      return DanmakuListPageDto(
        list = list as List<DanmakuItemDto>,
        total = total!!,
      )
    } else {
      // The reflection lookup is done once and reused, and @Volatile makes the stored reference
      // visible to other threads.
      val localConstructor: Constructor<DanmakuListPageDto> = this.constructorRef ?:
          DanmakuListPageDto::class.java.getDeclaredConstructor(List::class.java, Int::class.java,
          Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
        list,
        total,
        mask1,
        null,
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: DanmakuListPageDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("list")
    listOfDanmakuItemDtoAdapter.toJson(writer, value_.list)
    writer.name("total")
    intAdapter.toJson(writer, value_.total)
    writer.endObject()
  }
}
