/*
 * Reads and writes WatchHeartbeatDto as a JSON object with today_valid_seconds and
 * today_valid_minutes, sharing one Int adapter for both fields. fromJson accepts keys in any
 * order, skips unknown ones and uses 0 for an absent key, but throws if either key carries JSON
 * null. toJson writes seconds first, then minutes.
 */
package com.pelrarix.bwandroidvideo.data.dto.watch

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class WatchHeartbeatDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WatchHeartbeatDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("today_valid_seconds",
      "today_valid_minutes")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "todayValidSeconds")

  /**
   * The capacity 39 covers the 21-character prefix, the 17-character class name and the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("WatchHeartbeatDto").append(')') }

  public override fun fromJson(reader: JsonReader): WatchHeartbeatDto {
    // These 0 starting values match the constructor defaults, so an empty object {} decodes to 0
    // seconds and 0 minutes.
    var todayValidSeconds: Int? = 0
    var todayValidMinutes: Int? = 0
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> todayValidSeconds = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("todayValidSeconds", "today_valid_seconds", reader)
        1 -> todayValidMinutes = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("todayValidMinutes", "today_valid_minutes", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return WatchHeartbeatDto(
        todayValidSeconds = todayValidSeconds ?: 0,
        todayValidMinutes = todayValidMinutes ?: 0,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: WatchHeartbeatDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("today_valid_seconds")
    intAdapter.toJson(writer, value_.todayValidSeconds)
    writer.name("today_valid_minutes")
    intAdapter.toJson(writer, value_.todayValidMinutes)
    writer.endObject()
  }
}
