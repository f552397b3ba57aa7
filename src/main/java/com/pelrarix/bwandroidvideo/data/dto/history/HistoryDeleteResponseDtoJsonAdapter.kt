/*
 * Reads and writes the history delete response JSON, whose only key is deleted_count. fromJson
 * records in bit 0 of a mask whether the key appeared. It then builds the object directly or, if
 * the key was missing, through the reflective default-argument constructor so the count falls back
 * to 0. toJson always writes the count as a number.
 */
package com.pelrarix.bwandroidvideo.data.dto.history

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JSON adapter for [HistoryDeleteResponseDto].
 */
class HistoryDeleteResponseDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<HistoryDeleteResponseDto>() {

@field:Volatile
private var constructorRef: Constructor<HistoryDeleteResponseDto>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("deleted_count")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "deletedCount")

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("HistoryDeleteResponseDto").append(')')
  }

  override fun fromJson(reader: JsonReader): HistoryDeleteResponseDto {
    var deletedCount: Int? = 0
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for deleted_count throws instead of becoming 0.
          deletedCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deletedCount",
              "deleted_count", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffe is -2: bit 0 cleared means the key was read and null was rejected, so the
    // non-null assertion below holds.
    return if (mask0 == 0xfffffffe.toInt()) {
      HistoryDeleteResponseDto(
          deletedCount = deletedCount!!
      )
    } else {
      // The constructor is looked up once and cached; the mask of -1 passed to it tells Kotlin to
      // use the default for deletedCount.
      val localConstructor: Constructor<HistoryDeleteResponseDto> = this.constructorRef ?:
      HistoryDeleteResponseDto::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
      this.constructorRef = it }
      localConstructor.newInstance(
          deletedCount,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: HistoryDeleteResponseDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("deleted_count")
    intAdapter.toJson(writer, value_.deletedCount)
    writer.endObject()
  }
}
