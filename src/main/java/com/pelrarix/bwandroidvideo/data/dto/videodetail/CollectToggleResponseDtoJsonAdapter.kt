/*
 * Reads and writes CollectToggleResponseDto as a JSON object with Moshi. fromJson matches key
 * names against a fixed options table and parses both integers through one shared int adapter. It
 * records in a bitmask which keys it has seen. That mask decides whether to call the plain
 * constructor or a reflective defaults constructor, which is cached across calls. toJson always
 * writes both keys.
 */
package com.pelrarix.bwandroidvideo.data.dto.videodetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CollectToggleResponseDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CollectToggleResponseDto>() {
    /**
     * The order of names here sets the indexes 0 and 1 that selectName returns below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("is_collect",
        "collect_count")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "isCollect")

    /**
     * Holds the defaults constructor once it has been looked up; volatile makes a lookup done on
     * one thread visible to the others.
     */
    @Volatile
    private var constructorRef: Constructor<CollectToggleResponseDto>? = null

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("CollectToggleResponseDto").append(')')
    }

    override fun fromJson(reader: JsonReader): CollectToggleResponseDto {
        var isCollect: Int? = 0
        var collectCount: Int? = 0
        // Every bit starts set. Each key read clears its own bit (is_collect is bit 0,
        // collect_count is bit 1), so any set bit marks a property that still needs its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws instead of falling back to zero, and a repeated
                    // key simply overwrites the earlier value.
                    isCollect = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isCollect",
                        "is_collect", reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    collectCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("collectCount",
                        "collect_count", reader)
                    mask0 = mask0 and (2.inv())
                }
            }
        }
        reader.endObject()
        // 0xfffffffc is -1 with bits 0 and 1 cleared, which means both keys were seen. If only
        // is_collect appears, mask0 ends as -2, bit 1 stays set, and the defaults path gives
        // collectCount the value 0.
        if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return CollectToggleResponseDto(
                isCollect = isCollect!!,
                collectCount = collectCount!!
            )
        }
        // Reflectively invoke the synthetic defaults constructor
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<CollectToggleResponseDto> = this.constructorRef ?:
            CollectToggleResponseDto::class.java.getDeclaredConstructor(Integer.TYPE,
                Integer.TYPE, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
        // Passes both values, the mask that tells the constructor which ones to replace with
        // defaults, and a null marker argument.
        return localConstructor.newInstance(
            isCollect,
            collectCount,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: CollectToggleResponseDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("is_collect")
        intAdapter.toJson(writer, value_.isCollect)
        writer.name("collect_count")
        intAdapter.toJson(writer, value_.collectCount)
        writer.endObject()
    }
}
