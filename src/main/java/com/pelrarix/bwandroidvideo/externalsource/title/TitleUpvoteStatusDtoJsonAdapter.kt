/*
 * Reads and writes TitleUpvoteStatusDto as a JSON object with the keys is_up and up_count.
 * fromJson tracks the keys it saw in a bit mask. It calls the plain constructor when both keys
 * appear, and otherwise a cached reflective constructor that fills in defaults for the missing
 * ones. toJson always writes both keys.
 */
package com.pelrarix.bwandroidvideo.externalsource.title

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TitleUpvoteStatusDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TitleUpvoteStatusDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("is_up", "up_count")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isUp")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "upCount")

    @Volatile
    private var constructorRef: Constructor<TitleUpvoteStatusDto>? = null

    override fun toString(): String = buildString(42) { append("GeneratedJsonAdapter(").append("TitleUpvoteStatusDto").append(')') }

    override fun fromJson(reader: JsonReader): TitleUpvoteStatusDto {
        // Preset to the data class defaults, false and 0, though the constructor chosen below
        // decides what a missing key yields.
        var isUp: Boolean? = false
        var upCount: Int? = 0
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null is rejected with an error naming both the property and
                    // the JSON key, because neither field may be null.
                    isUp = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isUp", "is_up", reader)
                    mask = mask and 0x00000001.inv()
                }

                1 -> {
                    upCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("upCount", "up_count", reader)
                    mask = mask and 0x00000002.inv()
                }
            }
        }
        reader.endObject()
        // Seeing both keys clears bits 0 and 1, giving 0xfffffffc. Input with only is_up leaves
        // 0xfffffffe, so the reflective path runs with bit 1 set and upCount defaults to 0.
        if (mask == 0xfffffffc.toInt()) {
            return TitleUpvoteStatusDto(
                isUp = isUp as Boolean,
                upCount = upCount as Int
            )
        }
        val localMask = mask
        // Looked up on the first object that is missing a key, then kept in the volatile field for
        // later calls.
        val localConstructor = constructorRef ?:
            TitleUpvoteStatusDto::class.java.getDeclaredConstructor(
                Boolean::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
            constructorRef = it
        }
        return localConstructor.newInstance(
            isUp,
            upCount,
            localMask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: TitleUpvoteStatusDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("is_up")
        booleanAdapter.toJson(writer, value_.isUp)
        writer.name("up_count")
        intAdapter.toJson(writer, value_.upCount)
        writer.endObject()
    }
}
