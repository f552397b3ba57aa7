/*
 * Reads and writes PlaylistThemesDto with Moshi in the same pattern as the other adapter. fromJson
 * records in a bit mask which of the two keys appeared. It uses the direct constructor when both
 * are present, or the cached defaults constructor otherwise. toJson always writes both keys.
 */
package com.pelrarix.bwandroidvideo.data.dto.playlistsquare

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class PlaylistThemesDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PlaylistThemesDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("themes", "default_theme_id")

    private val listOfPlaylistTagDtoAdapter: JsonAdapter<List<PlaylistTagDto>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PlaylistTagDto::class.java),
        emptySet(), "themes")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "defaultThemeId")

    @Volatile
    private var constructorRef: Constructor<PlaylistThemesDto>? = null

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("PlaylistThemesDto").append(')')
    }

    override fun fromJson(reader: JsonReader): PlaylistThemesDto {
        var themes: List<PlaylistTagDto>? = null
        // Starts at 0 because the Int parameter of the defaults constructor cannot hold null.
        var defaultThemeId: Int? = 0
        // Bit 0 tracks themes and bit 1 tracks default_theme_id, and each bit is cleared once its
        // key is read.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognised keys are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    themes = listOfPlaylistTagDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("themes",
                            "themes", reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    // A JSON null for default_theme_id throws instead of yielding 0.
                    defaultThemeId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("defaultThemeId",
                            "default_theme_id", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means both low bits are cleared. If only themes is present, the mask stays
        // 0xfffffffe and the defaults constructor fills defaultThemeId with 0.
        return if (mask == 0xfffffffc.toInt()) {
            PlaylistThemesDto(
                themes = themes!!,
                defaultThemeId = defaultThemeId!!,
            )
        } else {
            // The synthetic constructor takes themes, defaultThemeId, the mask and the marker. It
            // is looked up once and then reused from constructorRef.
            val localConstructor = this.constructorRef ?:
                        PlaylistThemesDto::class.java.getDeclaredConstructor(
                            List::class.java,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER)!!.also { this.constructorRef = it }
            localConstructor.newInstance(
                themes,
                defaultThemeId,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PlaylistThemesDto?) {
        // Null input is rejected, so callers must wrap this adapter with nullSafe() to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("themes")
        listOfPlaylistTagDtoAdapter.toJson(writer, value_.themes)
        writer.name("default_theme_id")
        intAdapter.toJson(writer, value_.defaultThemeId)
        writer.endObject()
    }
}
