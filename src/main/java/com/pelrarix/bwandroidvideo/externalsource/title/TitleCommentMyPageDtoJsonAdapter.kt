/*
 * Converts TitleCommentMyPageDto to and from JSON with Moshi, delegating each list element to the
 * adapter Moshi resolves for TitleCommentMyItemDto. fromJson reads the four keys, marks each one
 * seen in a bitmask and falls back to the data class defaults for missing keys through the
 * reflective default-argument constructor; toJson writes all four keys.
 */
package com.pelrarix.bwandroidvideo.externalsource.title

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TitleCommentMyPageDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TitleCommentMyPageDto>() {
    @Volatile
    private var constructorRef: Constructor<TitleCommentMyPageDto>? = null

    /**
     * Key order fixes the indices 0 to 3 used by the when branches and the mask bits 1, 2, 4 and
     * 8.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("list", "has_more", "page", "total_count")

    /**
     * The parameterized List type makes Moshi build a list adapter that decodes each element with
     * the TitleCommentMyItemDto adapter.
     */
    private val listOfTitleCommentMyItemDtoAdapter =
        moshi.adapter<List<TitleCommentMyItemDto>>(
            Types.newParameterizedType(List::class.java, TitleCommentMyItemDto::class.java),
            emptySet(),
            "list",
        )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "hasMore")
    /**
     * Shared by page and total_count.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "page")

    override fun toString(): String =
        buildString(43) { append("GeneratedJsonAdapter(TitleCommentMyPageDto)") }

    override fun fromJson(reader: JsonReader): TitleCommentMyPageDto {
        var list: List<TitleCommentMyItemDto>? = null
        var hasMore: Boolean = false
        // Placeholder only: if "page" is absent, bit 4 stays set and the constructor applies the
        // declared default of 1, not this 0.
        var page: Int = 0
        var totalCount: Int = 0

        reader.beginObject()
        // Example: {"list":[],"has_more":true} clears bits 1 and 2, leaving -4, so page becomes 1
        // and totalCount 0 from the class defaults.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    list = listOfTitleCommentMyItemDtoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("list", "list", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    hasMore = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("hasMore", "has_more", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    page = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("page", "page", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    totalCount = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("totalCount", "total_count", reader)
                    mask = mask and 8.inv()
                }
                -1 -> {
                    // Unknown keys are skipped name and value alike, since selectName leaves an
                    // unmatched name unread.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -16 means the four low bits are clear, so every key was read and no defaults are needed.
        return if (mask == -16) {
            TitleCommentMyPageDto(
                list = list as List<TitleCommentMyItemDto>,
                hasMore = hasMore,
                page = page,
                totalCount = totalCount,
            )
        } else {
            // The third Int is the mask slot, placed after the four real parameters and before the
            // marker; the found constructor is cached for later partial objects.
            val constructorRef = this.constructorRef
                ?: TitleCommentMyPageDto::class.java
                    .getDeclaredConstructor(
                        List::class.java,
                        Boolean::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }
            // Passes the mask and a null marker so that every still-set bit picks up its declared
            // default.
            constructorRef.newInstance(list, hasMore, page, totalCount, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: TitleCommentMyPageDto?) {
        // Writing null needs nullSafe() around this adapter.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listOfTitleCommentMyItemDtoAdapter.toJson(writer, value.list)
        writer.name("has_more")
        booleanAdapter.toJson(writer, value.hasMore)
        writer.name("page")
        intAdapter.toJson(writer, value.page)
        writer.name("total_count")
        intAdapter.toJson(writer, value.totalCount)
        writer.endObject()
    }
}
