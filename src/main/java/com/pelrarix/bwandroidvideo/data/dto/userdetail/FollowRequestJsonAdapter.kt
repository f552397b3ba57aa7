/*
 * Reads and writes FollowRequest JSON with Moshi, mapping target_user_id and follow. Neither
 * property has a default, so there is no mask and no reflective constructor. fromJson collects the
 * values, skips unknown keys and calls the constructor directly. It throws when a key is missing
 * or null.
 */
package com.pelrarix.bwandroidvideo.data.dto.userdetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FollowRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FollowRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("target_user_id", "follow")

    /**
     * A primitive long adapter, so target_user_id must be a JSON number.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "targetUserId")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "follow")

    /**
     * Returns a constant string rather than building one like the other adapters.
     */
    override fun toString(): String = "GeneratedJsonAdapter(FollowRequest)"

    override fun fromJson(reader: JsonReader): FollowRequest {
        var targetUserId: Long? = null
        var follow: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> targetUserId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("targetUserId",
                        "target_user_id", reader)
                1 -> follow = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("follow",
                        "follow", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys are detected only here, after endObject. A key given twice keeps its last
        // value.
        return FollowRequest(
            targetUserId = targetUserId ?: throw Util.missingProperty("targetUserId", "target_user_id",
                reader),
            follow = follow ?: throw Util.missingProperty("follow", "follow", reader)
        )
    }

    /**
     * Writes both keys every time, in the same order as options.
     */
    override fun toJson(writer: JsonWriter, value_: FollowRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("target_user_id")
        longAdapter.toJson(writer, value_.targetUserId)
        writer.name("follow")
        booleanAdapter.toJson(writer, value_.follow)
        writer.endObject()
    }
}
