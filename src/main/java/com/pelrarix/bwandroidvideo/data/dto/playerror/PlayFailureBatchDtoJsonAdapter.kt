/*
 * Reads and writes PlayFailureBatchDto as a JSON object holding one items array, handing each
 * element to Moshi's adapter for List<PlayFailureItemDto>. The property has no default to fill, so
 * no bit mask or reflected constructor is needed. fromJson fails when items is null or absent.
 */
package com.pelrarix.bwandroidvideo.data.dto.playerror

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class PlayFailureBatchDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PlayFailureBatchDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("items")

    /**
     * Built from a parameterized List type so that Moshi resolves the element adapter for
     * PlayFailureItemDto.
     */
    private val listOfPlayFailureItemDtoAdapter:
        JsonAdapter<List<PlayFailureItemDto>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, PlayFailureItemDto::class.java), emptySet(),
        "items")

    override fun toString(): String = buildString(41) { append("GeneratedJsonAdapter(").append("PlayFailureBatchDto").append(')') }

    override fun fromJson(reader: JsonReader): PlayFailureBatchDto {
        var items: List<PlayFailureItemDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for items throws at once; a repeated items key keeps the last value.
                0 -> items = listOfPlayFailureItemDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items",
                        "items", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without items, such as {}, ends here with a missing-property error instead of
        // an empty list.
        return PlayFailureBatchDto(
            items = items ?: throw Util.missingProperty("items", "items", reader),
        )
    }

    /**
     * Writing a null batch throws; callers needing null output must wrap the adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: PlayFailureBatchDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        listOfPlayFailureItemDtoAdapter.toJson(writer, value_.items)
        writer.endObject()
    }
}
