/*
 * Reads and writes RankingListDto as a JSON object with categories, ranking_types, list, has_more
 * and total keys. fromJson walks the object once and decodes each known key with the matching
 * list, Boolean or Int adapter. It clears one bit of a mask for each key it sees, and the mask
 * then picks between the plain constructor and a defaults-filling one cached in constructorRef.
 * toJson emits all five keys in options order and needs a non-null value.
 */
package com.pelrarix.bwandroidvideo.data.dto.filter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RankingListDtoJsonAdapter(moshi: Moshi) : JsonAdapter<RankingListDto>() {

    /**
     * Each name's position here is the branch number that selectName returns in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "categories",
        "ranking_types",
        "list",
        "has_more",
        "total",
    )

    /**
     * The three list adapters are typed nullable, so a decoded null is stored as is rather than
     * rejected.
     */
    private val nullableListOfRankingCategoryDtoAdapter: JsonAdapter<List<RankingCategoryDto>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, RankingCategoryDto::class.java),
            emptySet(),
            "categories",
        )

    private val nullableListOfRankingTypeDtoAdapter: JsonAdapter<List<RankingTypeDto>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, RankingTypeDto::class.java),
            emptySet(),
            "rankingTypes",
        )

    private val nullableListOfRankingItemDtoAdapter: JsonAdapter<List<RankingItemDto>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, RankingItemDto::class.java),
            emptySet(),
            "list",
        )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "hasMore")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "total")

    @Volatile
    private var constructorRef: Constructor<RankingListDto>? = null

    override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(RankingListDto)") }

    override fun fromJson(reader: JsonReader): RankingListDto {
        var categories: List<RankingCategoryDto>? = null
        var rankingTypes: List<RankingTypeDto>? = null
        var list: List<RankingItemDto>? = null
        var hasMore = false
        var total = 0
        // One bit per property, cleared when the property is present in the JSON.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is dropped together with its whole value, nested or not.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    categories = nullableListOfRankingCategoryDtoAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    rankingTypes = nullableListOfRankingTypeDtoAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    list = nullableListOfRankingItemDtoAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    // A JSON null for has_more throws rather than falling back to the default
                    // false.
                    hasMore = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("hasMore", "has_more", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    // Likewise, a null total throws rather than becoming 0.
                    total = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("total", "total", reader)
                    mask = mask and 16.inv()
                }
            }
        }
        reader.endObject()

        // All properties present: no defaults needed.
        if (mask == -32) {
            // -32 is -1 with its five low bits cleared, one bit per key.
            return RankingListDto(
                categories = categories,
                rankingTypes = rankingTypes,
                list = list,
                hasMore = hasMore,
                total = total,
            )
        }

        // Example: JSON with only list and total gives -1 & ~4 & ~16 = -21, so bits 1, 2 and 8
        // stay set. The constructor then fills categories, rankingTypes and hasMore from their
        // defaults. The extra Int parameter is that mask, and the marker parameter only selects
        // this constructor.
        val constructor = constructorRef ?: RankingListDto::class.java.getDeclaredConstructor(
            List::class.java,
            List::class.java,
            List::class.java,
            Boolean::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }
        // For defaulted slots, the locals hasMore and total still hold false and 0; the
        // constructor ignores them where the bit is set.
        return constructor.newInstance(
            categories,
            rankingTypes,
            list,
            hasMore,
            total,
            mask,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value_: RankingListDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order that options lists them. Output read back through
        // fromJson therefore has every key and takes the direct path.
        writer.beginObject()
        writer.name("categories")
        nullableListOfRankingCategoryDtoAdapter.toJson(writer, value_.categories)
        writer.name("ranking_types")
        nullableListOfRankingTypeDtoAdapter.toJson(writer, value_.rankingTypes)
        writer.name("list")
        nullableListOfRankingItemDtoAdapter.toJson(writer, value_.list)
        writer.name("has_more")
        booleanAdapter.toJson(writer, value_.hasMore)
        writer.name("total")
        intAdapter.toJson(writer, value_.total)
        writer.endObject()
    }
}
