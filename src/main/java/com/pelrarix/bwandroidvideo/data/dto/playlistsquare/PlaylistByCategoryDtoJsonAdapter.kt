/*
 * Converts PlaylistByCategoryDto to and from a JSON object with the keys playlists and pagination,
 * passing each value to an adapter obtained from the Moshi instance at construction. While
 * reading, it records in a bit mask which keys appeared. When both keys appeared, it calls the
 * primary constructor. Otherwise it calls the constructor that takes the mask, which fills in the
 * class defaults, and caches that reflectively found constructor for later calls.
 */
package com.pelrarix.bwandroidvideo.data.dto.playlistsquare

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PlaylistByCategoryDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PlaylistByCategoryDto>() {
    /**
     * Index order matters: selectName returns 0 for playlists and 1 for pagination, matching the
     * branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("playlists", "pagination")

    private val listOfPlaylistItemDtoAdapter: JsonAdapter<List<PlaylistItemDto>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PlaylistItemDto::class.java),
            emptySet(), "playlists")

    private val nullablePlaylistPaginationDtoAdapter: JsonAdapter<PlaylistPaginationDto?> =
        moshi.adapter(PlaylistPaginationDto::class.java, emptySet(), "pagination")

    @Volatile
    private var constructorRef: Constructor<PlaylistByCategoryDto>? = null

    /**
     * Capacity 43 is the exact length: 21 characters of prefix, 21 of the class name and one
     * closing parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("PlaylistByCategoryDto").append(')')
    }

    override fun fromJson(reader: JsonReader): PlaylistByCategoryDto {
        var playlists: List<PlaylistItemDto>? = null
        var pagination: PlaylistPaginationDto? = null
        // Starts with every bit set. A present key clears its bit, bit 0 for playlists and bit 1
        // for pagination, so any bit still set marks a parameter left to its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for playlists is rejected, and the error names both
                    // the property and the key.
                    playlists = listOfPlaylistItemDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("playlists", "playlists", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    pagination = nullablePlaylistPaginationDtoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        if (mask0 == 0xfffffffc.toInt()) return PlaylistByCategoryDto(playlists!!, pagination)
        val localConstructor = constructorRef ?: PlaylistByCategoryDto::class.java.getDeclaredConstructor(
            List::class.java,
            PlaylistPaginationDto::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }
        return localConstructor.newInstance(playlists, pagination, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: PlaylistByCategoryDto?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("playlists")
        listOfPlaylistItemDtoAdapter.toJson(writer, value.playlists)
        writer.name("pagination")
        nullablePlaylistPaginationDtoAdapter.toJson(writer, value.pagination)
        writer.endObject()
    }
}
