/*
 * Converts PlaylistPaginationDto to and from a JSON object with the keys page, page_size, total
 * and total_pages. fromJson reads each known key through one shared Int adapter and clears that
 * key's bit in a mask. If all four keys appeared, it calls the normal constructor. Otherwise it
 * calls Kotlin's synthetic defaults constructor, looked up by reflection once and then cached, so
 * absent keys get the data class defaults. toJson writes all four keys in the same fixed order.
 */
package com.pelrarix.bwandroidvideo.data.dto.playlistsquare

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class PlaylistPaginationDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PlaylistPaginationDto>() {
  /**
   * Each name's position here is the index selectName returns, so this list must stay in step with
   * the branches of the when below.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("page", "page_size", "total", "total_pages")

  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.java, emptySet(), "page")

  @Volatile
  private var constructorRef: Constructor<PlaylistPaginationDto>? = null

  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("PlaylistPaginationDto").append(')') }

  public override fun fromJson(reader: JsonReader): PlaylistPaginationDto {
    // Zero is only a placeholder: when a key is absent, its mask bit stays set and the defaults
    // constructor uses the declared default instead.
    var page: Int? = 0
    var pageSize: Int? = 0
    var total: Int? = 0
    var totalPages: Int? = 0
    // Each bit still set marks a property that was absent and takes its default value
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for any of these keys throws instead of falling back to the default, and a
          // repeated key overwrites the earlier value.
          page = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("page", "page", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          pageSize = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageSize", "page_size",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          totalPages = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalPages",
              "total_pages", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only when the four low bits are all cleared, meaning every key was present, are the read
    // values used directly. For example, a body with only page leaves the mask at 0xfffffffe, so
    // the other branch runs and pageSize, total and totalPages become 10, 0 and 1.
    if (mask0 == 0xfffffff0.toInt()) {
      return PlaylistPaginationDto(
          page = page as Int,
          pageSize = pageSize as Int,
          total = total as Int,
          totalPages = totalPages as Int
      )
    } else {
      // The defaults constructor takes the four ints, the mask and a marker argument, and the
      // first lookup is stored in the volatile field for later calls.
      val localConstructor: Constructor<PlaylistPaginationDto> = this.constructorRef
          ?: PlaylistPaginationDto::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
              Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      return localConstructor.newInstance(
          page,
          pageSize,
          total,
          totalPages,
          mask0,
          null
      )
    }
  }

  /**
   * A null value throws instead of writing JSON null, unless the adapter is wrapped with nullSafe.
   */
  public override fun toJson(writer: JsonWriter, value_: PlaylistPaginationDto?) {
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
