/*
 * Moshi adapter that reads and writes JalriZaPlaylistsDto, passing each field to a child adapter
 * taken once from the Moshi instance at construction. fromJson records in a bitmask which keys
 * appeared. It then builds the DTO either directly or through Kotlin's default-arguments
 * constructor, so absent keys keep their declared defaults.
 */
package com.pelrarix.bwandroidvideo.data.dto.jalriza

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class JalriZaPlaylistsDtoJsonAdapter(moshi: Moshi) : JsonAdapter<JalriZaPlaylistsDto>() {
  /**
   * selectName returns the index in this list, so 0 must stay playlists and 1 pagination to match
   * the when branches below.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("playlists", "pagination")

  private val listOfJalriZaPlaylistDtoAdapter:
      JsonAdapter<List<JalriZaPlaylistDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      JalriZaPlaylistDto::class.java), emptySet(), "playlists")

  private val nullableJalriZaPaginationDtoAdapter:
      JsonAdapter<JalriZaPaginationDto?> = moshi.adapter(JalriZaPaginationDto::class.java,
      emptySet(), "pagination")

  @Volatile
  private var constructorRef: Constructor<JalriZaPlaylistsDto>? = null

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("JalriZaPlaylistsDto").append(')') }

  override fun fromJson(reader: JsonReader): JalriZaPlaylistsDto {
    var playlists: List<JalriZaPlaylistDto>? = null
    var pagination: JalriZaPaginationDto? = null
    // Starts with every bit set. Reading playlists clears bit 0 and reading pagination clears bit
    // 1, and any bit left set tells the constructor to use that field's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for playlists raises an error instead of falling back to the
          // empty list.
          playlists = listOfJalriZaPlaylistDtoAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("playlists", "playlists", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          pagination = nullableJalriZaPaginationDtoAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // Equals -4 only when both keys were read. With only playlists present, mask0 is -2, so
    // pagination falls back to null through the reflective path.
    if (mask0 == 0xfffffffc.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return JalriZaPlaylistsDto(
        playlists = playlists!!,
        pagination = pagination,
      )
    } else {
      val localConstructor: Constructor<JalriZaPlaylistsDto> =
          this.constructorRef ?: JalriZaPlaylistsDto::class.java.getDeclaredConstructor(
          List::class.java, JalriZaPaginationDto::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(playlists, pagination, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: JalriZaPlaylistsDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("playlists")
    listOfJalriZaPlaylistDtoAdapter.toJson(writer, value_.playlists)
    writer.name("pagination")
    nullableJalriZaPaginationDtoAdapter.toJson(writer, value_.pagination)
    writer.endObject()
  }
}
