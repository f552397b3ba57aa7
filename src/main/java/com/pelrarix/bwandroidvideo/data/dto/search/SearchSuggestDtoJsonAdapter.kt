/*
 * Converts SearchSuggestDto to and from a JSON object with the keys "video_hits" and
 * "query_suggestions". fromJson reads each known key through a list adapter built from a
 * parameterized List type, skips unknown keys, and records the keys it sees in a bit mask. A mask
 * of -4 means both were present, and the data class constructor is called directly. Any other mask
 * goes through the cached Kotlin defaults constructor, which fills an absent list with
 * emptyList(). toJson writes both lists unconditionally.
 */
package com.pelrarix.bwandroidvideo.data.dto.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SearchSuggestDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearchSuggestDto>() {

    @Volatile
    private var constructorRef: Constructor<SearchSuggestDto>? = null

    private val options: JsonReader.Options = JsonReader.Options.of(
        "video_hits",
        "query_suggestions"
    )
    /**
     * Types.newParameterizedType carries the SearchHitDto element type, so Moshi resolves an
     * adapter for the list contents and not for a raw List.
     */
    private val listOfSearchHitDtoAdapter: JsonAdapter<List<SearchHitDto>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, SearchHitDto::class.java),
            emptySet(),
            "videoHits"
        )
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "querySuggestions"
        )

    override fun fromJson(reader: JsonReader): SearchSuggestDto {
        var videoHits: List<SearchHitDto>? = null
        var querySuggestions: List<String>? = null
        // Each cleared bit marks a property that was present in the JSON.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for either list throws instead of falling back to the
                    // empty default, because only an absent key triggers defaults.
                    videoHits = listOfSearchHitDtoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("videoHits", "video_hits", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    querySuggestions = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "querySuggestions",
                            "query_suggestions",
                            reader
                        )
                    mask0 = mask0 and 2.inv()
                }
                else -> {
                    // selectName returns -1 for an unlisted name without consuming it, so both the
                    // name and its value must be skipped here.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"video_hits":[]} clears only bit 0 and gives mask -2, so this check fails and
        // the set bit 1 tells the defaults constructor to use emptyList() for querySuggestions.
        if (mask0 == -4) {
            return SearchSuggestDto(
                videoHits = videoHits as List<SearchHitDto>,
                querySuggestions = querySuggestions as List<String>
            )
        }
        // Missing properties fall back to the constructor defaults.
        val localConstructor = this.constructorRef
            ?: SearchSuggestDto::class.java.getDeclaredConstructor(
                List::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        return localConstructor.newInstance(videoHits, querySuggestions, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: SearchSuggestDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("video_hits"); listOfSearchHitDtoAdapter.toJson(writer, value_.videoHits)
        writer.name("query_suggestions"); listOfStringAdapter.toJson(writer, value_.querySuggestions)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SearchSuggestDto)"
}
