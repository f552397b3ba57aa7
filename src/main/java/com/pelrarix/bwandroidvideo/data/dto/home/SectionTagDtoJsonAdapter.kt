/*
 * Reads and writes SectionTagDto as a JSON object with the keys text, targetType and targetId, and
 * one nullable String adapter serves all three values. fromJson records in a bit mask which keys
 * appeared. It then uses either the plain constructor or a cached default-argument constructor
 * found by reflection. toJson always writes all three names.
 */
package com.pelrarix.bwandroidvideo.data.dto.home

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SectionTagDtoJsonAdapter(moshi: Moshi) : JsonAdapter<SectionTagDto>() {
    /**
     * The position of each name here is the selectName result (0, 1 or 2) that fromJson matches,
     * so reordering these names means reordering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("text", "targetType", "targetId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "text")

    /**
     * Cached after the first lookup so later partial objects skip reflection; if two threads race,
     * each may only repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<SectionTagDto>? = null

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("SectionTagDto").append(')')
    }

    override fun fromJson(reader: JsonReader): SectionTagDto {
        var text: String? = null
        var targetType: String? = null
        var targetId: String? = null
        // Starts with every bit set, and each key read clears its own bit (text bit 0, targetType
        // bit 1, targetId bit 2). This happens even when the JSON value is null. A repeated key
        // clears the same bit again, and its last value wins.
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
                    text = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    targetType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    targetId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // Only an object holding all three keys leaves the mask at 0xfffffff8. For {"text":"a"}
        // the mask is 0xfffffffe, so the else path passes bits 1 and 2 set and Kotlin applies the
        // defaults for those two parameters.
        if (mask0 == 0xfffffff8.toInt()) {
            return SectionTagDto(
                text = text,
                targetType = targetType,
                targetId = targetId
            )
        } else {
            val localConstructor: Constructor<SectionTagDto> = this.constructorRef ?:
                SectionTagDto::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            return localConstructor.newInstance(
                text,
                targetType,
                targetId,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SectionTagDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        nullableStringAdapter.toJson(writer, value_.text)
        writer.name("targetType")
        nullableStringAdapter.toJson(writer, value_.targetType)
        writer.name("targetId")
        nullableStringAdapter.toJson(writer, value_.targetId)
        writer.endObject()
    }
}
