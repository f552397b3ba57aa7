/*
 * Converts a page of video comments between JSON and VideoCommentPageDto, decoding the comments
 * themselves with the adapter Moshi supplies for List<VideoCommentDto>. fromJson reads the four
 * keys in any order, skips unknown keys, rejects explicit nulls and tracks the keys it finds in a
 * bit mask. If all four are present it calls the primary constructor. Otherwise the cached
 * default-argument constructor fills the gaps from the DTO defaults: an empty list, false, 1 and
 * 0. toJson writes all four keys.
 */
package com.pelrarix.bwandroidvideo.data.dto.videodetail.comment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class VideoCommentPageDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VideoCommentPageDto>() {
    /**
     * A key's position in this list is both the selectName result and its mask bit: list 0,
     * has_more 1, page 2, total_count 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("list", "has_more", "page", "total_count")

    private val listOfVideoCommentDtoAdapter: JsonAdapter<List<VideoCommentDto>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, VideoCommentDto::class.java),
        emptySet(),
        "list"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "hasMore"
    )

    /**
     * One int adapter serves both page and total_count.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "page"
    )

    @Volatile
    private var constructorRef: Constructor<VideoCommentPageDto>? = null

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("VideoCommentPageDto").append(')')
    }

    override fun fromJson(reader: JsonReader): VideoCommentPageDto {
        // Null is an acceptable placeholder for the reference-typed list, but the primitive-typed
        // parameters need non-null placeholders for newInstance; every placeholder is ignored
        // while its mask bit is set.
        var list: List<VideoCommentDto>? = null
        var hasMore: Boolean? = false
        var page: Int? = 0
        var totalCount: Int? = 0
        // Starts with every bit set; reading key i clears bit i, so any bit still set marks a
        // property that should take its default.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields do not
                    // stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    list = listOfVideoCommentDtoAdapter.fromJson(reader)
                    // A list present as JSON null throws; it does not fall back to the empty-list
                    // default.
                    if (list == null) {
                        throw unexpectedNull("list", "list", reader)
                    }
                    mask = mask and 0x0000001.inv()
                }
                1 -> {
                    hasMore = booleanAdapter.fromJson(reader)
                    if (hasMore == null) {
                        throw unexpectedNull("hasMore", "has_more", reader)
                    }
                    mask = mask and 0x0000002.inv()
                }
                2 -> {
                    page = intAdapter.fromJson(reader)
                    if (page == null) {
                        throw unexpectedNull("page", "page", reader)
                    }
                    mask = mask and 0x0000004.inv()
                }
                3 -> {
                    totalCount = intAdapter.fromJson(reader)
                    if (totalCount == null) {
                        throw unexpectedNull("totalCount", "total_count", reader)
                    }
                    mask = mask and 0x0000008.inv()
                }
            }
        }

        reader.endObject()

        // Every defaulted property was present, so the primary constructor can be used
        return if (mask == -16) {
            // -16 is -1 with bits 0 through 3 cleared, meaning every value was read and
            // null-checked, so each !! holds.
            VideoCommentPageDto(
                list = list!!,
                hasMore = hasMore!!,
                page = page!!,
                totalCount = totalCount!!
            )
        } else {
            // Example: {"list": [], "page": 2} gives mask -1 and ~1 and ~4 = -6; bits 1 and 3 stay
            // set, so hasMore becomes false and totalCount becomes 0.
            val constructor = constructorRef
                ?: VideoCommentPageDto::class.java.getDeclaredConstructor(
                    List::class.java,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                )
                    .also { constructorRef = it }

            // The mask goes right after the four values, and the trailing null fills the
            // DefaultConstructorMarker parameter.
            constructor.newInstance(
                list,
                hasMore,
                page,
                totalCount,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: VideoCommentPageDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("list")
        // Every key is written, even when the value equals its default.
        listOfVideoCommentDtoAdapter.toJson(writer, value_.list)

        writer.name("has_more")
        booleanAdapter.toJson(writer, value_.hasMore)

        writer.name("page")
        intAdapter.toJson(writer, value_.page)

        writer.name("total_count")
        intAdapter.toJson(writer, value_.totalCount)

        writer.endObject()
    }
}
