/*
 * Converts FilterPaginationDto to and from JSON with Moshi, mapping page_size and total_pages onto
 * camel-case properties. Reading matches keys against a fixed option list, skips unknown keys,
 * rejects explicit nulls and records which keys were seen in a bit mask. With all four keys
 * present it calls the normal constructor; otherwise a cached default-argument constructor lets
 * absent properties take their defaults. Writing emits all four keys in a fixed order.
 */
package com.pelrarix.bwandroidvideo.data.dto.filter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FilterPaginationDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FilterPaginationDto>() {
  /**
   * The position of each name here is the branch number returned by selectName, so reordering this
   * list changes which property a key fills.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("page",
      "page_size", "total", "total_pages")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "page")

  @Volatile
  private var constructorRef: Constructor<FilterPaginationDto>? = null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("FilterPaginationDto").append(')')
  }

  override fun fromJson(reader: JsonReader): FilterPaginationDto {
    var page: Int? = 0
    var pageSize: Int? = 0
    var total: Int? = 0
    var totalPages: Int? = 0

    // Every bit starts set and each property read clears its own bit, so a bit still set means use
    // the default; example: reading only page and total clears bits 1 and 4, giving 0xFFFFFFFA, so
    // pageSize and totalPages are defaulted.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          page = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("page", "page", reader)
          mask = mask and (1).inv()
        }
        1 -> {
          pageSize = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageSize",
              "page_size", reader)
          mask = mask and (2).inv()
        }
        2 -> {
          total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total", reader)
          mask = mask and (4).inv()
        }
        3 -> {
          totalPages = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalPages",
              "total_pages", reader)
          mask = mask and (8).inv()
        }
      }
    }
    reader.endObject()
    // The low four bits are all clear only when every key was read.
    if (mask == 0xFFFFFFF0.toInt()) {
      // All parameters with defaults are non-null, so we can call the default constructor directly.
      return FilterPaginationDto(
          page = page!!,
          pageSize = pageSize!!,
          total = total!!,
          totalPages = totalPages!!
      )
    }
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<FilterPaginationDto> = this.constructorRef ?:
        FilterPaginationDto::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
    }
    // Call the synthetic constructor with default markers.
    return localConstructor.newInstance(
        page,
        pageSize,
        total,
        totalPages,
        mask,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value_: FilterPaginationDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("page")
    intAdapter.toJson(writer, value_.page)
    writer.name("page_size")
    intAdapter.toJson(writer, value_.pageSize)
    writer.name("total")
    intAdapter.toJson(writer, value_.total)
    writer.name("total_pages")
    intAdapter.toJson(writer, value_.totalPages)
    writer.endObject()
  }
}
