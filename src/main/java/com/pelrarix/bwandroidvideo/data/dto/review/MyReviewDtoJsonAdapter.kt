/*
 * Converts MyReviewDto to and from a JSON object, mapping the snake_case keys to its properties
 * through nested adapters taken from the given Moshi. fromJson reads keys in any order and records
 * in the bit mask mask0 which ones appeared. If all seven appeared, it calls the constructor
 * directly. If any are missing, it calls the default-argument constructor, found by reflection and
 * cached in constructorRef. toJson writes every property under a fixed key order.
 */
package com.pelrarix.bwandroidvideo.data.dto.review

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
public class MyReviewDtoJsonAdapter(moshi: Moshi) : JsonAdapter<MyReviewDto>() {
    /**
     * The key order sets the index that selectName returns, and that index must match the when
     * branches and the mask bits 0 to 6.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "stars",
            "content", "status", "like_count", "reply_count", "review_at")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            emptySet(), "id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "stars")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "content")

    /**
     * The boxed Long type lets a JSON null be read into reviewAt, whereas id goes through the
     * primitive longAdapter.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "reviewAt")

      @Volatile
  private var constructorRef: Constructor<MyReviewDto>? = null

    /**
     * A capacity of 33 is the exact length of the string built here.
     */
    override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("MyReviewDto").append(')')
    }

    override fun fromJson(reader: JsonReader): MyReviewDto {
        // These starting values are placeholders. For any key not read, its mask bit stays set and
        // the constructor applies the declared default instead, so a missing status becomes 1, not
        // 0.
        var id: Long? = 0L
        var stars: Int? = 0
        var content: String? = null
        var status: Int? = 0
        var likeCount: Int? = 0
        var replyCount: Int? = 0
        var reviewAt: Long? = null
        // All bits start set, and each key read clears its own bit, so a set bit means the key was
        // absent.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1. A repeated key overwrites the earlier value, and its bit is
            // already clear.
            when (reader.selectName(options)) {
            0 -> {
                // An explicit JSON null for a non-null property throws, naming both the property
                // and the JSON key.
                id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                        "id", reader)
                mask0 = mask0 and (1 shl 0).inv()
            }
            1 -> {
                stars = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stars",
                        "stars", reader)
                mask0 = mask0 and (1 shl 1).inv()
            }
            2 -> {
                content = nullableStringAdapter.fromJson(reader)
                mask0 = mask0 and (1 shl 2).inv()
            }
            3 -> {
                status = intAdapter.fromJson(reader)
                if (status == null) {
                    throw Util.unexpectedNull("status", "status", reader)
                }
                mask0 = mask0 and (1 shl 3).inv()
            }
            4 -> {
                likeCount = intAdapter.fromJson(reader)
                if (likeCount == null) {
                    throw Util.unexpectedNull("likeCount", "like_count", reader)
                }
                mask0 = mask0 and (1 shl 4).inv()
            }
            5 -> {
                replyCount = intAdapter.fromJson(reader)
                if (replyCount == null) {
                    throw Util.unexpectedNull("replyCount", "reply_count", reader)
                }
                mask0 = mask0 and (1 shl 5).inv()
            }
            6 -> {
                reviewAt = nullableLongAdapter.fromJson(reader)
                mask0 = mask0 and (1 shl 6).inv()
            }
            -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                reader.skipValue()
            }
            }
        }
        reader.endObject()
        // All seven fields were present.
        if (mask0 == -128) {
            // Clearing bits 0 to 6 of -1 leaves -128. For example, a body that lacks only
            // review_at gives -65 and falls through to the constructor below.
            return MyReviewDto(
                id = id as Long,
                stars = stars as Int,
                content = content,
                status = status as Int,
                likeCount = likeCount as Int,
                replyCount = replyCount as Int,
                reviewAt = reviewAt,
            )
        }
        // Kotlin's default-argument constructor takes the seven properties, then an int mask whose
        // set bits select defaults, then a marker parameter passed as null.
        @Suppress("UNCHECKED_CAST")
        val localConstructorRef = constructorRef
          ?: MyReviewDto::class.java.getDeclaredConstructor(        Long::class.javaPrimitiveType,
        Int::class.javaPrimitiveType,
        String::class.java,
        Int::class.javaPrimitiveType,
        Int::class.javaPrimitiveType,
        Int::class.javaPrimitiveType,
        Long::class.javaObjectType,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorRef = it
              }
        // Call the constructor using a mask and the default values.
        return localConstructorRef.newInstance(        id,
        stars,
        content,
        status,
        likeCount,
        replyCount,
        reviewAt, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: MyReviewDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options, and content and reviewAt go through the
        // nullable adapters.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("stars")
        intAdapter.toJson(writer, value_.stars)
        writer.name("content")
        nullableStringAdapter.toJson(writer, value_.content)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.name("like_count")
        intAdapter.toJson(writer, value_.likeCount)
        writer.name("reply_count")
        intAdapter.toJson(writer, value_.replyCount)
        writer.name("review_at")
        nullableLongAdapter.toJson(writer, value_.reviewAt)
        writer.endObject()
    }
}
