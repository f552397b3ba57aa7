/*
 * Converts TellaToQueuedWatchEventDto to and from a JSON object holding feed_session and event,
 * and skips unknown keys. Neither field has a default, so there is no mask or reflective
 * constructor. fromJson collects both values and calls the constructor directly, and it fails when
 * either value is null or missing.
 */
package com.pelrarix.bwandroidvideo.data.dto.tellato

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TellaToQueuedWatchEventDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TellaToQueuedWatchEventDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("feed_session", "event")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "feedSession")

  private val tellaToWatchEventDtoAdapter: JsonAdapter<TellaToWatchEventDto> =
      moshi.adapter(TellaToWatchEventDto::class.java, emptySet(), "event")

  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("TellaToQueuedWatchEventDto").append(')') }

  override fun fromJson(reader: JsonReader): TellaToQueuedWatchEventDto {
    var feedSession: String? = null
    var event: TellaToWatchEventDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null for either key throws unexpectedNull at once, and a repeated key keeps its
        // last value.
        0 -> feedSession = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("feedSession", "feed_session", reader)
        1 -> event = tellaToWatchEventDtoAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("event", "event", reader)
      }
    }
    reader.endObject()
    // Missing keys are reported here, after endObject, through missingProperty, naming both the
    // Kotlin property and the JSON key.
    return TellaToQueuedWatchEventDto(
      feedSession = feedSession ?: throw Util.missingProperty("feedSession", "feed_session", reader),
      event = event ?: throw Util.missingProperty("event", "event", reader)
    )
  }

  /**
   * Both keys are always written, feed_session first, each through the same adapter used for
   * reading.
   */
  override fun toJson(writer: JsonWriter, value_: TellaToQueuedWatchEventDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("feed_session")
    stringAdapter.toJson(writer, value_.feedSession)
    writer.name("event")
    tellaToWatchEventDtoAdapter.toJson(writer, value_.event)
    writer.endObject()
  }
}
