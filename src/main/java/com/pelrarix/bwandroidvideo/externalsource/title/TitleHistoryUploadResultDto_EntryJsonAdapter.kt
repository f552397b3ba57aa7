/*
 * Converts TitleHistoryUploadResultDto.Entry to and from a JSON object with title and id, using
 * Moshi's String and primitive int adapters. fromJson tracks which keys are present in a two-bit
 * mask and uses the primary constructor only when both arrived. Otherwise a cached reflective
 * constructor applies the declared defaults, an empty title or an id of 0. Unknown keys are
 * skipped.
 */
package com.pelrarix.bwandroidvideo.externalsource.title

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "unused", "ArrayInDataClass", "RedundantVisibilityModifier", "UNCHECKED_CAST")
public class TitleHistoryUploadResultDto_EntryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TitleHistoryUploadResultDto.Entry>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "title")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "id")

    @Volatile
    private var constructorRef: Constructor<TitleHistoryUploadResultDto.Entry>? = null

    /**
     * A capacity of 55 equals the length of the text produced.
     */
    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(").append("TitleHistoryUploadResultDto.Entry").append(')')
    }

    override fun fromJson(reader: JsonReader): TitleHistoryUploadResultDto.Entry {
        var title: String? = null
        // Starts at 0 rather than null so that newInstance below never gets null for the primitive
        // int parameter, which reflection would reject. When id is absent, bit 1 stays set and the
        // constructor uses the default instead.
        var id: Int? = 0
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // 未知字段：跳过名称和值。
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a known key throws instead of defaulting, while a key that
                    // is absent only leaves its bit set.
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject() 
        // 0xfffffffc has bits 0 and 1 cleared. For example, {"title":"A"} leaves the mask at
        // 0xfffffffd with bit 1 set, so the reflective path runs and id takes its default of 0.
        if (mask == 0xfffffffc.toInt()) {
            return TitleHistoryUploadResultDto.Entry(
                title as String,
                id!!
            )
        } 
       
        // 有字段缺失时，通过带掩码参数的构造函数使用默认值。
        val localConstructor: Constructor<TitleHistoryUploadResultDto.Entry> = this.constructorRef ?:
                TitleHistoryUploadResultDto.Entry::class.java.getDeclaredConstructor(String::class.java,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }


        // The arguments follow the order of the constructor lookup: title, id, mask, then null for
        // the marker.
        return localConstructor.newInstance(
            title,
            id,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: TitleHistoryUploadResultDto.Entry?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}
