/*
 * Maps PlaylistCollectListDto to and from a JSON object with playlists, a list of
 * CollectedPlaylistItemDto, and pagination. Parsing walks the object key by key, hands each known
 * value to its element adapter and keeps a bit mask of the keys seen. Writing emits both keys in a
 * fixed order, playlists then pagination.
 */
package com.pelrarix.bwandroidvideo.data.dto.playlistsquare

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PlaylistCollectListDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PlaylistCollectListDto>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("playlists", "pagination")

    /**
     * The third argument is the property name that Moshi uses in its message if no adapter can be
     * found for the list type.
     */
    private val listOfCollectedPlaylistItemDtoAdapter: JsonAdapter<List<CollectedPlaylistItemDto>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CollectedPlaylistItemDto::class.java),
            emptySet(), "playlists")

    private val nullablePlaylistPaginationDtoAdapter: JsonAdapter<PlaylistPaginationDto?> =
        moshi.adapter(PlaylistPaginationDto::class.java, emptySet(), "pagination")

    @Volatile
    private var constructorRef: Constructor<PlaylistCollectListDto>? = null

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("PlaylistCollectListDto").append(')')
    }

    override fun fromJson(reader: JsonReader): PlaylistCollectListDto {
        var playlists: List<CollectedPlaylistItemDto>? = null
        var pagination: PlaylistPaginationDto? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null here is an error because the property is non-null. Pagination
                    // accepts null, and an explicit null still clears its bit, so the default is
                    // not applied.
                    playlists = listOfCollectedPlaylistItemDtoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("playlists", "playlists", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    pagination = nullablePlaylistPaginationDtoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means bits 0 and 1 were both cleared, so both values came from the JSON and
        // playlists is known to be non-null.
        if (mask0 == 0xfffffffc.toInt()) return PlaylistCollectListDto(playlists!!, pagination)
        val localConstructor = constructorRef ?: PlaylistCollectListDto::class.java.getDeclaredConstructor(
            List::class.java,
            PlaylistPaginationDto::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }
        // The extra arguments are the mask, which tells the constructor which parameters to
        // replace with defaults, and null for the marker parameter that sets its signature apart
        // from the primary one.
        return localConstructor.newInstance(playlists, pagination, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: PlaylistCollectListDto?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("playlists")
        listOfCollectedPlaylistItemDtoAdapter.toJson(writer, value.playlists)
        writer.name("pagination")
        nullablePlaylistPaginationDtoAdapter.toJson(writer, value.pagination)
        writer.endObject()
    }
}
