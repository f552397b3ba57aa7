/*
 * Converts AppTabUiConfigDto to and from a JSON object with a single "drawer" key and hands the
 * nested value to the adapter Moshi supplies for AppTabDrawerDto. fromJson skips unknown keys and
 * uses mask to record whether "drawer" appeared. If it did, the primary constructor is used; if
 * not, the reflective defaults constructor is used, looked up once and cached in constructorRef.
 * toJson always writes the drawer key.
 */
package com.pelrarix.bwandroidvideo.data.dto.caltelix

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AppTabUiConfigDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AppTabUiConfigDto>() {

    private val options: JsonReader.Options = JsonReader.Options.of("drawer")

    private val nullableAppTabDrawerDtoAdapter: JsonAdapter<AppTabDrawerDto?> = moshi.adapter(
        AppTabDrawerDto::class.java,
        emptySet(),
        "drawer"
    )

    override fun fromJson(reader: JsonReader): AppTabUiConfigDto {
        reader.beginObject()
        var drawer: AppTabDrawerDto? = null
        // -2 once "drawer" was read; otherwise the default is used
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null still counts as present, so it is assigned directly
                    // and the default is not applied.
                    drawer = nullableAppTabDrawerDtoAdapter.fromJson(reader)
                    mask = -2
                }
            }
        }

        reader.endObject()

        if (mask == -2) {
            return AppTabUiConfigDto(
                drawer = drawer
            )
        }

        val constructor: Constructor<AppTabUiConfigDto> = this.constructorRef
            ?: AppTabUiConfigDto::class.java.getDeclaredConstructor(
                AppTabDrawerDto::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

        // When the key was missing, mask stays -1, so bit 0 is set and the synthetic constructor
        // substitutes drawer's declared default for the null passed here.
        return constructor.newInstance(
            /* drawer = */ drawer,
            /* mask = */ mask,
            /* dummy = */ null
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: AppTabUiConfigDto?
    ) {
        // A null object is rejected, not written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("drawer")
        nullableAppTabDrawerDtoAdapter.toJson(writer, value_.drawer)
        writer.endObject()
    }

    override fun toString(): String {
        // 39 is the exact length of "GeneratedJsonAdapter(AppTabUiConfigDto)" (20 + 1 + 17 + 1).
        return buildString(39) {
            append("GeneratedJsonAdapter")
                .append("(")
                .append("AppTabUiConfigDto")
                .append(')')
        }
    }

    @Volatile
    private var constructorRef: Constructor<AppTabUiConfigDto>? = null
}
