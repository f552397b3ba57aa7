/*
 * Maps a JSON object holding a sources array to ThirdDanmakuSourcesDto, passing the array to a
 * list adapter built for ThirdDanmakuSourceDto elements. fromJson clears a single mask bit when
 * sources is read. When sources is absent it falls back to a cached reflective constructor. toJson
 * always writes the sources key.
 */
package com.pelrarix.bwandroidvideo.data.dto.danmaku

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("UNCHECKED_CAST")
class ThirdDanmakuSourcesDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ThirdDanmakuSourcesDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("sources")
    /**
     * Built from the parameterized type List<ThirdDanmakuSourceDto>, so each element goes through
     * the adapter Moshi resolves for that element type.
     */
    private val listOfThirdDanmakuSourceDtoAdapter:
        JsonAdapter<List<ThirdDanmakuSourceDto>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ThirdDanmakuSourceDto::class.java),
            emptySet(),
            "sources",
        )

    @Volatile
    private var constructorRef: Constructor<ThirdDanmakuSourcesDto>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ThirdDanmakuSourcesDto)"

    override fun fromJson(reader: JsonReader): ThirdDanmakuSourcesDto {
        var sources: List<ThirdDanmakuSourceDto>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A null sources value throws instead of becoming an empty list.
                    sources =
                        listOfThirdDanmakuSourceDtoAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("sources", "sources", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // Only bit 0 cleared means sources was read; an input like {} leaves mask0 at -1, so the
        // else branch runs and the constructor supplies the empty-list default.
        if (mask0 == 0xfffffffe.toInt()) {
            return ThirdDanmakuSourcesDto(
                sources as List<ThirdDanmakuSourceDto>,
            )
        } else {
            // Looked up by List, the int mask and the marker type, then cached for later calls.
            val localConstructor =
                (
                    constructorRef
                        ?: ThirdDanmakuSourcesDto::class.java.getDeclaredConstructor(
                            List::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER,
                        ).also { constructorRef = it }
                )
            return localConstructor.newInstance(
                sources,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ThirdDanmakuSourcesDto?,
    ) {
        // Refuses null; wrap in nullSafe() to write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sources")
        listOfThirdDanmakuSourceDtoAdapter.toJson(writer, value_.sources)
        writer.endObject()
    }
}
