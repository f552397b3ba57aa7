/*
 * Converts JSON to and from ReservationToggleRequest with Moshi. Neither property has a default,
 * so no mask or reflection is needed: fromJson collects both values, skips unknown keys and calls
 * the constructor once the object ends. toJson writes video_id then action.
 */
package com.pelrarix.bwandroidvideo.data.dto.mycollection

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReservationToggleRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReservationToggleRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("video_id", "action")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "videoId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "action")

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("ReservationToggleRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): ReservationToggleRequest {
        // Null here means the key has not been seen yet, which the constructor call below treats
        // as missing.
        var videoId: Int? = null
        var action: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A present key with a JSON null value throws at once, so the check below catches
                // only absent keys.
                0 -> videoId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("videoId",
                    "video_id", reader)

                1 -> action = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action",
                    "action", reader)

            }
        }
        reader.endObject()
        // Both keys are required: an absent video_id or action throws a missing-property error
        // naming the JSON key.
        return ReservationToggleRequest(
            videoId = videoId ?: throw Util.missingProperty("videoId", "video_id", reader),
            action = action ?: throw Util.missingProperty("action", "action", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ReservationToggleRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Both keys are always written, in the same order as options.
        writer.beginObject()
        writer.name("video_id")
        intAdapter.toJson(writer, value_.videoId)
        writer.name("action")
        stringAdapter.toJson(writer, value_.action)
        writer.endObject()
    }
}
