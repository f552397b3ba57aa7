/*
 * Reads and writes DeviceSummaryDto as a JSON object with three optional integer keys, and one
 * shared nullable Int adapter handles all of them. fromJson records in a bitmask which keys
 * appeared. It builds the DTO directly when all three did and through a cached reflective
 * default-arguments constructor otherwise. toJson always emits the three keys in the same order.
 */
package com.pelrarix.bwandroidvideo.data.dto.device

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DeviceSummaryDtoJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceSummaryDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("current_login_count",
        "max_device_count",
        "playing_count")

    /**
     * One adapter serves all three fields, since each is a nullable Int.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(),
        "currentLoginCount")

    @Volatile
    private var constructorRef: Constructor<DeviceSummaryDto>? = null
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(DeviceSummaryDto)")
    }

    override fun fromJson(reader: JsonReader): DeviceSummaryDto? {
        // One bit per field; a cleared bit means the field was read from JSON
        var bits = -1
        var currentLoginCount: Int? = null
        var maxDeviceCount: Int? = null
        var playingCount: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0x00 -> {
                    // An explicit JSON null is accepted and clears the bit just as a number does.
                    currentLoginCount = nullableIntAdapter.fromJson(reader); bits =
                    bits and 1.inv()
                }

                0x01 -> {
                    maxDeviceCount = nullableIntAdapter.fromJson(reader); bits =
                    bits and 2.inv()
                }

                0x02 -> {
                    playingCount = nullableIntAdapter.fromJson(reader); bits = bits and 4.inv()
                }
            }
        }
        reader.endObject()

        // -8 means the low three bits are cleared, so every key was seen. Example: a body with
        // only playing_count leaves bits = -1 and ~4 = -5, so bits 0 and 1 stay set and the
        // constructor applies defaults for currentLoginCount and maxDeviceCount. Since
        // DeviceSummaryDto declares null for all three, the result matches sending explicit nulls.
        return if (bits == -8) {
            DeviceSummaryDto(currentLoginCount, maxDeviceCount, playingCount)
        } else {
            // Some fields are missing: use the synthetic constructor that fills in defaults
            val ctor = constructorRef ?: DeviceSummaryDto::class.java.getDeclaredConstructor(
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // bits is passed as the default mask, and the final null fills the marker parameter.
            ctor.newInstance(currentLoginCount,
                maxDeviceCount,
                playingCount,
                bits,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: DeviceSummaryDto?) {
        // A null DTO throws instead of producing JSON null; callers that need null output wrap the
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("current_login_count")
        nullableIntAdapter.toJson(writer, value_.currentLoginCount)
        writer.name("max_device_count")
        nullableIntAdapter.toJson(writer, value_.maxDeviceCount)
        writer.name("playing_count")
        nullableIntAdapter.toJson(writer, value_.playingCount)
        writer.endObject()
    }
}
