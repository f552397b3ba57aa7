/*
 * Converts RuleResolvedPlay to and from a JSON object with the keys url, headers and parserName.
 * Reading keeps url and headers as nullable locals so that a missing key can be told apart from
 * one that was set. It then requires url and uses an empty map when headers is missing.
 */
package com.pelrarix.bwandroidvideo.externalsource.engine

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class RuleResolvedPlayJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RuleResolvedPlay>() {
    /**
     * Indices 0 to 2 here must line up with the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url", "headers", "parserName")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "url")

    /**
     * The parameterized Map<String, String> type means every header value must be a JSON string.
     */
    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            String::class.java), emptySet(), "headers")

    /**
     * Capacity 38 equals the length of GeneratedJsonAdapter(RuleResolvedPlay), which is 21 + 16 +
     * 1.
     */
    override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("RuleResolvedPlay").append(')')
        }

    override fun fromJson(reader: JsonReader): RuleResolvedPlay {
        var url: String? = null
        var headers: Map<String, String>? = null
        var parserName: String = ""

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
                        reader)
                1 -> headers = mapOfStringStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("headers", "headers", reader)
                2 -> parserName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("parserName",
                        "parserName", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without url throws a missing-property error. For example, {"url":"u"} yields
        // empty headers and a parserName of "".
        return RuleResolvedPlay(
            url = url ?: throw Util.missingProperty("url", "url", reader),
            headers = headers ?: emptyMap(),
            parserName = parserName
        )
    }

    /**
     * Null is refused here. All three keys are always written, and headers is written as a JSON
     * object even when it is empty.
     */
    override fun toJson(writer: JsonWriter, value_: RuleResolvedPlay?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("headers")
        mapOfStringStringAdapter.toJson(writer, value_.headers)
        writer.name("parserName")
        stringAdapter.toJson(writer, value_.parserName)
        writer.endObject()
    }
}
