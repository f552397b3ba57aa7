/*
 * Decodes a VIP badge JSON object into CalriVioDto and writes it back with snake_case keys.
 * fromJson reads the object once and matches each key against OPTIONS by index. It sends each
 * value to readString or readInt, which convert mismatched types instead of throwing, so absent or
 * unusable fields keep their "" or 0 start values. toJson writes all eight keys every time.
 */
package com.pelrarix.bwandroidvideo.data.dto.calrivio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * 手写 Moshi adapter：解析 VIP 角标 JSON，把缺省字段全部填成 0 / 空串。
 *
 * 非对象的值被跳过并返回 null。UI 侧一律按 0 / 空串使用。字段口径见 [CalriVioDto]。
 */
class CalriVioDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CalriVioDto>() {

    override fun fromJson(reader: JsonReader): CalriVioDto? {
        // A value that is not an object, JSON null included, is consumed and yields null, so the
        // reader moves past it and the enclosing parse can go on.
        if (reader.peek() != JsonReader.Token.BEGIN_OBJECT) {
            reader.skipValue()
            return null
        }
        // These start values are the defaults: a key that never appears leaves its field at "" or
        // 0.
        var style = ""
        var text = ""
        var bgColor = ""
        var textColor = ""
        var borderColor = ""
        var image = ""
        var width = 0
        var height = 0
        reader.beginObject()
        while (reader.hasNext()) {
            // Branch numbers are positions in OPTIONS; a repeated key overwrites the earlier one,
            // so the last occurrence wins.
            when (reader.selectName(OPTIONS)) {
                0 -> style = readString(reader)
                1 -> text = readString(reader)
                2 -> bgColor = readString(reader)
                3 -> textColor = readString(reader)
                4 -> borderColor = readString(reader)
                5 -> image = readString(reader)
                6 -> width = readInt(reader)
                7 -> height = readInt(reader)
                else -> {
                    // selectName returns -1 without consuming an unmatched name, so the name must
                    // be skipped before its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CalriVioDto(
            style = style,
            text = text,
            bgColor = bgColor,
            textColor = textColor,
            borderColor = borderColor,
            image = image,
            imageWidth = width,
            imageHeight = height,
        )
    }

    override fun toJson(writer: JsonWriter, value: CalriVioDto?) {
        if (value == null) {
            writer.nullValue(); return
        }
        writer.beginObject()
        writer.name("style").value(value.style)
        writer.name("text").value(value.text)
        writer.name("bg_color").value(value.bgColor)
        writer.name("text_color").value(value.textColor)
        writer.name("border_color").value(value.borderColor)
        writer.name("image").value(value.image)
        writer.name("image_width").value(value.imageWidth)
        writer.name("image_height").value(value.imageHeight)
        writer.endObject()
    }

    /**
     * 容忍：数字 / 布尔值 → 转成字符串（避免 JSON 类型不匹配抛异常）。
     * 其他类型被跳过，返回 "" 表示缺省。
     */
    private fun readString(reader: JsonReader): String =
        when (reader.peek()) {
            // A number comes back as its literal text, for example 12 becomes "12"; true becomes
            // "true".
            JsonReader.Token.STRING, JsonReader.Token.NUMBER -> reader.nextString()
            JsonReader.Token.BOOLEAN -> reader.nextBoolean().toString()
            else -> {
                // JSON null, objects and arrays are consumed whole and read as "".
                reader.skipValue()
                ""
            }
        }

    /**
     * 容忍：数字或数字字符串 → 去首尾空白后按数字解析再取整；
     * 无法解析、超出 Int 范围或其他类型 → 返回 0 表示缺省。
     */
    private fun readInt(reader: JsonReader): Int =
        when (reader.peek()) {
            JsonReader.Token.STRING, JsonReader.Token.NUMBER -> {
                val raw = reader.nextString()
                // The trimmed text is parsed as a Double and then truncated: " 42 " gives 42,
                // "1.9" gives 1 and "3e2" gives 300. NaN, infinities, text that cannot be parsed
                // and values outside Int range such as 3e10 all give 0.
                raw.trim().toDoubleOrNull()?.takeIf { it.isFinite() && it in Int.MIN_VALUE.toDouble()..Int.MAX_VALUE.toDouble() }?.toInt()
                    ?: 0
            }

            else -> {
                reader.skipValue(); 0
            }
        }

    override fun toString(): String = "CalriVioDtoJsonAdapter"

    private companion object {
        /**
         * The order here must match the numbered branches in fromJson.
         */
        val OPTIONS: JsonReader.Options = JsonReader.Options.of(
            "style",
            "text",
            "bg_color",
            "text_color",
            "border_color",
            "image",
            "image_width",
            "image_height",
        )
    }
}
