/*
 * Converts ThemeDto to and from a JSON object with six snake_case keys. When reading, each key is
 * matched against a fixed option list, its value is kept in a local, and that key's bit is cleared
 * in an integer mask. When the object ends, a mask showing every key was seen leads to the plain
 * constructor. Otherwise the mask goes to Kotlin's synthetic defaults constructor, which is found
 * by reflection once and cached. Writing emits all six keys in a fixed order.
 */
package com.pelrarix.bwandroidvideo.data.dto.videodetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ThemeDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ThemeDto>() {
    /**
     * The order here fixes the indices that selectName returns, so it must stay in step with the
     * when branches and with mask bits 0 to 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("primary_color",
        "secondary_color", "background_color", "title_image_url", "header_decoration_image_url",
        "background_image_url")

    /**
     * Both colour fields share this adapter. A null it returns is turned into an error in
     * fromJson, so a JSON null for either colour fails the read.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "primaryColor")

    /**
     * The four optional fields use this adapter, so an explicit JSON null is kept as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "backgroundColor")

    /**
     * Two threads may look up the constructor at the same time. Each gets an equivalent
     * constructor, and the later write replaces the earlier one.
     */
    @Volatile
    private var constructorRef: Constructor<ThemeDto>? = null

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("ThemeDto").append(')')
    }

    override fun fromJson(reader: JsonReader): ThemeDto {
        var primaryColor: String? = null
        var secondaryColor: String? = null
        var backgroundColor: String? = null
        var titleImageUrl: String? = null
        var headerDecorationImageUrl: String? = null
        var backgroundImageUrl: String? = null
        // All 32 bits start set. Bit n is cleared once the key at options index n is read, so a
        // bit still set means that field takes its default.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Index -1 means the key is not in options, and it is skipped together with its value.
            // A repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    primaryColor = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("primaryColor", "primary_color", reader)

                    // $mask and 0xfffffffe
                    mask = mask and 1.inv()
                }

                1 -> {
                    secondaryColor = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("secondaryColor", "secondary_color", reader)

                    // $mask and 0xfffffffd
                    mask = mask and 2.inv()
                }

                2 -> {
                    backgroundColor = nullableStringAdapter.fromJson(reader)

                    // $mask and 0xfffffffb
                    mask = mask and 4.inv()
                }

                3 -> {
                    titleImageUrl = nullableStringAdapter.fromJson(reader)

                    // $mask and 0xfffffff7
                    mask = mask and 8.inv()
                }

                4 -> {
                    headerDecorationImageUrl = nullableStringAdapter.fromJson(reader)

                    // $mask and 0xffffffef
                    mask = mask and 16.inv()
                }

                5 -> {
                    backgroundImageUrl = nullableStringAdapter.fromJson(reader)

                    // $mask and 0xffffffdf
                    mask = mask and 32.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reading all six keys clears the low six bits and leaves 0xffffffc0. This path therefore
        // means every key was present, so the casts below cannot meet a null.
        if (mask == 0xffffffc0.toInt()) {
            return ThemeDto(
                primaryColor = primaryColor as String,
                secondaryColor = secondaryColor as String,
                backgroundColor = backgroundColor,
                titleImageUrl = titleImageUrl,
                headerDecorationImageUrl = headerDecorationImageUrl,
                backgroundImageUrl = backgroundImageUrl
            )
        }
        // Some fields were absent: use the synthetic defaults constructor, looked up once
        val localConstructorRef: Constructor<ThemeDto> =
            this.constructorRef ?: ThemeDto::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Example: if only primary_color and background_color are read, the mask is 0xfffffffa.
        // Bits 1, 3, 4 and 5 stay set, so secondaryColor becomes an empty string and the three
        // URLs become null.
        return localConstructorRef.newInstance(
            primaryColor,
            secondaryColor,
            backgroundColor,
            titleImageUrl,
            headerDecorationImageUrl,
            backgroundImageUrl,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: ThemeDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each key name is written before its value, including fields that are null.
        writer.beginObject()
        writer.name("primary_color")
        stringAdapter.toJson(writer, value_.primaryColor)
        writer.name("secondary_color")
        stringAdapter.toJson(writer, value_.secondaryColor)
        writer.name("background_color")
        nullableStringAdapter.toJson(writer, value_.backgroundColor)
        writer.name("title_image_url")
        nullableStringAdapter.toJson(writer, value_.titleImageUrl)
        writer.name("header_decoration_image_url")
        nullableStringAdapter.toJson(writer, value_.headerDecorationImageUrl)
        writer.name("background_image_url")
        nullableStringAdapter.toJson(writer, value_.backgroundImageUrl)
        writer.endObject()
    }
}
