/*
 * Converts collected-playlist entries between JSON and CollectedPlaylistItemDto with Moshi.
 * fromJson records each of the six keys it reads by clearing one bit of mask. It then calls the
 * primary constructor when all six appeared, or the cached defaults constructor otherwise. toJson
 * writes all six keys back in options order.
 */
package com.pelrarix.bwandroidvideo.data.dto.playlistsquare

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CollectedPlaylistItemDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CollectedPlaylistItemDto>() {
  /**
   * Positions 0 to 5 here are the selectName results matched by the when branches below, and also
   * the mask bit each branch clears.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "cover_url",
      "movie_count", "collect_count", "collect_at")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "movieCount")

  @Volatile
  private var constructorRef: Constructor<CollectedPlaylistItemDto>? = null

  override fun fromJson(reader: JsonReader): CollectedPlaylistItemDto {
    var mask = -1
    // Numeric locals start at zero, not null, so newInstance can unbox them into the primitive
    // parameters even when their key was absent.
    var id: Long? = 0L
    var title: String? = null
    var coverUrl: String? = null
    var movieCount: Int? = 0
    var collectCount: Int? = 0
    var collectAt: Long? = 0L
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = this.longAdapter.fromJson(reader)
          if (id == null) {
              throw Util.unexpectedNull("id", "id", reader)
          }
          // Every property here has a default, so each read clears a bit: id clears bit 0 and
          // collect_at clears bit 5.
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          title = this.stringAdapter.fromJson(reader)
          if (title == null) {
              throw Util.unexpectedNull("title", "title", reader)
          }
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          coverUrl = this.stringAdapter.fromJson(reader)
          if (coverUrl == null) {
              throw Util.unexpectedNull("coverUrl", "cover_url", reader)
          }
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          movieCount = this.intAdapter.fromJson(reader)
          if (movieCount == null) {
              throw Util.unexpectedNull("movieCount", "movie_count", reader)
          }
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          collectCount = this.intAdapter.fromJson(reader)
          if (collectCount == null) {
              throw Util.unexpectedNull("collectCount", "collect_count", reader)
          }
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          collectAt = this.longAdapter.fromJson(reader)
          if (collectAt == null) {
              throw Util.unexpectedNull("collectAt", "collect_at", reader)
          }
          mask = mask and 0xffffffdf.toInt()
        }
      }
    }
    // Once all six bits are cleared, mask is -1 with its low six bits zero, which is 0xffffffc0
    // (-64).
    reader.endObject()
    // All properties present: call the primary constructor directly.
    if (mask == 0xffffffc0.toInt()) {
      return CollectedPlaylistItemDto(
        id = id as Long,
        title = title as String,
        coverUrl = coverUrl as String,
        movieCount = movieCount as Int,
        collectCount = collectCount as Int,
        collectAt = collectAt as Long,
      )
    }
    // Some properties absent: the synthetic constructor fills in defaults for the bits left set in mask.
    val constructorRef = this.constructorRef ?: CollectedPlaylistItemDto::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Example: {"id":5,"title":"x"} leaves mask = 0xfffffffc. Bits 2 to 5 are still set, so
    // coverUrl becomes "" and movieCount, collectCount and collectAt become 0 from the DTO's
    // defaults, while id and title keep the values read. The trailing null fills the
    // DefaultConstructorMarker slot.
    return constructorRef.newInstance(id, title, coverUrl, movieCount, collectCount, collectAt,
        mask, null)
  }

  /**
   * Writes every key on each call with the same shared adapters as fromJson; a null DTO is refused
   * because this adapter does not handle null itself.
   */
  override fun toJson(writer: JsonWriter, value_: CollectedPlaylistItemDto?) {
    if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    this.longAdapter.toJson(writer, value_.id)
    writer.name("title")
    this.stringAdapter.toJson(writer, value_.title)
    writer.name("cover_url")
    this.stringAdapter.toJson(writer, value_.coverUrl)
    writer.name("movie_count")
    this.intAdapter.toJson(writer, value_.movieCount)
    writer.name("collect_count")
    this.intAdapter.toJson(writer, value_.collectCount)
    writer.name("collect_at")
    this.longAdapter.toJson(writer, value_.collectAt)
    writer.endObject()
  }

  /**
   * Capacity 46 is exactly the length of GeneratedJsonAdapter(CollectedPlaylistItemDto).
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter").append('(').append("CollectedPlaylistItemDto").append(')')
  }
}
