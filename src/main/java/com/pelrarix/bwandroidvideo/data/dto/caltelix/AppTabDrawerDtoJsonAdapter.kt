/*
 * Reads and writes AppTabDrawerDto as a JSON object whose only known key is "page_id". fromJson
 * records in a one-bit mask whether that key appeared. It uses the plain constructor when it did
 * and a cached reflective constructor when it did not. toJson always writes the key.
 */
package com.pelrarix.bwandroidvideo.data.dto.caltelix

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AppTabDrawerDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AppTabDrawerDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "page_id",
    )
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "pageId",
    )

    @Volatile
    private var constructorRef: Constructor<AppTabDrawerDto>? = null

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("AppTabDrawerDto").append(')')
    }

    override fun fromJson(reader: JsonReader): AppTabDrawerDto {
        var pageId: String? = null
        // Bit 0 is cleared once "page_id" is read, including when its value is null.
        var mask: Int = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    pageId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000001.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // 0xFFFFFFFE means "page_id" was present. An input such as {} leaves the mask at -1 and
        // takes the else branch.
        if (mask == 0xFFFFFFFE.toInt()) {
            return AppTabDrawerDto(
                pageId = pageId,
            )
        } else {
            // Looked up on first need and kept in constructorRef. The Int mask and the marker
            // select Kotlin's default-arguments constructor, so pageId falls back to its declared
            // default.
            val localConstructor = constructorRef ?:
                AppTabDrawerDto::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    constructorRef = it
                }
            return localConstructor.newInstance(
                pageId,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AppTabDrawerDto?) {
        // A null value is rejected here, and the message points callers to nullSafe() instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("page_id")
        nullableStringAdapter.toJson(writer, value_.pageId)
        writer.endObject()
    }
}
