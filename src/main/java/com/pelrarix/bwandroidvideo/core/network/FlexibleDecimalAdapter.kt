/*
 * Moshi adapter for @FlexibleDecimal fields that keeps a decimal as its text, whether it is sent
 * as a string or a number, and writes it back as a JSON string.
 */
package com.pelrarix.bwandroidvideo.core.network

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

class FlexibleDecimalAdapter {
    @FromJson
    @FlexibleDecimal
    fun fromJson(reader: JsonReader): String = when (reader.peek()) {
        JsonReader.Token.STRING, JsonReader.Token.NUMBER -> reader.nextString()
        // Null and non-scalar values become the empty string.
        JsonReader.Token.NULL -> { reader.nextNull<Nothing>(); "" }
        else -> { reader.skipValue(); "" }
    }

    @ToJson
    fun toJson(writer: JsonWriter, @FlexibleDecimal value: String) {
        writer.value(value)
    }
}
