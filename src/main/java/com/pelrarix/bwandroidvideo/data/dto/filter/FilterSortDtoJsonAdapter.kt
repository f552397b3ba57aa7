/*
 * Reads and writes FilterSortDto as a JSON object with keys value and label through Moshi's string
 * adapter. Reading skips unknown keys, throws on an explicit null and tracks seen keys in a mask;
 * with both present it calls the plain constructor, otherwise a cached default-argument
 * constructor fills the missing one. Writing requires a non-null value and emits both keys.
 */
package com.pelrarix.bwandroidvideo.data.dto.filter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FilterSortDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FilterSortDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("value", "label")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "value")

  @Volatile
  private var constructorRef: Constructor<FilterSortDto>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("FilterSortDto").append(')')
  }

  override fun fromJson(reader: JsonReader): FilterSortDto {
    var value: String? = null
    var label: String? = null

    // Bit 1 stands for value and bit 2 for label; example: reading only label leaves mask at
    // 0xFFFFFFFD, so value takes its default.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          value = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value",
              reader)
          mask = mask and (1).inv()
        }
        1 -> {
          label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label",
              reader)
          mask = mask and (2).inv()
        }
      }
    }
    reader.endObject()
    // Both low bits are clear here, meaning both keys were read and neither local is still null,
    // which is why the casts hold.
    if (mask == 0xFFFFFFFC.toInt()) {
      // All parameters with defaults are non-null, so we can call the default constructor directly.
      return FilterSortDto(
          value = value as String,
          label = label as String
      )
    }
    // The reflective lookup runs once per adapter instance, and later calls reuse constructorRef.
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<FilterSortDto> = this.constructorRef ?:
        FilterSortDto::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
    }
    // Call the synthetic constructor with default markers.
    return localConstructor.newInstance(
        value,
        label,
        mask,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value_: FilterSortDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.name("label")
    stringAdapter.toJson(writer, value_.label)
    writer.endObject()
  }
}
