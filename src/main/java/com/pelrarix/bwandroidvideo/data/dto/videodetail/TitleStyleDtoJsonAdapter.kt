/*
 * Converts TitleStyleDto to and from JSON, passing each nested object to the adapters Moshi
 * supplies for ThemeDto and PlayerSkinDto. When reading, it records which keys were seen in a
 * two-bit mask. It then chooses between the plain constructor and the cached synthetic defaults
 * constructor, as the theme adapter does.
 */
package com.pelrarix.bwandroidvideo.data.dto.videodetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TitleStyleDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TitleStyleDto>() {
    /**
     * Index 0 is theme and index 1 is player_skin, matching mask bits 0 and 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("theme", "player_skin")

    private val nullableThemeDtoAdapter: JsonAdapter<ThemeDto?> = moshi.adapter(ThemeDto::class.java,
        emptySet(), "theme")

    private val nullablePlayerSkinDtoAdapter: JsonAdapter<PlayerSkinDto?> =
        moshi.adapter(PlayerSkinDto::class.java, emptySet(), "playerSkin")

    @Volatile
    private var constructorRef: Constructor<TitleStyleDto>? = null

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("TitleStyleDto").append(')')
    }

    override fun fromJson(reader: JsonReader): TitleStyleDto {
        var theme: ThemeDto? = null
        var playerSkin: PlayerSkinDto? = null
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for either key is accepted and stored as null, and it still
                    // clears that key's bit.
                    theme = nullableThemeDtoAdapter.fromJson(reader)

                    // $mask and 0xfffffffe
                    mask = mask and 1.inv()
                }

                1 -> {
                    playerSkin = nullablePlayerSkinDtoAdapter.fromJson(reader)

                    // $mask and 0xfffffffd
                    mask = mask and 2.inv()
                }

                -1 -> {
                    // Keys other than these two are dropped together with their whole value,
                    // including nested objects.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Seeing both keys clears bits 0 and 1, which gives 0xfffffffc.
        if (mask == 0xfffffffc.toInt()) {
            return TitleStyleDto(
                theme = theme,
                playerSkin = playerSkin
            )
        }
        // Some fields were absent: use the synthetic defaults constructor, looked up once
        val localConstructorRef: Constructor<TitleStyleDto> =
            this.constructorRef ?: TitleStyleDto::class.java.getDeclaredConstructor(
                ThemeDto::class.java,
                PlayerSkinDto::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Example: if only theme is present, the mask is 0xfffffffd, and bit 1 makes playerSkin
        // take its default of null. Since both defaults are null, either path builds the same
        // object.
        return localConstructorRef.newInstance(theme, playerSkin, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: TitleStyleDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are always named, even when the nested value is null.
        writer.beginObject()
        writer.name("theme")
        nullableThemeDtoAdapter.toJson(writer, value_.theme)
        writer.name("player_skin")
        nullablePlayerSkinDtoAdapter.toJson(writer, value_.playerSkin)
        writer.endObject()
    }
}
