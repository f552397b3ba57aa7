/*
 * Reads and writes MallItemPageDto as a JSON object with the keys list, total, page and page_size.
 * fromJson matches each key against options, decodes it with the list adapter or the shared Int
 * adapter, and clears that field's bit in a mask. Once the object ends, the mask picks one of two
 * paths: the plain constructor when all four keys were seen, or a reflectively found defaults
 * constructor, which is cached in constructorRef across calls. toJson always writes all four keys
 * in the same fixed order.
 */
package com.pelrarix.bwandroidvideo.data.dto.taskcenter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MallItemPageDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MallItemPageDto>() {
  /**
   * The index of each name here is the branch number that selectName returns in fromJson, so
   * reordering these strings means reordering the when branches too.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("list", "total", "page", "page_size")

  private val listOfMallItemDtoAdapter: JsonAdapter<List<MallItemDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MallItemDto::class.java),
          emptySet(), "list")

  /**
   * One adapter serves total, page and page_size alike.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "total")

  @Volatile
  private var constructorRef: Constructor<MallItemPageDto>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("MallItemPageDto").append(')')
  }

  override fun fromJson(reader: JsonReader): MallItemPageDto {
    var list: List<MallItemDto>? = null
    // The Int slots start at 0 rather than null because the reflective path passes them into
    // primitive int parameters, where null could not be unboxed. The value is ignored for any
    // field whose mask bit stays set.
    var total: Int? = 0
    var page: Int? = 0
    var pageSize: Int? = 0

    // Every bit starts set, and bits 0 to 3 stand for list, total, page and pageSize. Reading a
    // key clears its bit, and a duplicate key just overwrites the earlier value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          list = listOfMallItemDtoAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("list", "list", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          total = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("total", "total", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          page = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("page", "page", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          pageSize = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("pageSize", "page_size", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This holds only when the low four bits are cleared: -1 with the bits for 1, 2, 4 and 8
    // removed gives 0xfffffff0, which means every key was present.
    if (mask0 == 0xfffffff0.toInt()) {
      // All parameters have defaults, invoke the constructor directly.
      return MallItemPageDto(
          list = list as List<MallItemDto>,
          total = total!!,
          page = page!!,
          pageSize = pageSize!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          MallItemPageDto::class.java.getDeclaredConstructor(
          List::class.java,
          Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          list,
          total,
          page,
          pageSize,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: MallItemPageDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("list")
    listOfMallItemDtoAdapter.toJson(writer, value_.list)
    writer.name("total")
    intAdapter.toJson(writer, value_.total)
    writer.name("page")
    intAdapter.toJson(writer, value_.page)
    writer.name("page_size")
    intAdapter.toJson(writer, value_.pageSize)
    writer.endObject()
  }
}
