/*
 * Converts FollowUpdatesDto to and from a JSON object keyed by the property names updateCount,
 * seenAt and items. fromJson reads these keys into locals in any order, clearing one mask bit per
 * key found. It then chooses the plain constructor when all three appeared, or the defaults
 * constructor otherwise. toJson writes every key back under the same names. The only state between
 * calls is the cached constructor reference.
 */
package com.pelrarix.bwandroidvideo.data.dto.mycollection

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FollowUpdatesDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FollowUpdatesDto>() {
    /**
     * The index of each name must match the branch numbers in fromJson's when.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("updateCount", "seenAt", "items")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "updateCount",
        )

    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(
            Long::class.javaObjectType,
            emptySet(),
            "seenAt",
        )

    /**
     * Built for List<FollowUpdatesItemDto>, so each element is decoded by the Moshi adapter for
     * that item type.
     */
    private val nullableListOfFollowUpdatesItemDtoAdapter: JsonAdapter<List<FollowUpdatesItemDto>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, FollowUpdatesItemDto::class.java),
            emptySet(),
            "items",
        )

    /**
     * Cached after the first reflective lookup and reused by later decodes that lack a key.
     */
    @Volatile
    private var constructorRef: Constructor<FollowUpdatesDto>? = null

    override fun toString(): String =
        buildString(38) { append("GeneratedJsonAdapter(").append("FollowUpdatesDto").append(')') }

    override fun fromJson(reader: JsonReader): FollowUpdatesDto? {
        var updateCount: Int? = null
        var seenAt: Long? = null
        var items: List<FollowUpdatesItemDto>? = null

        // Each property read clears its bit; bits left set make the constructor use its default value
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null counts as present and clears the bit, the same result as the
                    // null default.
                    updateCount = nullableIntAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    seenAt = nullableLongAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    items = nullableListOfFollowUpdatesItemDtoAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                -1 -> reader.run {
                    // Unknown keys select -1 and are skipped with their entire value.
                    skipName()
                    skipValue()
                }
                else -> Unit
            }
        }
        reader.endObject()
        // Three properties occupy bits 0 to 2, so -1 with 7 cleared is -8. Example: JSON with only
        // items gives -4, and the defaults path runs.
        @Suppress("KotlinConstantConditions")
        return if (mask == -8) {
            FollowUpdatesDto(
                updateCount,
                seenAt,
                items,
            )
        } else {
            // Its parameters are the three values, then the int mask, then the marker. Their order
            // must match this constructor's declaration.
            val localConstructor = constructorRef ?: FollowUpdatesDto::class.java.getDeclaredConstructor(
                Int::class.javaObjectType, Long::class.javaObjectType,
                List::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            localConstructor.newInstance(
                updateCount,
                seenAt,
                items,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: FollowUpdatesDto?) {
        // Throws on null rather than emitting JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("updateCount")
        nullableIntAdapter.toJson(writer, value_.updateCount)
        writer.name("seenAt")
        nullableLongAdapter.toJson(writer, value_.seenAt)
        writer.name("items")
        nullableListOfFollowUpdatesItemDtoAdapter.toJson(writer, value_.items)
        writer.endObject()
    }
}
