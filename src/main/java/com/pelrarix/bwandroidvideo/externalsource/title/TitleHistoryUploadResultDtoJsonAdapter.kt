/*
 * Converts TitleHistoryUploadResultDto to and from a JSON object whose single key, list, holds
 * entries decoded by the adapter Moshi resolves for Entry. fromJson notes whether list appeared.
 * If it did, the primary constructor is used; if not, a cached reflective constructor fills in the
 * default empty list. Other keys are skipped, and toJson always writes list.
 */
package com.pelrarix.bwandroidvideo.externalsource.title

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "unused", "ArrayInDataClass", "RedundantVisibilityModifier", "UNCHECKED_CAST")
public class TitleHistoryUploadResultDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TitleHistoryUploadResultDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("list")

    /**
     * Built once per adapter instance; each element is decoded by whichever adapter Moshi returns
     * for Entry.
     */
    private val listOfEntryAdapter: JsonAdapter<List<TitleHistoryUploadResultDto.Entry>> =
            moshi.adapter(Types.newParameterizedType(MutableList::class.java,
            TitleHistoryUploadResultDto.Entry::class.java), emptySet(), "list")

    @Volatile
    private var constructorRef: Constructor<TitleHistoryUploadResultDto>? = null

    /**
     * A capacity of 49 is the exact length of GeneratedJsonAdapter(TitleHistoryUploadResultDto).
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("TitleHistoryUploadResultDto").append(')')
    }

    override fun fromJson(reader: JsonReader): TitleHistoryUploadResultDto {
        var list: List<TitleHistoryUploadResultDto.Entry>? = null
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
                    list = listOfEntryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list", "list", reader)
                    // A plain assignment has the same effect as clearing bit 0 from -1, because
                    // there is only one field.
                    mask = 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject() 
        // For example, {} leaves the mask at -1, so the constructor below receives list = null
        // with bit 0 set and uses emptyList().
        if (mask == 0xfffffffe.toInt()) {
            return TitleHistoryUploadResultDto(
                list as List<TitleHistoryUploadResultDto.Entry>
            )
        } 
       
        // 有字段缺失时，通过带掩码参数的构造函数使用默认值。
        val localConstructor: Constructor<TitleHistoryUploadResultDto> = this.constructorRef ?:
                TitleHistoryUploadResultDto::class.java.getDeclaredConstructor(List::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
        }

        return localConstructor.newInstance(
            list,
            mask,
            null
        )
    }

    /**
     * A null value throws here, so callers that need nulls must wrap this adapter with nullSafe();
     * an empty list is still written as list: [].
     */
    override fun toJson(writer: JsonWriter, value_: TitleHistoryUploadResultDto?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("list")
        listOfEntryAdapter.toJson(writer, value_.list)
        writer.endObject()
    }
}
