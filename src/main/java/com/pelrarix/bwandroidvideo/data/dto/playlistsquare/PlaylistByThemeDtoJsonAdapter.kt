/*
 * Reads and writes PlaylistByThemeDto as a JSON object keyed theme_cards and pagination, mapping
 * theme_cards to the themeCards property. Each value goes through its own adapter from the Moshi
 * instance. Absent keys fall back to the data class defaults, an empty list and null, through the
 * constructor that takes the mask. When both keys arrive, the plain constructor is used instead.
 */
package com.pelrarix.bwandroidvideo.data.dto.playlistsquare

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PlaylistByThemeDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PlaylistByThemeDto>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("theme_cards", "pagination")

    private val listOfPlaylistThemeCardDtoAdapter: JsonAdapter<List<PlaylistThemeCardDto>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PlaylistThemeCardDto::class.java),
            emptySet(), "themeCards")

    private val nullablePlaylistPaginationDtoAdapter: JsonAdapter<PlaylistPaginationDto?> =
        moshi.adapter(PlaylistPaginationDto::class.java, emptySet(), "pagination")

    @Volatile
    private var constructorRef: Constructor<PlaylistByThemeDto>? = null

    /**
     * Capacity 40 equals the text's length: 21 for the prefix, 18 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("PlaylistByThemeDto").append(')')
    }

    override fun fromJson(reader: JsonReader): PlaylistByThemeDto {
        var themeCards: List<PlaylistThemeCardDto>? = null
        var pagination: PlaylistPaginationDto? = null
        // Example: a body holding only theme_cards leaves the mask at 0xfffffffe. That differs
        // from 0xfffffffc, so the reflective path runs with bit 1 set and pagination takes its
        // default null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped together with their values. A repeated known
            // key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    themeCards = listOfPlaylistThemeCardDtoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("themeCards", "theme_cards", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    pagination = nullablePlaylistPaginationDtoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        if (mask0 == 0xfffffffc.toInt()) return PlaylistByThemeDto(themeCards!!, pagination)
        // Looked up once and stored in the volatile field. Two first calls at the same time may
        // each do the lookup, and either result is stored and used.
        val localConstructor = constructorRef ?: PlaylistByThemeDto::class.java.getDeclaredConstructor(
            List::class.java,
            PlaylistPaginationDto::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }
        return localConstructor.newInstance(themeCards, pagination, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: PlaylistByThemeDto?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("theme_cards")
        listOfPlaylistThemeCardDtoAdapter.toJson(writer, value.themeCards)
        writer.name("pagination")
        nullablePlaylistPaginationDtoAdapter.toJson(writer, value.pagination)
        writer.endObject()
    }
}
