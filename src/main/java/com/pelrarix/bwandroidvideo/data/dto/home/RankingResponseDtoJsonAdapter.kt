/*
 * Converts RankingResponseDto to and from a JSON object with four keys, handing each value to a
 * Moshi adapter fetched once when this adapter is built. fromJson matches keys by their position
 * in options and records which keys it saw in a bitmask. When all keys were seen it calls the
 * primary constructor; otherwise it calls a reflectively found default-argument constructor,
 * cached in a volatile field. toJson always writes all four keys in a fixed order, even when their
 * values are null.
 */
package com.pelrarix.bwandroidvideo.data.dto.home

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JsonAdapter for [RankingResponseDto].
 */
class RankingResponseDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RankingResponseDto>() {

    /**
     * Positions in this list are the indices selectName returns, so the when branches and mask
     * bits in fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "categories", "list", "total", "hasMore"
    )

    private val nullableListOfRankingCategoryDtoAdapter: JsonAdapter<List<RankingCategoryDto>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, RankingCategoryDto::class.java),
            emptySet(), "categories"
        )

    private val nullableListOfRankingVideoDtoAdapter: JsonAdapter<List<RankingVideoDto>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, RankingVideoDto::class.java),
            emptySet(), "list"
        )

    /**
     * Requesting the boxed Integer type lets a JSON null decode to null instead of a primitive
     * int.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(), "total"
    )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(), "hasMore"
    )

    /**
     * Resolved only on the first object that lacks a key; concurrent first calls may each look it
     * up, which only repeats the work.
     */
    @Volatile
    private var constructorRef: Constructor<RankingResponseDto>? = null

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("RankingResponseDto").append(')')
    }

    override fun fromJson(reader: JsonReader): RankingResponseDto {
        var categories: List<RankingCategoryDto>? = null
        var videos: List<RankingVideoDto>? = null
        var total: Int? = null
        var hasMore: Boolean? = null

        // Each cleared bit marks a property that was present in the JSON
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value and clears the same bit again; a key not
            // in options yields -1.
            when (reader.selectName(options)) {
                0 -> {
                    categories = nullableListOfRankingCategoryDtoAdapter.fromJson(reader)
                    mask = mask and (1.inv())
                }

                1 -> {
                    videos = nullableListOfRankingVideoDtoAdapter.fromJson(reader)
                    mask = mask and (2.inv())
                }

                2 -> {
                    total = nullableIntAdapter.fromJson(reader)
                    mask = mask and (4.inv())
                }

                3 -> {
                    hasMore = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and (8.inv())
                }

                -1 -> {
                    // Both the unknown name and its whole value must be consumed so the reader
                    // stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // With all four keys present, -1 with bits 1, 2, 4 and 8 cleared is 0xfffffff0. If "total"
        // is absent, the mask is 0xfffffff4, so bit 4 stays set and sends construction down the
        // default path.
        return if (mask == 0xfffffff0.toInt()) {
            RankingResponseDto(
                categories = categories,
                list = videos,
                total = total,
                hasMore = hasMore
            )
        } else {
            // Missing properties fall back to their defaults via the synthetic constructor
            val localConstructor = constructorRef
                ?: RankingResponseDto::class.java.getDeclaredConstructor(
                    List::class.java,
                    List::class.java,
                    Int::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }

            // The mask tells the synthetic constructor which parameters take their declared
            // defaults; the final null fills the marker parameter.
            localConstructor.newInstance(
                categories,
                videos,
                total,
                hasMore,
                mask,
                null
            )
        }
    }

    /**
     * Passing a null value throws; callers needing null output must use a nullSafe wrapper.
     */
    override fun toJson(writer: JsonWriter, value_: RankingResponseDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("categories")
        nullableListOfRankingCategoryDtoAdapter.toJson(writer, value_.categories)
        writer.name("list")
        nullableListOfRankingVideoDtoAdapter.toJson(writer, value_.list)
        writer.name("total")
        nullableIntAdapter.toJson(writer, value_.total)
        writer.name("hasMore")
        nullableBooleanAdapter.toJson(writer, value_.hasMore)
        writer.endObject()
    }
}
