/*
 * Reads and writes JalriZaFilterOptionDto as a JSON object with one key, name. fromJson skips
 * every other key. When name is absent, it builds the DTO with the class's own default instead.
 * toJson always writes name.
 */
package com.pelrarix.bwandroidvideo.data.dto.jalriza

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class JalriZaFilterOptionDtoJsonAdapter(moshi: Moshi) : JsonAdapter<JalriZaFilterOptionDto>() {
  /**
   * name is the only entry at index 0, so every other key selects -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("JalriZaFilterOptionDto").append(')') }

  override fun fromJson(reader: JsonReader): JalriZaFilterOptionDto {
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null throws instead of producing the empty-string default.
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
      }
    }
    reader.endObject()
    // Choosing between the two constructors keeps the class default for an absent key: {} gives
    // the default name, and {"name":"2020"} gives "2020".
    return if (name != null) JalriZaFilterOptionDto(name = name) else JalriZaFilterOptionDto()
  }

  override fun toJson(writer: JsonWriter, value_: JalriZaFilterOptionDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }
}
