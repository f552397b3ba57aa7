/*
 * Converts RichTextDto to and from a JSON object with the keys "id", "title" and "html". fromJson
 * reads keys through the shared options table and two delegate adapters, and records in a bit mask
 * which keys appeared. That mask picks between the plain constructor and a reflective one that is
 * cached in constructorRef. toJson writes the three keys back in a fixed order.
 */
package com.pelrarix.bwandroidvideo.data.dto.app

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RichTextDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RichTextDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "title", "html",
    )
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(), "id",
    )
    /**
     * One String adapter serves both title and html.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "title",
    )

    /**
     * Volatile so a constructor cached by one thread is visible to others; a race at worst repeats
     * the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<RichTextDto>? = null

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("RichTextDto").append(')')
    }

    override fun fromJson(reader: JsonReader): RichTextDto {
        var id: Int? = null
        var title: String? = null
        var html: String? = null
        // Starts with every bit set, and each key read clears its bit (id bit 0, title bit 1, html
        // bit 2), even when the JSON value is null.
        var mask: Int = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x00000001.inv()
                }
                1 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000002.inv()
                }
                2 -> {
                    html = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000004.inv()
                }
                -1 -> {
                    // Keys not listed in options are dropped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // If all three keys are present, the low three bits are cleared, giving 0xFFFFFFF8. With
        // only "title" present the mask is 0xFFFFFFFD, so the else branch runs.
        if (mask == 0xFFFFFFF8.toInt()) {
            return RichTextDto(
                id = id,
                title = title,
                html = html,
            )
        } else {
            // The trailing Int and marker parameters match Kotlin's default-arguments constructor,
            // which uses the default for each parameter whose mask bit is still set.
            val localConstructor = constructorRef ?:
                RichTextDto::class.java.getDeclaredConstructor(Int::class.javaObjectType, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    constructorRef = it
                }
            return localConstructor.newInstance(
                id,
                title,
                html,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: RichTextDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("html")
        nullableStringAdapter.toJson(writer, value_.html)
        writer.endObject()
    }
}
