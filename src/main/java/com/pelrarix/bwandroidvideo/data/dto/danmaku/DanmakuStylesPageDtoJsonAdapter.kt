/*
 * Reads and writes DanmakuStylesPageDto as a JSON object holding global_styles and vod_styles
 * arrays. One shared list adapter parses both arrays and relies on Moshi to resolve the
 * DanmakuStyleDto adapter for each element. fromJson records which keys appeared in a two-bit
 * mask. With both keys present it calls the primary constructor; otherwise it calls the cached
 * default-argument constructor, so a missing list becomes emptyList().
 */
package com.pelrarix.bwandroidvideo.data.dto.danmaku

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DanmakuStylesPageDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DanmakuStylesPageDto>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "global_styles",
            "vod_styles",
        )

    /**
     * Built from a List<DanmakuStyleDto> parameterized type and used for both keys; the trailing
     * name refers only to the first of them.
     */
    private val listOfDanmakuStyleDtoAdapter: JsonAdapter<List<DanmakuStyleDto>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                DanmakuStyleDto::class.java,
            ),
            emptySet(),
            "globalStyles",
        )

    @Volatile
    private var constructorRef: Constructor<DanmakuStylesPageDto>? = null

    override fun toString(): String = buildString(42) { append("GeneratedJsonAdapter(DanmakuStylesPageDto)") }

    override fun fromJson(reader: JsonReader): DanmakuStylesPageDto {
        reader.beginObject()
        // Bit 0 tracks global_styles and bit 1 tracks vod_styles; a set bit means the key is
        // absent.
        var mask = -1
        
        var globalStyles: List<DanmakuStyleDto>? = null
        var vodStyles: List<DanmakuStyleDto>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit null array throws rather than becoming an empty list; only an
                    // absent key falls back to the default.
                    globalStyles = listOfDanmakuStyleDtoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("globalStyles", "global_styles", reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    vodStyles = listOfDanmakuStyleDtoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("vodStyles", "vod_styles", reader)
                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFFC means both low bits are cleared. For example, JSON containing only
        // global_styles leaves the mask at 0xFFFFFFFE, so the default constructor runs with bit 1
        // set and vodStyles becomes emptyList().
        if (mask == 0xFFFFFFFC.toInt()) {
            return DanmakuStylesPageDto(
                globalStyles = globalStyles as List<DanmakuStyleDto>,
                vodStyles = vodStyles as List<DanmakuStyleDto>,
            )
        }
        // The constructor is looked up once and cached; its parameters are the two lists, the int
        // mask and the marker, and they must follow DanmakuStylesPageDto's declaration.
        val localConstructor: Constructor<DanmakuStylesPageDto> =
            this.constructorRef ?:
                DanmakuStylesPageDto::class.java.getDeclaredConstructor(
                    List::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
        return localConstructor.newInstance(
            globalStyles,
            vodStyles,
            mask,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: DanmakuStylesPageDto?,
    ) {
        // Throws for a null page; callers that need null output must wrap the adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Both lists are always written, as arrays even when empty, so a round trip keeps both
        // keys.
        writer.name("global_styles")
        listOfDanmakuStyleDtoAdapter.toJson(writer, value_.globalStyles)
        writer.name("vod_styles")
        listOfDanmakuStyleDtoAdapter.toJson(writer, value_.vodStyles)
        writer.endObject()
    }
}
