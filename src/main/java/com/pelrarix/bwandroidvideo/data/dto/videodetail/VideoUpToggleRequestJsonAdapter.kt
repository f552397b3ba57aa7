/*
 * Converts VideoUpToggleRequest to and from a JSON object with the keys "video_id" and "up",
 * handing each value to Moshi's Int and Boolean adapters. Reading needs both keys to be present
 * and non-null. Writing always emits the two keys in that fixed order.
 */
package com.pelrarix.bwandroidvideo.data.dto.videodetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VideoUpToggleRequestJsonAdapter(moshi: Moshi) : JsonAdapter<VideoUpToggleRequest>() {
  /**
   * The index order here must match the when branches in fromJson: 0 is "video_id" and 1 is "up".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("video_id", "up")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "videoId")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "up")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("VideoUpToggleRequest").append(')') }

  override fun fromJson(reader: JsonReader): VideoUpToggleRequest {
    var videoId: Int? = null
    var up: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for keys not listed in options. A repeated key simply overwrites the
      // value read earlier.
      when (reader.selectName(options)) {
        0 -> videoId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("videoId", "video_id",
            reader)
        1 -> up = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("up", "up", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Neither field has a default, so a key absent from the object makes missingProperty throw
    // instead of building a request.
    return VideoUpToggleRequest(
        videoId = videoId ?: throw Util.missingProperty("videoId", "video_id", reader),
        up = up ?: throw Util.missingProperty("up", "up", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: VideoUpToggleRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("video_id")
    intAdapter.toJson(writer, value_.videoId)
    writer.name("up")
    booleanAdapter.toJson(writer, value_.up)
    writer.endObject()
  }
}
