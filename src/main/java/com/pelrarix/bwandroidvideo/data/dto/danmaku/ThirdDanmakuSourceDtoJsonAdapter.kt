/*
 * Reads and writes ThirdDanmakuSourceDto as a JSON object with from and url keys, using one string
 * adapter for both. fromJson clears a mask bit for each key it reads. It picks the plain
 * constructor when both keys were present, and otherwise a cached reflective constructor that
 * fills defaults for absent keys. toJson always writes both keys.
 */
package com.pelrarix.bwandroidvideo.data.dto.danmaku

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("UNCHECKED_CAST")
class ThirdDanmakuSourceDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ThirdDanmakuSourceDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("from", "url")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "from")

    @Volatile
    private var constructorRef: Constructor<ThirdDanmakuSourceDto>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ThirdDanmakuSourceDto)"

    override fun fromJson(reader: JsonReader): ThirdDanmakuSourceDto {
        var from: String? = null
        var url: String? = null
        // Bit 0 tracks from and bit 1 tracks url; a repeated key keeps the last value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Unknown keys are skipped along with their values.
                    reader.skipValue()
                }
                0 -> {
                    // A present key holding a JSON null throws rather than taking the default.
                    from =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("from", "from", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    url =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("url", "url", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // Both bits cleared means both keys were read. Example: with only url present, mask0 is
        // 0xfffffffd, so bit 0 stays set and from gets its empty default.
        if (mask0 == 0xfffffffc.toInt()) {
            return ThirdDanmakuSourceDto(
                from as String,
                url as String,
            )
        } else {
            // Found once by the parameter types plus the int mask and the marker, then kept in
            // constructorRef.
            val localConstructor =
                (
                    constructorRef
                        ?: ThirdDanmakuSourceDto::class.java.getDeclaredConstructor(
                            String::class.java,
                            String::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER,
                        ).also { constructorRef = it }
                )
            return localConstructor.newInstance(
                from,
                url,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ThirdDanmakuSourceDto?,
    ) {
        // Null input throws; use nullSafe() for nullable values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("from")
        stringAdapter.toJson(writer, value_.from)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }
}
