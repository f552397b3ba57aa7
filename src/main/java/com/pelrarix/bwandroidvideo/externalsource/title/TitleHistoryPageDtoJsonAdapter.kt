/*
 * Reads and writes TitleHistoryPageDto as a JSON object with the keys list, has_more and
 * total_count, passing each value to an adapter taken from the Moshi instance at construction.
 * fromJson keeps each value in a nullable local, and once the object ends it falls back to an
 * empty list, false or 0 for any key that never appeared, so a partial page still decodes. toJson
 * always writes all three keys in a fixed order.
 */
package com.pelrarix.bwandroidvideo.externalsource.title

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TitleHistoryPageDtoJsonAdapter(moshi: Moshi) : JsonAdapter<TitleHistoryPageDto>() {
    /**
     * The order here fixes the indices that selectName returns: 0 is list, 1 is has_more and 2 is
     * total_count, matching the cases in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("list", "has_more", "total_count")
    
    private val listOfTitleHistoryDtoAdapter: JsonAdapter<List<TitleHistoryDto>> = moshi.adapter(Types.newParameterizedType(List::class.java, TitleHistoryDto::class.java), emptySet(), "list")
    
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "hasMore")
    
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "totalCount")
    
    
    override fun toString(): String = buildString(41) { append("GeneratedJsonAdapter(TitleHistoryPageDto)") }
    override fun fromJson(reader: JsonReader): TitleHistoryPageDto {
        var list: List<TitleHistoryDto>? = null
        var hasMore: Boolean? = null
        var totalCount: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present with a JSON null is rejected rather than defaulted; only a
                // missing key takes the fallback below. If a key repeats, the last value wins.
                0 -> list = listOfTitleHistoryDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list", "list", reader)
                1 -> hasMore = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasMore", "has_more", reader)
                2 -> totalCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalCount", "total_count", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"has_more": true} yields an empty list, hasMore true and totalCount 0.
        return TitleHistoryPageDto(
            list = list ?: emptyList(),
            hasMore = hasMore ?: false,
            totalCount = totalCount ?: 0
        )
    }
    
    override fun toJson(writer: JsonWriter, value_: TitleHistoryPageDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listOfTitleHistoryDtoAdapter.toJson(writer, value_.list)
        writer.name("has_more")
        booleanAdapter.toJson(writer, value_.hasMore)
        writer.name("total_count")
        intAdapter.toJson(writer, value_.totalCount)
        writer.endObject()
    }
}
