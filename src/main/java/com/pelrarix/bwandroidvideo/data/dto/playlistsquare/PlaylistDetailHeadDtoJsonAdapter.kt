/*
 * Converts PlaylistDetailHeadDto to and from a JSON object with seven snake_case keys. fromJson
 * accepts keys in any order, passes each value to a delegate adapter for its type, and clears one
 * bit of a presence mask for each key it reads. If every key was read, it calls the primary
 * constructor. Otherwise it calls a reflective defaults constructor, cached in constructorRef, and
 * passes it the mask. toJson writes all seven keys in a fixed order.
 */
package com.pelrarix.bwandroidvideo.data.dto.playlistsquare

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PlaylistDetailHeadDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PlaylistDetailHeadDto>() {

    /**
     * The index of each name is both its case number in fromJson and its mask bit: "id" is case 0
     * and bit 0x01, and "is_collected" is case 6 and bit 0x40.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "title", "cover_url", "blurb",
        "movie_count", "collect_count", "is_collected",
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "coverUrl")
    /**
     * movie_count and collect_count both use this one Int delegate.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "movieCount")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isCollected")

    override fun fromJson(reader: JsonReader): PlaylistDetailHeadDto {
        var id = 0L
        var title: String? = null
        var coverUrl: String? = null
        var blurb: String? = null
        var movieCount = 0
        var collectCount = 0
        var isCollected = false
        // Starts with every bit set. Each key that is read clears its own bit, so a low bit that
        // is still set marks a missing field.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // An explicit JSON null for id, title, the counts or is_collected throws an error
                // that names both the property and the key. coverUrl and blurb accept null.
                0 -> { id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader); mask = mask and 0x01.inv() }
                1 -> { title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader); mask = mask and 0x02.inv() }
                2 -> { coverUrl = nullableStringAdapter.fromJson(reader); mask = mask and 0x04.inv() }
                3 -> { blurb = nullableStringAdapter.fromJson(reader); mask = mask and 0x08.inv() }
                4 -> { movieCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("movieCount", "movie_count", reader); mask = mask and 0x10.inv() }
                5 -> { collectCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("collectCount", "collect_count", reader); mask = mask and 0x20.inv() }
                6 -> { isCollected = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isCollected", "is_collected", reader); mask = mask and 0x40.inv() }
            }
        }
        reader.endObject()

        // All seven fields were present: use the primary constructor directly.
        if (mask == -128) {
            // title cannot be null here, because its bit is cleared only after a non-null read.
            return PlaylistDetailHeadDto(
                id = id, title = title!!, coverUrl = coverUrl, blurb = blurb,
                movieCount = movieCount, collectCount = collectCount, isCollected = isCollected,
            )
        }

        // Otherwise call the synthetic defaults constructor with the presence mask.
        val localConstructor: Constructor<PlaylistDetailHeadDto> = this.constructorRef
            ?: PlaylistDetailHeadDto::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        return localConstructor.newInstance(id, title, coverUrl, blurb, movieCount, collectCount, isCollected, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: PlaylistDetailHeadDto?) {
        // Throws on a null value; callers must wrap this adapter with nullSafe to write nulls.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id"); longAdapter.toJson(writer, value.id)
        writer.name("title"); stringAdapter.toJson(writer, value.title)
        writer.name("cover_url"); nullableStringAdapter.toJson(writer, value.coverUrl)
        writer.name("blurb"); nullableStringAdapter.toJson(writer, value.blurb)
        writer.name("movie_count"); intAdapter.toJson(writer, value.movieCount)
        writer.name("collect_count"); intAdapter.toJson(writer, value.collectCount)
        writer.name("is_collected"); booleanAdapter.toJson(writer, value.isCollected)
        writer.endObject()
    }

    /**
     * Volatile, so a constructor cached by one thread is seen by the others. Two concurrent first
     * calls may both do the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PlaylistDetailHeadDto>? = null

    override fun toString(): String = buildString(43) { append("GeneratedJsonAdapter(PlaylistDetailHeadDto)") }
}
