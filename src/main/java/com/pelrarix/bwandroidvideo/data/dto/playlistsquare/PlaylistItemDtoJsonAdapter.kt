/*
 * Converts between JSON objects and PlaylistItemDto with Moshi, mapping keys such as movie_count
 * and preview_movies onto its properties, and hands the nested preview list to the Moshi adapter
 * for PlaylistPreviewMovieDto. fromJson records in a bit mask which of the six keys it read. It
 * then calls the ordinary constructor when all six were present, or otherwise the cached
 * reflective defaults constructor, so absent keys take the defaults declared on PlaylistItemDto.
 * toJson writes all six keys back in the order of options.
 */
package com.pelrarix.bwandroidvideo.data.dto.playlistsquare

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class PlaylistItemDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PlaylistItemDto>() {
  /**
   * Indices 0-5 returned by selectName match both the when branches and the mask bits in fromJson.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("id", "title", "movie_count", "collect_count", "is_collected",
      "preview_movies")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(),
      "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "title")

  /**
   * All delegates here are non-null, so unlike the movie adapter, every key in this object rejects
   * an explicit JSON null.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
      "movieCount")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "isCollected")

  private val listOfPlaylistPreviewMovieDtoAdapter: JsonAdapter<List<PlaylistPreviewMovieDto>> =
      moshi.adapter<List<PlaylistPreviewMovieDto>>(Types.newParameterizedType(List::class.java,
      PlaylistPreviewMovieDto::class.java), emptySet(), "previewMovies")

  @Volatile
  private var constructorRef: Constructor<PlaylistItemDto>? = null

  override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(").append("PlaylistItemDto").append(')') }

  override fun fromJson(reader: JsonReader): PlaylistItemDto {
    var id: Long = 0L
    var title: String? = null
    // These starting values are only placeholders: when a key is absent its bit stays set, and the
    // defaults constructor ignores the value passed for it.
    var movieCount: Int? = 0
    var collectCount: Int? = 0
    var isCollected: Boolean? = false
    var previewMovies: List<PlaylistPreviewMovieDto>? = null
    var mask = 0xFFFFFFFF.toInt()
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask = mask and (1 shl 0).inv()
        }
        1 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
          mask = mask and (1 shl 1).inv()
        }
        2 -> {
          // An explicit null for a count, the flag or the preview list throws via
          // Util.unexpectedNull instead of falling back to the default.
          movieCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("movieCount",
              "movie_count", reader)
          mask = mask and (1 shl 2).inv()
        }
        3 -> {
          collectCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("collectCount",
              "collect_count", reader)
          mask = mask and (1 shl 3).inv()
        }
        4 -> {
          isCollected = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isCollected",
              "is_collected", reader)
          mask = mask and (1 shl 4).inv()
        }
        5 -> {
          previewMovies = listOfPlaylistPreviewMovieDtoAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("previewMovies", "preview_movies", reader)
          mask = mask and (1 shl 5).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFFC0 is the mask with bits 0-5 cleared, meaning every key was read and each local
    // holds a non-null value, which is what makes the casts below hold. For example, an object
    // lacking preview_movies ends with 0xFFFFFFE0, and the reflective constructor then substitutes
    // emptyList() for previewMovies.
    if (mask == 0xFFFFFFC0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return PlaylistItemDto(
        id = id,
        title = title as String,
        movieCount = movieCount as Int,
        collectCount = collectCount as Int,
        isCollected = isCollected as Boolean,
        previewMovies = previewMovies as List<PlaylistPreviewMovieDto>
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<PlaylistItemDto> = this.constructorRef ?:
          PlaylistItemDto::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
          String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      // The lookup above uses primitive long, int and boolean types to match the non-null
      // properties, followed by the mask and the marker slot, which is filled with null.
      return localConstructor.newInstance(
          id,
          title,
          movieCount,
          collectCount,
          isCollected,
          previewMovies,
          mask,
          null
      )
    }
  }

  /**
   * Writes every property under the key fromJson expects, so its output parses back with all six
   * bits cleared. A null DTO throws instead of being written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: PlaylistItemDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("movie_count")
    intAdapter.toJson(writer, value_.movieCount)
    writer.name("collect_count")
    intAdapter.toJson(writer, value_.collectCount)
    writer.name("is_collected")
    booleanAdapter.toJson(writer, value_.isCollected)
    writer.name("preview_movies")
    listOfPlaylistPreviewMovieDtoAdapter.toJson(writer, value_.previewMovies)
    writer.endObject()
  }
}
