/*
 * Converts between ReviewPageDto and JSON objects with the keys list, next_cursor and has_more.
 * fromJson records in a bit mask which keys appeared. If all three did, it uses the primary
 * constructor; otherwise it uses a default-arguments constructor found through reflection. toJson
 * writes all three keys in a fixed order.
 */
package com.pelrarix.bwandroidvideo.data.dto.review

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [ReviewPageDto]. Fields missing from the JSON fall back to the constructor
 * defaults (`has_more` defaults to `false`).
 */
class ReviewPageDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ReviewPageDto>() {

    /**
     * selectName returns an index into this list, so the order here must match the 0, 1 and 2
     * branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("list", "next_cursor", "has_more")

    private val listOfReviewItemDtoAdapter = moshi.adapter<List<ReviewItemDto>>(
        Types.newParameterizedType(List::class.java, ReviewItemDto::class.java),
        emptySet(),
        "list",
    )
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "nextCursor")
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "hasMore")

    @Volatile
    private var constructorRef: Constructor<ReviewPageDto>? = null

    override fun fromJson(reader: JsonReader): ReviewPageDto {
        var list: List<ReviewItemDto>? = null
        var nextCursor: String? = null
        // Starts as false, not null, because reflection cannot pass null to the primitive boolean
        // parameter; the mask makes the constructor ignore this placeholder when the key is
        // absent.
        var hasMore: Boolean? = false
        // Each cleared bit marks a field that was present in the JSON.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    list = listOfReviewItemDtoAdapter.fromJson(reader)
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
                    // An explicit null is rejected; an absent key falls back to the constructor default.
                    hasMore = booleanAdapter.fromJson(reader)
                    if (hasMore == null) {
                        throw Util.unexpectedNull("hasMore", "has_more", reader)
                    }
                    mask = mask and 4.inv()
                }
                -1 -> {
                    // Keys outside options come back as -1 and are skipped together with their
                    // values, so unknown fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Clearing bits 0, 1 and 2 of -1 gives -8, so this path runs only when every key appeared,
        // and the null checks above keep the !! operators from failing.
        return if (mask == -8) {
            ReviewPageDto(
                list = list!!,
                nextCursor = nextCursor,
                hasMore = hasMore!!,
            )
        } else {
            // Each bit still set tells the synthetic constructor to use that field's default.
            // Example: JSON holding only list leaves mask -1 and not 1 = -2, so nextCursor and
            // hasMore take their defaults.
            val localConstructor = constructorRef
                ?: ReviewPageDto::class.java.getDeclaredConstructor(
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

    override fun toJson(writer: JsonWriter, value_: ReviewPageDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listOfReviewItemDtoAdapter.toJson(writer, value_.list)
        writer.name("next_cursor")
        nullableStringAdapter.toJson(writer, value_.nextCursor)
        writer.name("has_more")
        booleanAdapter.toJson(writer, value_.hasMore)
        writer.endObject()
    }

    /**
     * The capacity 35 is the exact length: 21 characters of prefix, 13 of class name and 1 closing
     * parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("ReviewPageDto").append(')')
    }
}
