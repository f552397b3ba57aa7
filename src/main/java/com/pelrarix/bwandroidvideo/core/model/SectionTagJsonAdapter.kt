/*
 * Converts SectionTag to and from JSON objects field by field with Moshi's streaming reader and
 * writer. Reading collects the three strings into locals, skips unknown keys and builds the tag
 * only after the object closes. Writing emits the keys in a fixed order.
 */
package com.pelrarix.bwandroidvideo.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SectionTagJsonAdapter(moshi: Moshi) : JsonAdapter<SectionTag>() {
  /**
   * selectName returns 0, 1 or 2 by position in this list, so the order must match the when
   * branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("text", "targetType", "targetId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "text")

  override fun toString(): String = buildString(capacity = 32) {
      append("GeneratedJsonAdapter(").append("SectionTag").append(')') }

  override fun fromJson(reader: JsonReader): SectionTag {
    var text: String? = null
    var targetType: String? = null
    var targetId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated known key overwrites the earlier value. A JSON null fails at once rather than
      // at the end.
      when (reader.selectName(options)) {
        0 -> {
          // .text
          text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text",
              reader)
        }
        1 -> {
          // .targetType
          targetType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("targetType",
              "targetType", reader)
        }
        2 -> {
          // .targetId
          targetId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("targetId",
              "targetId", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be skipped with its name so the next hasNext sees the following key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Fields are checked in order only after endObject. For example, {"text":"a"} fails here
    // reporting targetType as missing.
    return SectionTag(
        text = text ?: throw Util.missingProperty("text", "text", reader),
        targetType = targetType ?: throw Util.missingProperty("targetType", "targetType", reader),
        targetId = targetId ?: throw Util.missingProperty("targetId", "targetId", reader),
    )
  }

  override fun toJson(
    writer: JsonWriter,
    value_: SectionTag?,
  ) {
    // Null is rejected because this adapter always writes an object.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    stringAdapter.toJson(writer, value_.text)
    writer.name("targetType")
    stringAdapter.toJson(writer, value_.targetType)
    writer.name("targetId")
    stringAdapter.toJson(writer, value_.targetId)
    writer.endObject()
  }
}
