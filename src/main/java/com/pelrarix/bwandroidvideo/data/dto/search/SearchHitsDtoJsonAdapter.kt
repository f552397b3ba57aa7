/*
 * Converts between a JSON search-results object and SearchHitsDto by reading the keys hits, total,
 * page and total_pages. fromJson records each key it finds by clearing one bit of an int mask.
 * When all four keys were seen it calls the regular constructor. Otherwise it passes the mask to
 * Kotlin's defaults constructor, which it looks up by reflection once and then reuses. toJson
 * writes all four keys in a fixed order.
 */
package com.pelrarix.bwandroidvideo.data.dto.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SearchHitsDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SearchHitsDto>() {
    /**
     * The order of these names sets the index that selectName returns, so cases 0 to 3 in fromJson
     * and mask bits 1, 2, 4 and 8 follow it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "hits",
        "total",
        "page",
        "total_pages",
    )

    private val listOfSearchHitDtoAdapter: JsonAdapter<List<SearchHitDto>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, SearchHitDto::class.java),
        emptySet(),
        "hits",
    )

    /**
     * One Int adapter serves total, page and total_pages; "total" only labels it.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "total",
    )

    /**
     * Cached on first need; two threads may both look it up, and either result is stored.
     */
    @Volatile
    private var constructorRef: Constructor<SearchHitsDto>? = null

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("SearchHitsDto").append(')')
    }

    override fun fromJson(reader: JsonReader): SearchHitsDto {
        var hits: List<SearchHitDto>? = null
        var total: Int? = 0
        var page: Int? = 0
        var totalPages: Int? = 0

        reader.beginObject()
        // Each key found clears its bit. For example, hits and page alone give -1 and ~1 and ~4 =
        // -6.
        var mask = -1
        while (reader.hasNext()) {
            // An unknown key returns -1 and its value is skipped. A repeated key overwrites the
            // earlier value and clears the same bit again.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    hits = this.listOfSearchHitDtoAdapter.fromJson(reader)
                    // An explicit JSON null is rejected with a JsonDataException rather than
                    // replaced by a default.
                    if (hits == null) {
                        throw Util.unexpectedNull("hits", "hits", reader)
                    }
                    mask = mask and 1.inv()
                }

                1 -> {
                    total = this.intAdapter.fromJson(reader)
                    if (total == null) {
                        throw Util.unexpectedNull("total", "total", reader)
                    }
                    mask = mask and 2.inv()
                }

                2 -> {
                    page = this.intAdapter.fromJson(reader)
                    if (page == null) {
                        throw Util.unexpectedNull("page", "page", reader)
                    }
                    mask = mask and 4.inv()
                }

                3 -> {
                    totalPages = this.intAdapter.fromJson(reader)
                    if (totalPages == null) {
                        throw Util.unexpectedNull("totalPages", "total_pages", reader)
                    }
                    mask = mask and 8.inv()
                }
            }
        }
        reader.endObject()
        // -16 is -1 with its low four bits cleared, meaning every key was present.
        if (mask == -16) {
            return SearchHitsDto(
                hits = hits as List<SearchHitDto>,
                total = total as Int,
                page = page as Int,
                totalPages = totalPages as Int,
            )
        }

        // Needed whenever a key is missing, for example when the mask is -6.
        val localConstructor: Constructor<SearchHitsDto> = this.constructorRef ?: SearchHitsDto::class.java.getDeclaredConstructor(
            List::class.java,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }
        // Bits still set tell Kotlin to use the parameter's default, so the null or 0 placeholders
        // for missing keys are ignored.
        return localConstructor.newInstance(hits, total, page, totalPages, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: SearchHitsDto?) {
        // A null value is never written as JSON null here; callers must use nullSafe().
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("hits")
        this.listOfSearchHitDtoAdapter.toJson(writer, value.hits)
        writer.name("total")
        this.intAdapter.toJson(writer, value.total)
        writer.name("page")
        this.intAdapter.toJson(writer, value.page)
        writer.name("total_pages")
        this.intAdapter.toJson(writer, value.totalPages)
        writer.endObject()
    }
}
