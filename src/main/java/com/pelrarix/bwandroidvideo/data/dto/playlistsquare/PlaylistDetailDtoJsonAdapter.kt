/*
 * Reads and writes a PlaylistDetailDto as a JSON object with playlist, movies and pagination keys,
 * handing each value to the adapter Moshi supplies for its type. fromJson clears one mask bit per
 * key it reads. When all three were read, it calls the plain constructor; otherwise it passes the
 * mask to a reflected defaults constructor, cached in constructorRef, so absent keys get the class
 * defaults. playlist and movies reject an explicit null, while pagination accepts one, and toJson
 * always emits all three names.
 */
package com.pelrarix.bwandroidvideo.data.dto.playlistsquare

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PlaylistDetailDtoJsonAdapter(moshi: Moshi) : JsonAdapter<PlaylistDetailDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("playlist", "movies",
        "pagination")

    private val playlistDetailHeadDtoAdapter: JsonAdapter<PlaylistDetailHeadDto> =
        moshi.adapter(PlaylistDetailHeadDto::class.java, emptySet(), "playlist")

    /**
     * Types.newParameterizedType keeps the element type, so the list adapter decodes each entry
     * with the PlaylistDetailMovieDto adapter.
     */
    private val listOfPlaylistDetailMovieDtoAdapter: JsonAdapter<List<PlaylistDetailMovieDto>>
            = moshi.adapter(Types.newParameterizedType(List::class.java,
        PlaylistDetailMovieDto::class.java), emptySet(), "movies")

    private val nullablePlaylistPaginationDtoAdapter: JsonAdapter<PlaylistPaginationDto?> =
        moshi.adapter(PlaylistPaginationDto::class.java, emptySet(), "pagination")

    // Cached defaults constructor, used when some fields are absent from the JSON.
    @Volatile
    private var constructorRef: Constructor<PlaylistDetailDto>? = null

    /**
     * 39 is the exact length: a 21-character prefix, the 17-character name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(").append("PlaylistDetailDto").append(')') }

    override fun fromJson(reader: JsonReader): PlaylistDetailDto {
        reader.beginObject()
        var playlist: PlaylistDetailHeadDto? = null
        var movies: List<PlaylistDetailMovieDto>? = null
        var pagination: PlaylistPaginationDto? = null
        // Each set bit marks a field that still takes its default value.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    playlist = playlistDetailHeadDtoAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("playlist", "playlist", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    movies = listOfPlaylistDetailMovieDtoAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("movies", "movies", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    // There is no null check here: a JSON null is stored and still clears bit 2,
                    // which gives the same result as the class default of null.
                    pagination = nullablePlaylistPaginationDtoAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with bits 0 to 2 cleared; if only movies was read, the mask is -3 and the
        // defaults constructor fills in playlist and pagination.
        if (mask0 == -8) {
            return PlaylistDetailDto(
                playlist = playlist as PlaylistDetailHeadDto,
                movies = movies as List<PlaylistDetailMovieDto>,
                pagination = pagination
            )
        }
        // The parameter list must match the defaults constructor: the three properties in
        // declaration order, then the Int mask and the marker.
        val localConstructor: Constructor<PlaylistDetailDto> = this.constructorRef
            ?: PlaylistDetailDto::class.java.getDeclaredConstructor(
                PlaylistDetailHeadDto::class.java,
                List::class.java,
                PlaylistPaginationDto::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        return localConstructor.newInstance(playlist, movies, pagination, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: PlaylistDetailDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("playlist")
        playlistDetailHeadDtoAdapter.toJson(writer, value_.playlist)
        writer.name("movies")
        listOfPlaylistDetailMovieDtoAdapter.toJson(writer, value_.movies)
        writer.name("pagination")
        // A null pagination goes through the nullable adapter instead of throwing, unlike a null
        // value_ itself.
        nullablePlaylistPaginationDtoAdapter.toJson(writer, value_.pagination)
        writer.endObject()
    }
}
