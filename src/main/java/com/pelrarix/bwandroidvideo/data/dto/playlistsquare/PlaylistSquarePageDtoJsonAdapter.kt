/*
 * Converts the playlist square page between JSON and PlaylistSquarePageDto with Moshi, handing
 * each field to a child adapter obtained once in the constructor. fromJson walks the object's keys
 * through a fixed options table and keeps each recognized value in a local. For each value read,
 * it clears that field's bit in an int mask, and it skips unknown keys. When all eight fields
 * arrived it calls the primary constructor; otherwise it calls the Kotlin default-arguments
 * constructor by reflection, cached in constructorRef, so absent fields take the data class
 * defaults.
 */
package com.pelrarix.bwandroidvideo.data.dto.playlistsquare

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PlaylistSquarePageDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PlaylistSquarePageDto>() {
    /**
     * selectName returns indices in this order, so the when branches in fromJson must stay aligned
     * with it; reordering one without the other stores values in the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "banners",
            "themes",
            "default_theme_id",
            "theme_cards",
            "categories",
            "default_category_id",
            "category_playlists",
            "category_pagination",
        )

    private val listOfPlaylistBannerDtoAdapter: JsonAdapter<List<PlaylistBannerDto>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, PlaylistBannerDto::class.java),
            emptySet(),
            "banners",
        )

    /**
     * Shared by themes and categories, since both are lists of PlaylistTagDto.
     */
    private val listOfPlaylistTagDtoAdapter: JsonAdapter<List<PlaylistTagDto>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, PlaylistTagDto::class.java),
            emptySet(),
            "themes",
        )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "defaultThemeId")

    private val listOfPlaylistThemeCardDtoAdapter: JsonAdapter<List<PlaylistThemeCardDto>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, PlaylistThemeCardDto::class.java),
            emptySet(),
            "themeCards",
        )

    private val listOfPlaylistItemDtoAdapter: JsonAdapter<List<PlaylistItemDto>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, PlaylistItemDto::class.java),
            emptySet(),
            "categoryPlaylists",
        )

    /**
     * This is the only child adapter typed nullable, so a JSON null is accepted for pagination
     * instead of being rejected.
     */
    private val nullablePlaylistPaginationDtoAdapter: JsonAdapter<PlaylistPaginationDto?> =
        moshi.adapter(PlaylistPaginationDto::class.java, emptySet(), "categoryPagination")

    @Volatile
    private var constructorRef: Constructor<PlaylistSquarePageDto>? = null

    override fun fromJson(reader: JsonReader): PlaylistSquarePageDto {
        var banners: List<PlaylistBannerDto>? = null
        var themes: List<PlaylistTagDto>? = null
        // The int locals start at 0 rather than null because the reflective call passes them to
        // primitive int parameters, where a null cannot be unboxed; the set mask bit makes the
        // constructor ignore this placeholder.
        var defaultThemeId: Int? = 0
        var themeCards: List<PlaylistThemeCardDto>? = null
        var categories: List<PlaylistTagDto>? = null
        var defaultCategoryId: Int? = 0
        var categoryPlaylists: List<PlaylistItemDto>? = null
        var categoryPagination: PlaylistPaginationDto? = null
        // One bit per parameter; a cleared bit means the value was read from JSON
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName yields a key's index in options, or -1 without consuming the name, which
            // is why skipName runs before skipValue.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    banners = listOfPlaylistBannerDtoAdapter.fromJson(reader)
                    // An explicit JSON null for a non-null list throws a JsonDataException naming
                    // the property and the JSON key, whereas a missing key is no error and keeps
                    // the default.
                    if (banners == null) throw Util.unexpectedNull("banners", "banners", reader)
                    // Clears the lowest bit for banners; later branches clear the bits worth 2, 4
                    // and so on up to 128.
                    mask = mask and 1.inv()
                }
                1 -> {
                    themes = listOfPlaylistTagDtoAdapter.fromJson(reader)
                    if (themes == null) throw Util.unexpectedNull("themes", "themes", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    defaultThemeId =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "defaultThemeId",
                                "default_theme_id",
                                reader,
                            )
                    mask = mask and 4.inv()
                }
                3 -> {
                    themeCards = listOfPlaylistThemeCardDtoAdapter.fromJson(reader)
                    if (themeCards == null) {
                        throw Util.unexpectedNull("themeCards", "theme_cards", reader)
                    }
                    mask = mask and 8.inv()
                }
                4 -> {
                    categories = listOfPlaylistTagDtoAdapter.fromJson(reader)
                    if (categories == null) {
                        throw Util.unexpectedNull("categories", "categories", reader)
                    }
                    mask = mask and 16.inv()
                }
                5 -> {
                    defaultCategoryId =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "defaultCategoryId",
                                "default_category_id",
                                reader,
                            )
                    mask = mask and 32.inv()
                }
                6 -> {
                    categoryPlaylists = listOfPlaylistItemDtoAdapter.fromJson(reader)
                    if (categoryPlaylists == null) {
                        throw Util.unexpectedNull(
                            "categoryPlaylists",
                            "category_playlists",
                            reader,
                        )
                    }
                    mask = mask and 64.inv()
                }
                7 -> {
                    // No null check: an explicit null still clears the bit, giving the same null
                    // the default would.
                    categoryPagination = nullablePlaylistPaginationDtoAdapter.fromJson(reader)
                    mask = mask and 128.inv()
                }
            }
        }
        // Each field read clears one of the low eight bits, so mask equals 0xffffff00 only when
        // all eight keys appeared; a repeated key clears the same bit again and its last value
        // wins.
        reader.endObject()
        // All eight values present: call the primary constructor directly
        return if (mask == 0xffffff00.toInt()) {
            // The casts only drop the nullable local types, since each list and int was checked
            // non-null in its branch.
            @Suppress("UNCHECKED_CAST")
            PlaylistSquarePageDto(
                banners = banners as List<PlaylistBannerDto>,
                themes = themes as List<PlaylistTagDto>,
                defaultThemeId = defaultThemeId as Int,
                themeCards = themeCards as List<PlaylistThemeCardDto>,
                categories = categories as List<PlaylistTagDto>,
                defaultCategoryId = defaultCategoryId as Int,
                categoryPlaylists = categoryPlaylists as List<PlaylistItemDto>,
                categoryPagination = categoryPagination,
            )
        } else {
            // Otherwise use the synthetic defaults constructor with the mask
            val localConstructor =
                constructorRef ?: PlaylistSquarePageDto::class.java.getDeclaredConstructor(
                    List::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    List::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    List::class.java,
                    PlaylistPaginationDto::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }
            // The defaults constructor uses a parameter's default wherever its mask bit is set.
            // For example, with only banners and themes present the mask is -4, so the other six
            // fields become empty lists, 0 and null. The trailing null fills the marker parameter.
            localConstructor.newInstance(
                banners,
                themes,
                defaultThemeId,
                themeCards,
                categories,
                defaultCategoryId,
                categoryPlaylists,
                categoryPagination,
                mask,
                null,
            )
        }
    }

    /**
     * Writes every key in options order through the same child adapters used for reading; for a
     * null pagination, whether the key appears depends on the writer's serializeNulls setting.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: PlaylistSquarePageDto?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("banners")
        listOfPlaylistBannerDtoAdapter.toJson(writer, value_.banners)
        writer.name("themes")
        listOfPlaylistTagDtoAdapter.toJson(writer, value_.themes)
        writer.name("default_theme_id")
        intAdapter.toJson(writer, value_.defaultThemeId)
        writer.name("theme_cards")
        listOfPlaylistThemeCardDtoAdapter.toJson(writer, value_.themeCards)
        writer.name("categories")
        listOfPlaylistTagDtoAdapter.toJson(writer, value_.categories)
        writer.name("default_category_id")
        intAdapter.toJson(writer, value_.defaultCategoryId)
        writer.name("category_playlists")
        listOfPlaylistItemDtoAdapter.toJson(writer, value_.categoryPlaylists)
        writer.name("category_pagination")
        nullablePlaylistPaginationDtoAdapter.toJson(writer, value_.categoryPagination)
        writer.endObject()
    }

    /**
     * The builder capacity of 43 equals the length of the returned text.
     */
    override fun toString(): String = buildString(43) { append("GeneratedJsonAdapter(PlaylistSquarePageDto)") }
}
