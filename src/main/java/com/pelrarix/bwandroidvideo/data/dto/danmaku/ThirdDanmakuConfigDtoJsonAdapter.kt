/*
 * Converts between JSON objects keyed mode, timeout_sec and apis and ThirdDanmakuConfigDto,
 * handing each value to an adapter taken from the Moshi instance at construction. fromJson records
 * which keys it read by clearing bits in a mask. When all three were read it calls the plain
 * constructor; otherwise it calls a reflectively found defaults-filling constructor, cached in
 * constructorRef. toJson writes the three keys back in a fixed order.
 */
package com.pelrarix.bwandroidvideo.data.dto.danmaku

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("UNCHECKED_CAST")
class ThirdDanmakuConfigDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ThirdDanmakuConfigDto>() {
    /**
     * Names are matched by index, so this order must match the 0, 1 and 2 branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("mode", "timeout_sec", "apis")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "mode")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "timeoutSec")
    private val listOfThirdDanmakuApiDtoAdapter: JsonAdapter<List<ThirdDanmakuApiDto>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ThirdDanmakuApiDto::class.java),
            emptySet(),
            "apis",
        )

    /**
     * Filled on first use of the reflective path and reused afterwards; two threads racing here
     * only repeat the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ThirdDanmakuConfigDto>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ThirdDanmakuConfigDto)"

    override fun fromJson(reader: JsonReader): ThirdDanmakuConfigDto {
        var mode: String? = null
        // Starts at 0, not null, because the reflective call hands it to a primitive int
        // parameter; when timeout_sec is absent, its set mask bit makes the constructor use its
        // default instead.
        var timeoutSec: Int? = 0
        var apis: List<ThirdDanmakuApiDto>? = null
        // Bit 0 stands for mode, bit 1 for timeout_sec and bit 2 for apis; a bit still set after
        // the loop means that key never appeared, and a repeated key keeps its last value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    mode =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("mode", "mode", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    timeoutSec =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("timeoutSec", "timeout_sec", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    apis =
                        listOfThirdDanmakuApiDtoAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("apis", "apis", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // Equals -1 with the low three bits cleared, meaning all keys were read. Example: with
        // only mode and apis present, mask0 is 0xfffffffa and the else branch runs.
        if (mask0 == 0xfffffff8.toInt()) {
            val resultMode = mode
            return ThirdDanmakuConfigDto(
                resultMode as String,
                timeoutSec as Int,
                apis as List<ThirdDanmakuApiDto>,
            )
        } else {
            // The parameters are the three property types, the int mask and the marker type; null
            // is passed for the marker.
            val localConstructor =
                (
                    constructorRef
                        ?: ThirdDanmakuConfigDto::class.java.getDeclaredConstructor(
                            String::class.java,
                            Int::class.javaPrimitiveType,
                            List::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER,
                        ).also { constructorRef = it }
                )
            return localConstructor.newInstance(
                mode,
                timeoutSec,
                apis,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ThirdDanmakuConfigDto?,
    ) {
        // Null is refused here; wrap with nullSafe() to write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mode")
        stringAdapter.toJson(writer, value_.mode)
        writer.name("timeout_sec")
        intAdapter.toJson(writer, value_.timeoutSec)
        writer.name("apis")
        listOfThirdDanmakuApiDtoAdapter.toJson(writer, value_.apis)
        writer.endObject()
    }
}
