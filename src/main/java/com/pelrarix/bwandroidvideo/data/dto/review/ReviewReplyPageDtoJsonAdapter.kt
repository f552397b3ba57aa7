/*
 * Reads and writes ReviewReplyPageDto as a JSON object with list, next_cursor and has_more. While
 * parsing, a bit mask tracks which keys were present. A complete object goes through the primary
 * constructor. A partial one goes through a cached reflective default-arguments constructor, so
 * absent keys get emptyList(), null and false.
 */
package com.pelrarix.bwandroidvideo.data.dto.review

import com.pelrarix.bwandroidvideo.data.dto.videodetail.comment.VideoCommentDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [ReviewReplyPageDto]. An absent `"has_more"` defaults to `false`; the reply
 * page carries its replies in `"list"`.
 */
class ReviewReplyPageDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ReviewReplyPageDto>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("list", "next_cursor", "has_more")

    private val listOfVideoCommentDtoAdapter = moshi.adapter<List<VideoCommentDto>>(
        Types.newParameterizedType(List::class.java, VideoCommentDto::class.java),
        emptySet(),
        "list",
    )
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "nextCursor")
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "hasMore")

    /**
     * Looked up on the first partial object and then reused; volatile so other threads see the
     * stored reference, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ReviewReplyPageDto>? = null

    override fun fromJson(reader: JsonReader): ReviewReplyPageDto {
        var list: List<VideoCommentDto>? = null
        var nextCursor: String? = null
        var hasMore: Boolean? = false
        // Each cleared bit marks a field that was present in the JSON.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A repeated key overwrites the earlier value; an explicit null list throws
                    // instead of becoming emptyList().
                    list = listOfVideoCommentDtoAdapter.fromJson(reader)
                    if (list == null) {
                        throw Util.unexpectedNull("list", "list", reader)
                    }
                    mask = mask and 1.inv()
                }
                1 -> {
                    nextCursor = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    hasMore = booleanAdapter.fromJson(reader)
                    if (hasMore == null) {
                        throw Util.unexpectedNull("hasMore", "has_more", reader)
                    }
                    mask = mask and 4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -8 is -1 with bits 0, 1 and 2 cleared, reached only when all three keys were read, so
        // list and hasMore are non-null here.
        return if (mask == -8) {
            ReviewReplyPageDto(
                list = list!!,
                nextCursor = nextCursor,
                hasMore = hasMore!!,
            )
        } else {
            // Bits left set select defaults. Example: {"has_more": true} gives mask -1 and not 4 =
            // -5, so bits 0 and 1 stay set and the page gets list = emptyList() and nextCursor =
            // null.
            val localConstructor = constructorRef
                ?: ReviewReplyPageDto::class.java.getDeclaredConstructor(
                    List::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }
            localConstructor.newInstance(
                list,
                nextCursor,
                hasMore,
                mask,
                null,
            )
        }
    }

    /**
     * Default values are written out too; a null nextCursor goes through the nullable adapter, so
     * next_cursor appears only if the writer serializes nulls.
     */
    override fun toJson(writer: JsonWriter, value_: ReviewReplyPageDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listOfVideoCommentDtoAdapter.toJson(writer, value_.list)
        writer.name("next_cursor")
        nullableStringAdapter.toJson(writer, value_.nextCursor)
        writer.name("has_more")
        booleanAdapter.toJson(writer, value_.hasMore)
        writer.endObject()
    }

    /**
     * 40 is the exact length: 21 prefix characters, 18 for the class name and 1 closing
     * parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ReviewReplyPageDto").append(')')
    }
}
