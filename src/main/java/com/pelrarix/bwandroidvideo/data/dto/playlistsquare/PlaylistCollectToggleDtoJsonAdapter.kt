/*
 * Reads and writes a PlaylistCollectToggleDto as a JSON object with is_collected and collect_count
 * keys. fromJson passes each known key to the boolean or int adapter and clears a bit in a mask
 * for each field it reads. If both were read, it calls the plain constructor; otherwise a
 * reflected defaults constructor, cached in constructorRef, fills in what is missing.
 */
package com.pelrarix.bwandroidvideo.data.dto.playlistsquare

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PlaylistCollectToggleDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<PlaylistCollectToggleDto>() {
    /**
     * selectName returns the index in this list, so branch 0 is is_collected and branch 1 is
     * collect_count.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("is_collected",
        "collect_count")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "isCollected")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "collectCount")

    // Cached defaults constructor, used when some fields are absent from the JSON.
    @Volatile
    private var constructorRef: Constructor<PlaylistCollectToggleDto>? = null

    /**
     * 46 is the exact length: a 21-character prefix, the 24-character name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(46) { append("GeneratedJsonAdapter(").append("PlaylistCollectToggleDto").append(')') }

    override fun fromJson(reader: JsonReader): PlaylistCollectToggleDto {
        // These are placeholders only: for a missing key the mask bit stays set and the class
        // default is used instead.
        var isCollected: Boolean? = false
        var collectCount: Int? = 0
        // Each set bit marks a field that still takes its default value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null throws, whereas an absent key falls back to the default.
                    isCollected = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isCollected", "is_collected", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    collectCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("collectCount", "collect_count", reader)
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared, so both keys were read; with only is_collected
        // present the mask is -2.
        if (mask0 == -4) {
            return PlaylistCollectToggleDto(
                isCollected = isCollected as Boolean,
                collectCount = collectCount as Int
            )
        }
        val localConstructor: Constructor<PlaylistCollectToggleDto> = this.constructorRef
            ?: PlaylistCollectToggleDto::class.java.getDeclaredConstructor(
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The mask selects which arguments get defaults, and the final null fills the marker
        // parameter.
        return localConstructor.newInstance(isCollected, collectCount, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: PlaylistCollectToggleDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("is_collected")
        booleanAdapter.toJson(writer, value_.isCollected)
        writer.name("collect_count")
        intAdapter.toJson(writer, value_.collectCount)
        writer.endObject()
    }
}
