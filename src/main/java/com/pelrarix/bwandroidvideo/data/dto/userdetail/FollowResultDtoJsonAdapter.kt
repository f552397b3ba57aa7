/*
 * Maps FollowResultDto to and from the JSON keys is_following and followers_count with Moshi. Both
 * properties have defaults, so fromJson clears bit 0 or bit 1 of a mask for each key it sees. A
 * fully cleared pair of bits leads to the direct constructor. Otherwise it uses a default-argument
 * constructor found by reflection and cached in a volatile field. toJson needs a non-null value
 * and writes both keys.
 */
package com.pelrarix.bwandroidvideo.data.dto.userdetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FollowResultDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FollowResultDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("is_following", "followers_count")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "isFollowing")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "followersCount")

    /**
     * Null until the first object that lacks a key; later calls reuse it instead of repeating the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<FollowResultDto>? = null

    /**
     * 37 is the exact result length: 21 + 15 + 1.
     */
    override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("FollowResultDto").append(")") }

    override fun fromJson(reader: JsonReader): FollowResultDto {
        // If the key is absent, the default-argument constructor ignores these values, so they
        // never become the result directly.
        var isFollowing: Boolean? = false
        var followersCount: Int? = 0
        // Each bit is cleared when the matching defaulted property is present
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    isFollowing = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isFollowing",
                            "is_following", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    // followers_count: null throws, even though followersCount has a default.
                    followersCount = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("followersCount", "followers_count", reader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both bits are cleared only when both keys were present: -1 and the inverses of 1 and 2
        // give 0xfffffffc.
        if (mask0 == 0xfffffffc.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return FollowResultDto(
                isFollowing as Boolean,
                followersCount as Int
            )
        } else {
            // If only is_following is present the mask is -2, and bit 1 being set gives
            // followersCount its default of 0. The trailing null fills the marker parameter.
            val localConstructor: Constructor<FollowResultDto> = this.constructorRef ?:
                    FollowResultDto::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                isFollowing,
                followersCount,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: FollowResultDto?) {
        // This adapter cannot write a null value; wrapping it with nullSafe() makes it emit a JSON
        // null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("is_following")
        booleanAdapter.toJson(writer, value_.isFollowing)
        writer.name("followers_count")
        intAdapter.toJson(writer, value_.followersCount)
        writer.endObject()
    }
}
