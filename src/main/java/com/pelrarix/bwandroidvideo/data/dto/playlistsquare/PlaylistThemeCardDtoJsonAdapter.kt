/*
 * Reads and writes PlaylistThemeCardDto with Moshi, using one adapter per value type that it takes
 * from the Moshi instance at construction. fromJson walks the object's keys and matches each
 * against options by index. It decodes the value with the matching adapter and clears one bit of
 * mask for each key it reads. When all seven keys arrive it calls the primary constructor
 * directly. Otherwise it calls the synthetic defaults constructor, looked up once and cached in
 * constructorRef, so absent keys take their Kotlin defaults. toJson writes all seven keys in a
 * fixed order.
 */
package com.pelrarix.bwandroidvideo.data.dto.playlistsquare

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class PlaylistThemeCardDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PlaylistThemeCardDto>() {
    /**
     * selectName returns a position in this list, and the when branches 0 to 6 in fromJson depend
     * on this order, so reordering names here means reordering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "cover_urls",
        "movie_count", "collect_count", "is_collected", "preview_movies")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "title")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
        "coverUrls")

    /**
     * Shared by movie_count and collect_count.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "movieCount")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "isCollected")

    private val listOfPlaylistPreviewMovieDtoAdapter:
            JsonAdapter<List<PlaylistPreviewMovieDto>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PlaylistPreviewMovieDto::class.java),
        emptySet(), "previewMovies")

    /**
     * Caches the reflective constructor, and volatile makes a lookup done on one thread visible to
     * others. Two threads may both look it up at first, which only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PlaylistThemeCardDto>? = null

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("PlaylistThemeCardDto").append(')')
    }

    override fun fromJson(reader: JsonReader): PlaylistThemeCardDto {
        // id, movieCount, collectCount and isCollected start at placeholder values because their
        // primitive parameters in the defaults constructor cannot take null. The placeholder is
        // ignored whenever the mask bit says the default applies.
        var id: Long? = 0L
        var title: String? = null
        var coverUrls: List<String>? = null
        var movieCount: Int? = 0
        var collectCount: Int? = 0
        var isCollected: Boolean? = false
        var previewMovies: List<PlaylistPreviewMovieDto>? = null
        // Bit i stays set while key i has not been read, and a set bit tells the defaults
        // constructor to use the Kotlin default for that parameter.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values are skipped, so extra fields in the input do
                    // not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null is rejected with an exception instead of falling back
                    // to the default.
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                            "id", reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                            "title", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    coverUrls = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coverUrls",
                            "cover_urls", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    movieCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("movieCount",
                            "movie_count", reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    collectCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("collectCount",
                            "collect_count", reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    isCollected = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isCollected",
                            "is_collected", reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    previewMovies = listOfPlaylistPreviewMovieDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("previewMovies",
                            "preview_movies", reader)
                    mask = mask and 0xffffffbf.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffff80 is -1 with the low seven bits cleared, meaning all seven keys were read. For
        // example, if only cover_urls is missing the mask is 0xffffff84 and the else branch runs.
        return if (mask == 0xffffff80.toInt()) {
            PlaylistThemeCardDto(
                id = id!!,
                title = title!!,
                coverUrls = coverUrls!!,
                movieCount = movieCount!!,
                collectCount = collectCount!!,
                isCollected = isCollected!!,
                previewMovies = previewMovies!!,
            )
        } else {
            // The parameter types mirror the synthetic constructor: the seven properties in
            // declaration order, an Int mask, then the default-constructor marker.
            val localConstructor = this.constructorRef ?:
                        PlaylistThemeCardDto::class.java.getDeclaredConstructor(
                            Long::class.javaPrimitiveType,
                            String::class.java,
                            List::class.java,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Boolean::class.javaPrimitiveType,
                            List::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER)!!.also { this.constructorRef = it }
            // Passing null for an absent non-primitive field works because its mask bit is set, so
            // the constructor substitutes the default.
            localConstructor.newInstance(
                id,
                title,
                coverUrls,
                movieCount,
                collectCount,
                isCollected,
                previewMovies,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PlaylistThemeCardDto?) {
        if (value_ == null) {
            // Null is refused here, so callers that need nullable output must wrap this adapter
            // with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every property is written, defaults included, so reading the output back sets every mask
        // bit to cleared and uses the direct constructor.
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("cover_urls")
        listOfStringAdapter.toJson(writer, value_.coverUrls)
        writer.name("movie_count")
        intAdapter.toJson(writer, value_.movieCount)
        writer.name("collect_count")
        intAdapter.toJson(writer, value_.collectCount)
        writer.name("is_collected")
        booleanAdapter.toJson(writer, value_.isCollected)
        writer.name("preview_movies")
        listOfPlaylistPreviewMovieDtoAdapter.toJson(writer, value_.previewMovies)
        writer.endObject()
    }
}
