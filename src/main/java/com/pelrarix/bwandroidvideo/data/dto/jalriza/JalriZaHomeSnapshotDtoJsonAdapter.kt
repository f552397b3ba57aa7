/*
 * Converts a JalriZaHomeSnapshotDto to and from a JSON object with keys hero, themes, filters,
 * videos and pagination, passing each value to a Moshi adapter fetched once at construction.
 * fromJson records in a bitmask which keys appeared. When all five are present it calls the
 * constructor directly; otherwise it calls the Kotlin default-arguments constructor through
 * reflection, so absent keys take the data class defaults. That constructor is cached in a
 * volatile field, and toJson writes the five keys back in the same order.
 */
package com.pelrarix.bwandroidvideo.data.dto.jalriza

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Reads and writes JalriZaHomeSnapshotDto as a JSON object. Unknown keys are skipped.
 */
class JalriZaHomeSnapshotDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<JalriZaHomeSnapshotDto>() {
    /**
     * Each name's index here equals its when branch and mask bit in fromJson, so reordering the
     * names requires the same change there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("hero", "themes", "filters",
            "videos", "pagination")

    private val nullableJalriZaHeroDtoAdapter: JsonAdapter<JalriZaHeroDto?> =
            moshi.adapter(JalriZaHeroDto::class.java, emptySet(), "hero")

    /**
     * themes and videos use non-null list adapters: a JSON null for either makes fromJson throw,
     * and only a missing key yields the empty-list default.
     */
    private val listOfJalriZaThemeDtoAdapter: JsonAdapter<List<JalriZaThemeDto>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            JalriZaThemeDto::class.java), emptySet(), "themes")

    private val nullableJalriZaFiltersDtoAdapter: JsonAdapter<JalriZaFiltersDto?> =
            moshi.adapter(JalriZaFiltersDto::class.java, emptySet(), "filters")

    private val listOfJalriZaVideoDtoAdapter: JsonAdapter<List<JalriZaVideoDto>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            JalriZaVideoDto::class.java), emptySet(), "videos")

    private val nullableJalriZaPaginationDtoAdapter: JsonAdapter<JalriZaPaginationDto?> =
            moshi.adapter(JalriZaPaginationDto::class.java, emptySet(), "pagination")

    @Volatile
    private var constructorRef: Constructor<JalriZaHomeSnapshotDto>? = null


    override fun toString(): String {
        val sb = StringBuilder(45)
        sb.append("GeneratedJsonAdapter(").append("JalriZaHomeSnapshotDto").append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): JalriZaHomeSnapshotDto? {
        reader.beginObject()
        var hero: JalriZaHeroDto? = null
        var themes: List<JalriZaThemeDto>? = null
        var filters: JalriZaFiltersDto? = null
        var videos: List<JalriZaVideoDto>? = null
        var pagination: JalriZaPaginationDto? = null
        // All bits start set; bits 0 to 4 are cleared as hero, themes, filters, videos and
        // pagination are read.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    hero = nullableJalriZaHeroDtoAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    themes = listOfJalriZaThemeDtoAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("themes", "themes", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    // An explicit null for filters still clears its bit, so filters stays null and
                    // isComplete reports false.
                    filters = nullableJalriZaFiltersDtoAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    videos = listOfJalriZaVideoDtoAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("videos", "videos", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    pagination = nullableJalriZaPaginationDtoAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 has only its low five bits cleared, so this branch runs only when every key
        // was present; the !! on themes and videos holds because a null for either already threw.
        if (mask0 == 0xffffffe0.toInt()) {
            return JalriZaHomeSnapshotDto(
                hero = hero,
                themes = themes!!,
                filters = filters,
                videos = videos!!,
                pagination = pagination
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<JalriZaHomeSnapshotDto> = this.constructorRef ?:
                    JalriZaHomeSnapshotDto::class.java.getDeclaredConstructor(JalriZaHeroDto::class.java,
                    List::class.java, JalriZaFiltersDto::class.java, List::class.java,
                    JalriZaPaginationDto::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Worked example: {"themes":[...]} leaves mask 0xfffffffd, so the bits for hero,
            // filters, videos and pagination stay set and the synthetic constructor substitutes
            // null, null, emptyList() and null for them, ignoring the locals passed here; the
            // trailing null fills the marker parameter.
            return localConstructor.newInstance(
                hero,
                themes,
                filters,
                videos,
                pagination,
                mask0,
                null
            )
        }
    }

    /**
     * A null DTO is rejected; a non-null one always emits all five names, with null values handed
     * to the nullable adapters.
     */
    override fun toJson(writer: JsonWriter, value_: JalriZaHomeSnapshotDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("hero")
        nullableJalriZaHeroDtoAdapter.toJson(writer, value_.hero)
        writer.name("themes")
        listOfJalriZaThemeDtoAdapter.toJson(writer, value_.themes)
        writer.name("filters")
        nullableJalriZaFiltersDtoAdapter.toJson(writer, value_.filters)
        writer.name("videos")
        listOfJalriZaVideoDtoAdapter.toJson(writer, value_.videos)
        writer.name("pagination")
        nullableJalriZaPaginationDtoAdapter.toJson(writer, value_.pagination)
        writer.endObject()
    }
}
