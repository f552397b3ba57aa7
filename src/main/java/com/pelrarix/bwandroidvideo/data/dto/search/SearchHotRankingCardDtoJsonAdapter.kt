/*
 * Converts between a JSON hot-ranking card and SearchHotRankingCardDto, covering id, title,
 * subtitle, title_color, subtitle_color and items. fromJson reads keys in any order and skips
 * unknown ones. For each known key it stores the decoded value and clears that key's bit in a
 * mask. If all six keys arrived it uses the normal constructor. Otherwise it calls the defaults
 * constructor with the mask so the missing fields take the values declared in
 * SearchHotRankingCardDto: 0, empty strings or an empty list. toJson always emits all six keys.
 */
package com.pelrarix.bwandroidvideo.data.dto.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SearchHotRankingCardDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SearchHotRankingCardDto>() {
    /**
     * The index of each name here is the case number in fromJson, and its bit is 1 shifted left by
     * that index. For example, subtitle_color is 4 and uses bit 16.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "title",
        "subtitle",
        "title_color",
        "subtitle_color",
        "items",
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "id",
    )

    /**
     * Shared by title, subtitle, title_color and subtitle_color; the "title" argument only labels
     * it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "title",
    )

    private val listOfSearchHotRankingItemDtoAdapter: JsonAdapter<List<SearchHotRankingItemDto>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, SearchHotRankingItemDto::class.java),
            emptySet(),
            "items",
        )

    @Volatile
    private var constructorRef: Constructor<SearchHotRankingCardDto>? = null

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("SearchHotRankingCardDto").append(')')
    }

    override fun fromJson(reader: JsonReader): SearchHotRankingCardDto {
        // Starts at 0, but if the key is absent this value is only a placeholder, because the set
        // mask bit makes the constructor use the declared default.
        var id: Int? = 0
        var title: String? = null
        var subtitle: String? = null
        var titleColor: String? = null
        var subtitleColor: String? = null
        var items: List<SearchHotRankingItemDto>? = null

        reader.beginObject()
        // For example, an object holding only title and items ends with -1 and ~2 and ~32 = -35.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = this.intAdapter.fromJson(reader)
                    // Present-but-null values throw JsonDataException naming both the Kotlin
                    // property and the JSON key; only absent keys fall back to defaults.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                    mask = mask and 1.inv()
                }

                1 -> {
                    title = this.stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                    mask = mask and 2.inv()
                }

                2 -> {
                    subtitle = this.stringAdapter.fromJson(reader)
                    if (subtitle == null) {
                        throw Util.unexpectedNull("subtitle", "subtitle", reader)
                    }
                    mask = mask and 4.inv()
                }

                3 -> {
                    titleColor = this.stringAdapter.fromJson(reader)
                    if (titleColor == null) {
                        throw Util.unexpectedNull("titleColor", "title_color", reader)
                    }
                    mask = mask and 8.inv()
                }

                4 -> {
                    subtitleColor = this.stringAdapter.fromJson(reader)
                    if (subtitleColor == null) {
                        throw Util.unexpectedNull("subtitleColor", "subtitle_color", reader)
                    }
                    mask = mask and 16.inv()
                }

                5 -> {
                    items = this.listOfSearchHotRankingItemDtoAdapter.fromJson(reader)
                    if (items == null) {
                        throw Util.unexpectedNull("items", "items", reader)
                    }
                    mask = mask and 32.inv()
                }
            }
        }
        reader.endObject()
        // -64 is -1 with its six low bits cleared, so this path needs every key exactly present,
        // and the casts cannot fail because each slot was checked for null.
        if (mask == -64) {
            return SearchHotRankingCardDto(
                id = id as Int,
                title = title as String,
                subtitle = subtitle as String,
                titleColor = titleColor as String,
                subtitleColor = subtitleColor as String,
                items = items as List<SearchHotRankingItemDto>,
            )
        }

        // The parameter list mirrors the six properties, then the int mask and the marker type,
        // which is how Kotlin's defaults constructor is declared.
        val localConstructor: Constructor<SearchHotRankingCardDto> = this.constructorRef ?: SearchHotRankingCardDto::class.java.getDeclaredConstructor(
            Int::class.javaPrimitiveType,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            List::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }
        // With the mask -35 from the example above, id, subtitle, title_color and subtitle_color
        // get 0 and empty strings, while title and items keep the parsed values. The trailing null
        // fills the marker slot.
        return localConstructor.newInstance(
            id,
            title,
            subtitle,
            titleColor,
            subtitleColor,
            items,
            mask,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value: SearchHotRankingCardDto?) {
        // Writing a null card directly is refused; wrapping the adapter with nullSafe() lets null
        // be written.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Keys go out in the same order and under the same JSON names as options, so a round trip
        // with fromJson keeps every field.
        writer.name("id")
        this.intAdapter.toJson(writer, value.id)
        writer.name("title")
        this.stringAdapter.toJson(writer, value.title)
        writer.name("subtitle")
        this.stringAdapter.toJson(writer, value.subtitle)
        writer.name("title_color")
        this.stringAdapter.toJson(writer, value.titleColor)
        writer.name("subtitle_color")
        this.stringAdapter.toJson(writer, value.subtitleColor)
        writer.name("items")
        this.listOfSearchHotRankingItemDtoAdapter.toJson(writer, value.items)
        writer.endObject()
    }
}
