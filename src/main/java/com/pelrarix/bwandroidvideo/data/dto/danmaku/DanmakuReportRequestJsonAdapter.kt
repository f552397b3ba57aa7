/*
 * Converts DanmakuReportRequest to and from a JSON object with the keys danmaku_id and reason.
 * fromJson skips unknown keys, collects each known value into a nullable local, and then builds
 * the object, so both keys are required. toJson writes the two keys in that fixed order.
 */
package com.pelrarix.bwandroidvideo.data.dto.danmaku

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class DanmakuReportRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DanmakuReportRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("danmaku_id", "reason")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "danmakuId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "reason")

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("DanmakuReportRequest").append(')')
      }

  public override fun fromJson(reader: JsonReader): DanmakuReportRequest {
    // Null means the key has not been seen yet; a repeated key overwrites the earlier value.
    var danmakuId: Int? = null
    var reason: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // A present key holding JSON null fails at once, and the error names both the property and
        // the JSON key.
        0 -> danmakuId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("danmakuId",
            "danmaku_id", reader)
        1 -> reason = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reason",
            "reason", reader)
      }
    }
    reader.endObject()
    // The checks run in argument order, so when both keys are absent the error reports danmakuId.
    return DanmakuReportRequest(
      danmakuId = danmakuId ?: throw Util.missingProperty("danmakuId", "danmaku_id", reader),
      reason = reason ?: throw Util.missingProperty("reason", "reason", reader),
    )
  }

  public override fun toJson(writer: JsonWriter, value_: DanmakuReportRequest?) {
    // Null values are rejected here; callers that need them must wrap this adapter with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("danmaku_id")
    intAdapter.toJson(writer, value_.danmakuId)
    writer.name("reason")
    stringAdapter.toJson(writer, value_.reason)
    writer.endObject()
  }
}
