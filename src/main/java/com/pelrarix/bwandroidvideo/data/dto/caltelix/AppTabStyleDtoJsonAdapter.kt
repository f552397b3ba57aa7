/*
 * Converts AppTabStyleDto to and from a JSON object of eleven nullable string fields with
 * snake_case keys, all read and written through one shared String adapter. fromJson accepts keys
 * in any order, skips unknown ones and clears a bit in mask for each known key it reads. If all
 * eleven keys were read, it calls the primary constructor; otherwise it calls the reflective
 * defaults constructor, which is looked up once and cached in constructorRef. toJson writes every
 * key in the same order as options.
 */
package com.pelrarix.bwandroidvideo.data.dto.caltelix

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AppTabStyleDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AppTabStyleDto>() {

    /**
     * The position of each name here is both the case number that selectName returns in fromJson
     * and the bit that case clears (position i clears 2^i), so reordering this list changes both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "bar_style",
        "icon_tint_normal",
        "icon_tint_selected",
        "title_color_normal",
        "title_color_selected",
        "capsule_bg_color",
        "icon_tint_normal_dark",
        "icon_tint_selected_dark",
        "title_color_normal_dark",
        "title_color_selected_dark",
        "capsule_bg_color_dark"
    )

    /**
     * All eleven properties are String?, so this one adapter handles every field in both
     * directions.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "barStyle"
    )

    override fun fromJson(reader: JsonReader): AppTabStyleDto {
        reader.beginObject()
        var barStyle: String? = null
        var iconTintNormal: String? = null
        var iconTintSelected: String? = null
        var titleColorNormal: String? = null
        var titleColorSelected: String? = null
        var capsuleBgColor: String? = null
        var iconTintNormalDark: String? = null
        var iconTintSelectedDark: String? = null
        var titleColorNormalDark: String? = null
        var titleColorSelectedDark: String? = null
        var capsuleBgColorDark: String? = null
        // Each cleared bit marks a field that was present in the JSON
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // For an unknown key, both the name and its value must be consumed so the next
                    // hasNext/selectName starts at the following key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    barStyle = nullableStringAdapter.fromJson(reader)
                    // Example: JSON holding only bar_style and capsule_bg_color ends with mask =
                    // -1 & ~1 & ~32 = -34.
                    mask = mask and 1.inv()
                }

                1 -> {
                    iconTintNormal = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    iconTintSelected = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    titleColorNormal = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }

                4 -> {
                    titleColorSelected = nullableStringAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }

                5 -> {
                    capsuleBgColor = nullableStringAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }

                6 -> {
                    iconTintNormalDark = nullableStringAdapter.fromJson(reader)
                    mask = mask and 64.inv()
                }

                7 -> {
                    iconTintSelectedDark = nullableStringAdapter.fromJson(reader)
                    mask = mask and 128.inv()
                }

                8 -> {
                    titleColorNormalDark = nullableStringAdapter.fromJson(reader)
                    mask = mask and 256.inv()
                }

                9 -> {
                    titleColorSelectedDark = nullableStringAdapter.fromJson(reader)
                    mask = mask and 512.inv()
                }

                10 -> {
                    capsuleBgColorDark = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1024.inv()
                }
            }
        }

        reader.endObject()

        // -2048 is -1 with its low eleven bits cleared, so this branch runs only when every key
        // was read, even when some values were explicit JSON null; the example mask -34 falls
        // through to the defaults constructor.
        if (mask == -2048) {
            return AppTabStyleDto(
                barStyle = barStyle,
                iconTintNormal = iconTintNormal,
                iconTintSelected = iconTintSelected,
                titleColorNormal = titleColorNormal,
                titleColorSelected = titleColorSelected,
                capsuleBgColor = capsuleBgColor,
                iconTintNormalDark = iconTintNormalDark,
                iconTintSelectedDark = iconTintSelectedDark,
                titleColorNormalDark = titleColorNormalDark,
                titleColorSelectedDark = titleColorSelectedDark,
                capsuleBgColorDark = capsuleBgColorDark
            )
        }

        // Missing fields: use the synthetic defaults constructor
        val constructor: Constructor<AppTabStyleDto> = this.constructorRef
            ?: AppTabStyleDto::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

        // In the synthetic constructor a set bit means "use the declared default", so each field
        // that was missing gets its default and the null passed for it is ignored; the final null
        // fills the marker parameter.
        return constructor.newInstance(
            barStyle,
            iconTintNormal,
            iconTintSelected,
            titleColorNormal,
            titleColorSelected,
            capsuleBgColor,
            iconTintNormalDark,
            iconTintSelectedDark,
            titleColorNormalDark,
            titleColorSelectedDark,
            capsuleBgColorDark,
            mask,
            null
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: AppTabStyleDto?
    ) {
        // This adapter does not turn a null object into JSON null; callers that need that must use
        // the nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All eleven keys are written whatever their values, so toJson output always carries the
        // full key set.
        writer.beginObject()
        writer.name("bar_style")
        nullableStringAdapter.toJson(writer, value_.barStyle)
        writer.name("icon_tint_normal")
        nullableStringAdapter.toJson(writer, value_.iconTintNormal)
        writer.name("icon_tint_selected")
        nullableStringAdapter.toJson(writer, value_.iconTintSelected)
        writer.name("title_color_normal")
        nullableStringAdapter.toJson(writer, value_.titleColorNormal)
        writer.name("title_color_selected")
        nullableStringAdapter.toJson(writer, value_.titleColorSelected)
        writer.name("capsule_bg_color")
        nullableStringAdapter.toJson(writer, value_.capsuleBgColor)
        writer.name("icon_tint_normal_dark")
        nullableStringAdapter.toJson(writer, value_.iconTintNormalDark)
        writer.name("icon_tint_selected_dark")
        nullableStringAdapter.toJson(writer, value_.iconTintSelectedDark)
        writer.name("title_color_normal_dark")
        nullableStringAdapter.toJson(writer, value_.titleColorNormalDark)
        writer.name("title_color_selected_dark")
        nullableStringAdapter.toJson(writer, value_.titleColorSelectedDark)
        writer.name("capsule_bg_color_dark")
        nullableStringAdapter.toJson(writer, value_.capsuleBgColorDark)
        writer.endObject()
    }

    /**
     * 36 is the exact length of "GeneratedJsonAdapter(AppTabStyleDto)" (20 + 1 + 14 + 1).
     */
    override fun toString(): String =
        buildString(36) {
            append("GeneratedJsonAdapter")
                .append("(")
                .append("AppTabStyleDto")
                .append(')')
        }

    @Volatile
    private var constructorRef: Constructor<AppTabStyleDto>? = null
}
