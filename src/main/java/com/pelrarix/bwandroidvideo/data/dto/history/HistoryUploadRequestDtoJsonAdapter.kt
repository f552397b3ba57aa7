/*
 * Reads and writes HistoryUploadRequestDto as a JSON object with a single items array. Each list
 * is handed to a Moshi adapter for List<HistoryUploadItemDto>. Because items has no default,
 * fromJson needs no mask or reflective constructor. It throws instead when the key is absent.
 */
package com.pelrarix.bwandroidvideo.data.dto.history

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class HistoryUploadRequestDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<HistoryUploadRequestDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("items")

  private val listOfHistoryUploadItemDtoAdapter:
      JsonAdapter<List<HistoryUploadItemDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      HistoryUploadItemDto::class.java), emptySet(), "items")

  override fun toString(): String = buildString(45) {
    append("GeneratedJsonAdapter(").append("HistoryUploadRequestDto").append(')')
  }

  override fun fromJson(reader: JsonReader): HistoryUploadRequestDto {
    reader.beginObject()
    // Stays null until the items key is read; a repeated key replaces the earlier list.
    var items: List<HistoryUploadItemDto>? = null
    while (reader.hasNext()) {
      when(reader.selectName(options)) {
        0 -> {
          // items
          items = listOfHistoryUploadItemDtoAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("items", "items", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing items key throws via missingProperty, while an explicit null was already rejected
    // by unexpectedNull inside the loop.
    return HistoryUploadRequestDto(
        items = items ?: throw Util.missingProperty("items", "items", reader)
    )
  }

  override fun toJson(writer: JsonWriter, `value`: HistoryUploadRequestDto?) {
    // A null value throws here; callers that need to write null wrap this adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("items")
    listOfHistoryUploadItemDtoAdapter.toJson(writer, value.items)
    writer.endObject()
  }
}
