/*
 * Moshi adapter for @FlexibleBoolean fields that reads loosely typed JSON into a Boolean and
 * writes back a plain JSON boolean.
 */
package com.pelrarix.bwandroidvideo.core.network

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

class FlexibleBooleanAdapter {
    @FromJson
    @FlexibleBoolean
    fun fromJson(reader: JsonReader): Boolean = when (reader.peek()) {
        JsonReader.Token.BOOLEAN -> reader.nextBoolean()
        // Any nonzero number is true, e.g. 2 or 0.5; only 0 gives false.
        JsonReader.Token.NUMBER -> reader.nextDouble() != 0.0
        // After trimming and lowercasing, " TRUE " is true, while "yes" and "0" are false.
        JsonReader.Token.STRING -> when (reader.nextString().trim().lowercase()) {
            "1", "true" -> true
            else -> false
        }
        JsonReader.Token.NULL -> { reader.nextNull<Nothing>(); false }
        else -> { reader.skipValue(); false }
    }

    @ToJson
    fun toJson(writer: JsonWriter, @FlexibleBoolean value: Boolean) {
        writer.value(value)
    }
}
