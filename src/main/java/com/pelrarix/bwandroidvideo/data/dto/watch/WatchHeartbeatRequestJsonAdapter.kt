/*
 * Reads and writes WatchHeartbeatRequest as a JSON object with video_id and played_seconds. Unlike
 * the other adapters here, both fields are required: fromJson throws if either key is missing or
 * holds JSON null, and skips keys it does not know. toJson writes video_id, then played_seconds.
 */
package com.pelrarix.bwandroidvideo.data.dto.watch

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class WatchHeartbeatRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WatchHeartbeatRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("video_id", "played_seconds")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "videoId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "playedSeconds")

  /**
   * The capacity 43 is the 21 prefix characters, plus 21 for the class name, plus the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("WatchHeartbeatRequest").append(')') }

  public override fun fromJson(reader: JsonReader): WatchHeartbeatRequest {
    // Null starting values mean a key has not been seen yet, and the checks at construction turn
    // them into missing-property errors; for example, {"video_id":5} fails on played_seconds.
    var videoId: Long? = null
    var playedSeconds: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> videoId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("videoId",
            "video_id", reader)
        1 -> playedSeconds = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("playedSeconds",
            "played_seconds", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return WatchHeartbeatRequest(
        videoId = videoId ?: throw Util.missingProperty("videoId", "video_id", reader),
        playedSeconds = playedSeconds ?: throw Util.missingProperty("playedSeconds",
            "played_seconds", reader),
    )
  }

  public override fun toJson(writer: JsonWriter, value_: WatchHeartbeatRequest?) {
    // A null request is refused outright here rather than being written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("video_id")
    longAdapter.toJson(writer, value_.videoId)
    writer.name("played_seconds")
    intAdapter.toJson(writer, value_.playedSeconds)
    writer.endObject()
  }
}
