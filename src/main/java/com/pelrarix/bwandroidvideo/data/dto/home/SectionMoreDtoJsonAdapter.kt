/*
 * Converts SectionMoreDto to and from a JSON object with the keys targetType and targetId, using
 * one nullable String adapter from Moshi for both. fromJson marks each key it reads in a bit mask.
 * It builds the object directly when both keys appeared and otherwise goes through the cached
 * default-arguments constructor. toJson always writes both names.
 */
package com.pelrarix.bwandroidvideo.data.dto.home

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SectionMoreDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SectionMoreDto>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("targetType", "targetId")

    /**
     * This adapter is shared by targetType and targetId, since both are nullable Strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "targetType")

    @Volatile
    private var constructorRef: Constructor<SectionMoreDto>? = null

    override fun toString(): String = "GeneratedJsonAdapter(SectionMoreDto)"

    override fun fromJson(reader: JsonReader): SectionMoreDto {
        var targetType: String?
        var targetId: String?
        var mask0 = -1
        reader.beginObject()
        targetType = null
        targetId = null
        // A duplicate key overwrites the earlier value; a JSON null is kept as null and still
        // clears that key's bit.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    targetType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    targetId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, an object holding only targetId clears bit 1 alone, leaving 0xfffffffd, so
        // targetType takes its declared default through the constructor below.
        if (mask0 == 0xfffffffc.toInt()) {
            return SectionMoreDto(targetType, targetId)
        } else {
            // The constructor is resolved by reflection on first use and kept in constructorRef
            // for later calls.
            val localConstructor: Constructor<SectionMoreDto> = this.constructorRef ?:
                SectionMoreDto::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                targetType,
                targetId,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SectionMoreDto?) {
        // A null value is rejected here; callers wrap the adapter with nullSafe to allow null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("targetType")
        nullableStringAdapter.toJson(writer, value_.targetType)
        writer.name("targetId")
        nullableStringAdapter.toJson(writer, value_.targetId)
        writer.endObject()
    }
}
