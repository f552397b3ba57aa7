/*
 * Converts RewardReportRequest to and from a single-key JSON object with Moshi's String adapter.
 * reportId has no default, so no mask or reflective constructor is used. A read fails unless
 * report_id is present and non-null.
 */
package com.pelrarix.bwandroidvideo.data.dto.taskcenter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class RewardReportRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RewardReportRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("report_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "reportId")

  public override fun fromJson(reader: JsonReader): RewardReportRequest {
    var reportId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null throws; if report_id repeats, the last value wins.
        0 -> reportId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reportId",
            "report_id", reader)
      }
    }
    reader.endObject()
    // An absent report_id throws a missing-property error, because there is no default to fall
    // back to.
    return RewardReportRequest(
      reportId = reportId ?: throw Util.missingProperty("reportId", "report_id", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RewardReportRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("report_id")
    stringAdapter.toJson(writer, value_.reportId)
    writer.endObject()
  }

  /**
   * 41 is the exact length of the resulting text.
   */
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("RewardReportRequest").append(')') }
}
