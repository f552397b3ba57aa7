/*
 * Reads and writes SearchHotRankingLabelDto as a JSON object with the keys "type" and "value".
 * fromJson matches each name against a prebuilt options table, hands the value to a String
 * adapter, and records which keys appeared as cleared bits in a mask. When both keys appear, it
 * calls the primary constructor. Otherwise it looks up the Kotlin defaults constructor once,
 * caches it, and passes the mask so that absent properties take their declared defaults. toJson
 * always writes both keys in a fixed order.
 */
package com.pelrarix.bwandroidvideo.data.dto.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SearchHotRankingLabelDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearchHotRankingLabelDto>() {

    @Volatile
    private var constructorRef: Constructor<SearchHotRankingLabelDto>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("type", "value")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "value")

    override fun fromJson(reader: JsonReader): SearchHotRankingLabelDto {
        var type: String? = null
        var rawValue: String? = null
        // Each cleared bit marks a property that was present in the JSON.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    // A JSON null is accepted here and still clears bit 1, so an explicit null for
                    // value replaces any default.
                    rawValue = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -4 has only bits 0 and 1 cleared, which means both keys were seen.
        if (mask0 == -4) {
            return SearchHotRankingLabelDto(type = type as String, value = rawValue)
        }
        // Missing properties fall back to the constructor defaults.
        val localConstructor = this.constructorRef
            ?: SearchHotRankingLabelDto::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        return localConstructor.newInstance(type, rawValue, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: SearchHotRankingLabelDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type"); stringAdapter.toJson(writer, value_.type)
        writer.name("value")
        nullableStringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SearchHotRankingLabelDto)"
}
