/*
 * Builds a JieXiPlayResponse from a JSON object by hand, so that a code field whose type shifts
 * never fails the whole parse, and writes the three fields back out. fromJson sends each known key
 * to a small reader helper chosen by its name.
 */
package com.pelrarix.bwandroidvideo.data.parser.videodetail

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import app.episode.JieXiPlayResponse

/**
 * 兼容解析接口返回字段类型不稳定的问题：
 * - `code` 既可能是数字，也可能是字符串；为 null 或其他类型时按空字符串处理。
 *
 * 这里用自定义 adapter 做容错。
 */
class JieXiPlayResponseJsonAdapter {

    @FromJson
    fun fromJson(reader: JsonReader): JieXiPlayResponse {
        // These defaults stand for absent keys: a missing code stays "", while url and encryption
        // stay null.
        var code: String = ""
        var url: String? = null
        var encryption: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Any key other than the three known ones has its value skipped, which keeps the
            // reader positioned on the next key.
            when (reader.nextName()) {
                "code" -> code = readCode(reader)
                "url" -> url = readNullableString(reader)
                "encryption" -> encryption = readNullableInt(reader)
                else -> reader.skipValue()
            }
        }
        reader.endObject()

        return JieXiPlayResponse(code = code, url = url, encryption = encryption)
    }

    @ToJson
    fun toJson(writer: JsonWriter, value: JieXiPlayResponse) {
        writer.beginObject()
        writer.name("code")
        writer.value(value.code)
        writer.name("url")
        writer.value(value.url)
        writer.name("encryption")
        writer.value(value.encryption)
        writer.endObject()
    }

    private fun readCode(reader: JsonReader): String {
        return when (reader.peek()) {
            // A numeric code is turned into text, so both 200 and "200" yield "200".
            JsonReader.Token.NUMBER -> reader.nextLong().toString()
            JsonReader.Token.STRING -> reader.nextString()
            // The null token must still be consumed before returning, or the next nextName call
            // would land on it.
            JsonReader.Token.NULL -> {
                reader.nextNull<Any>()
                ""
            }

            else -> {
                // code 字段异常时，不因为类型不符导致整体 JSON 解析失败。
                reader.skipValue()
                ""
            }
        }
    }

    /**
     * Only an explicit JSON null gives null here; every other token is handed to nextString.
     */
    private fun readNullableString(reader: JsonReader): String? {
        return when (reader.peek()) {
            JsonReader.Token.NULL -> {
                reader.nextNull<Any>()
                null
            }

            else -> reader.nextString()
        }
    }

    private fun readNullableInt(reader: JsonReader): Int? {
        return when (reader.peek()) {
            JsonReader.Token.NULL -> {
                reader.nextNull<Any>()
                null
            }

            else -> reader.nextInt()
        }
    }
}
