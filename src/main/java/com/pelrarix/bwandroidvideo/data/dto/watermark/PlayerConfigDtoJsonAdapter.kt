/*
 * Converts between JSON objects and PlayerConfigDto using Moshi's streaming reader and writer.
 * fromJson reads the single "watermark" key through a nested adapter and records in a bit mask
 * whether that key appeared. It then picks the plain constructor or the defaults-filling one from
 * that mask, while toJson writes the one field back.
 */
package com.pelrarix.bwandroidvideo.data.dto.watermark

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PlayerConfigDtoJsonAdapter(moshi: Moshi) : JsonAdapter<PlayerConfigDto>() {
    /**
     * selectName returns 0 for "watermark" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("watermark")

    private val nullablePlayerWatermarkDtoAdapter: JsonAdapter<PlayerWatermarkDto?> =
        moshi.adapter(PlayerWatermarkDto::class.java, emptySet(), "watermark")

    /**
     * Caches the reflective constructor lookup; concurrent first calls may each look it up and
     * store it, and every lookup yields an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<PlayerConfigDto>? = null

    override fun fromJson(reader: JsonReader): PlayerConfigDto {
        var watermark: PlayerWatermarkDto? = null
        // All bits set means every parameter still takes its default; reading a key clears that
        // key's bit.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    watermark = nullablePlayerWatermarkDtoAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, so an explicit null
                    // counts as present.
                    mask = mask and 0x00000001.inv()
                }
                -1 -> {
                    // Unknown keys are dropped together with their values instead of causing an
                    // error.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -1 with bit 0 cleared is -2, so this path runs only when "watermark" appeared.
        if (mask == -2) { // every parameter was read, no defaults needed
            return PlayerConfigDto(watermark)
        }

        // Kotlin's defaults constructor takes the parameters, then an int mask whose set bits
        // select defaults, then a marker argument.
        val localCtor = constructorRef ?: PlayerConfigDto::class.java
            .getDeclaredConstructor(PlayerWatermarkDto::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { constructorRef = it }

        // When "watermark" is absent, mask stays -1, and bit 0 tells the constructor to use the
        // default null.
        return localCtor.newInstance(watermark, mask, null)
    }

    /**
     * "watermark" is always named; whether a null value is emitted depends on the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: PlayerConfigDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("watermark")
        nullablePlayerWatermarkDtoAdapter.toJson(writer,value.watermark)
        writer.endObject()
    }

    /**
     * A capacity of 37 is exactly the length of the built text.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("PlayerConfigDto").append(')')
    }
}
