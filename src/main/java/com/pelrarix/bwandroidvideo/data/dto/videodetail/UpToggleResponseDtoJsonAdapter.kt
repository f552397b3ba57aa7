/*
 * Converts the JSON object with keys is_up and up_count to and from UpToggleResponseDto using
 * Moshi. fromJson reads the known keys with one shared Int adapter and skips all others. It
 * records each key it reads in a bit mask, which decides how the object is built. If both keys
 * were read, it calls the primary constructor directly; otherwise it uses a reflective constructor
 * that fills in Kotlin defaults, cached in constructorRef. toJson always writes both keys in a
 * fixed order.
 */
package com.pelrarix.bwandroidvideo.data.dto.videodetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UpToggleResponseDtoJsonAdapter(moshi: Moshi) : JsonAdapter<UpToggleResponseDto>() {
    /**
     * selectName returns index 0 or 1 for these names, matching the when branches below, and -1
     * for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("is_up", "up_count")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "isUp")

    /**
     * The constructor is looked up once and shared across threads; a race between threads only
     * repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<UpToggleResponseDto>? = null

    override fun toString() = buildString(41) { append("GeneratedJsonAdapter(UpToggleResponseDto)") }

    override fun fromJson(reader: JsonReader): UpToggleResponseDto {
        reader.beginObject()
        var isUp: Int? = 0
        var upCount: Int? = 0
        // Each property read from JSON clears its bit; the remaining bits select constructor defaults.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    isUp = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isUp", "is_up", reader)
                    mask = mask and 0x00000001.inv()
                }
                1 -> {
                    upCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("upCount", "up_count", reader)
                    mask = mask and 0x00000002.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 means every bit is set except bits 0 and 1, so both keys were read. If only is_up was
        // present, mask is -2 and the reflective path runs, which gives up_count its default.
        if (mask == -4) {
            return UpToggleResponseDto(
                isUp = isUp as Int,
                upCount = upCount as Int,
            )
        } else {
            val localConstructor = constructorRef
                ?: UpToggleResponseDto::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // Set bits tell the defaults constructor which arguments to replace with defaults, so
            // the placeholder 0s for missing keys are not used. The trailing null fills the marker
            // parameter.
            return localConstructor.newInstance(isUp, upCount, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: UpToggleResponseDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("is_up")
        intAdapter.toJson(writer, value_.isUp)
        writer.name("up_count")
        intAdapter.toJson(writer, value_.upCount)
        writer.endObject()
    }
}
