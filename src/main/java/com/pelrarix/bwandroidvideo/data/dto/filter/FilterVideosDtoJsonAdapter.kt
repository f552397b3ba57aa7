/*
 * Converts between FilterVideosDto and JSON objects holding a videos list and a pagination object.
 * fromJson hands each value to its delegate adapter and tracks which keys were read in a two-bit
 * mask. The list adapter relies on Moshi supplying the FilterVideoDto adapter for each element,
 * and toJson writes both keys back in the same order.
 */
package com.pelrarix.bwandroidvideo.data.dto.filter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi JSON 适配器，用于序列化/反序列化 [FilterVideosDto]。
 */
class FilterVideosDtoJsonAdapter(moshi: Moshi) : JsonAdapter<FilterVideosDto>() {

    @Volatile
    private var constructorRef: Constructor<FilterVideosDto>? = null

    private val options = JsonReader.Options.of("videos", "pagination")

    /**
     * Each element of videos is decoded by whatever adapter Moshi holds for FilterVideoDto.
     */
    private val videosAdapter = moshi.adapter<List<FilterVideoDto>?>(
        Types.newParameterizedType(List::class.java, FilterVideoDto::class.java), emptySet(), "videos"
    )
    private val paginationAdapter: JsonAdapter<FilterPaginationDto?> = moshi.adapter(FilterPaginationDto::class.java, emptySet(), "pagination")

    /**
     * Capacity 37 is 21 for "GeneratedJsonAdapter(", 15 for the type name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("FilterVideosDto").append(')')
    }

    override fun fromJson(reader: JsonReader): FilterVideosDto {
        var videos: List<FilterVideoDto>? = null
        var pagination: FilterPaginationDto? = null
        // 每读到一个字段就清掉对应的位；仍置位的参数使用构造函数默认值
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null is stored and clears the bit, exactly like a real list.
                    videos = videosAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    pagination = paginationAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // -1 with bits 1 and 2 cleared is -4, so both keys were read.
        if (mask0 == -4) {
            return FilterVideosDto(videos = videos, pagination = pagination)
        }
        // Example: {"videos":[]} alone leaves mask0 = -2, so bit 2 stays set and pagination takes
        // its declared default. In FilterVideosDto that default is null, the same result an
        // explicit null gives.
        val localConstructor: Constructor<FilterVideosDto> = this.constructorRef
            ?: FilterVideosDto::class.java.getDeclaredConstructor(
                List::class.java,
                FilterPaginationDto::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        return localConstructor.newInstance(videos, pagination, mask0, null)
    }

    /**
     * Accepts only non-null values; callers that may pass null need nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: FilterVideosDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("videos")
        videosAdapter.toJson(writer, value.videos)
        writer.name("pagination")
        paginationAdapter.toJson(writer, value.pagination)
        writer.endObject()
    }
}
