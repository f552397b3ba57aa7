/*
 * Converts between RankingCategoryDto and {"id", "name"} JSON objects, reading both keys through
 * one shared String adapter. Keys that are left out fall back to the constructor defaults, while
 * unknown keys are skipped. toJson writes both keys back.
 */
package com.pelrarix.bwandroidvideo.data.dto.filter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi JSON 适配器，用于序列化/反序列化 [RankingCategoryDto]。
 */
class RankingCategoryDtoJsonAdapter(moshi: Moshi) : JsonAdapter<RankingCategoryDto>() {

    @Volatile
    private var constructorRef: Constructor<RankingCategoryDto>? = null

    private val options = JsonReader.Options.of("id", "name")

    /**
     * Shared by id and name, each of which must decode to a non-null string.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Capacity 40 is 21 for "GeneratedJsonAdapter(", 18 for the type name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("RankingCategoryDto").append(')')
    }

    override fun fromJson(reader: JsonReader): RankingCategoryDto {
        var id: String? = null
        var name: String? = null
        // 每读到一个字段就清掉对应的位；仍置位的参数使用构造函数默认值
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null throws a JsonDataException, whereas an absent key leaves
                    // bit 1 set and the declared default is used instead.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // Both bits cleared gives -4; the casts hold because each branch throws before it could
        // store null.
        if (mask0 == -4) {
            return RankingCategoryDto(
                id = id as String,
                name = name as String
            )
        }
        // Example: {"name":"x"} gives mask0 = -2, so the default-arguments constructor fills id
        // from its declared default and keeps the name read.
        val localConstructor: Constructor<RankingCategoryDto> = this.constructorRef
            ?: RankingCategoryDto::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        return localConstructor.newInstance(id, name, mask0, null)
    }

    /**
     * Accepts only non-null values and always writes both keys in the options order.
     */
    override fun toJson(writer: JsonWriter, value: RankingCategoryDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }
}
