/*
 * Maps DanmakuSendRequest to a JSON object with seven keys and back. fromJson accepts the keys in
 * any order and routes each one by its index in options to one of three shared adapters. It fails
 * on an explicit null as soon as that key is read, and on any missing key once the object ends.
 * toJson always writes all seven keys in declaration order, so the shape of the output never
 * depends on the values.
 */
package com.pelrarix.bwandroidvideo.data.dto.danmaku

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class DanmakuSendRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DanmakuSendRequest>() {
  /**
   * selectName returns positions in this list and the when branches below depend on them, so
   * reordering or inserting a key means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("vod_id", "episode_id",
      "content", "time", "type", "color", "style_id")

  /**
   * One Int adapter serves vodId, episodeId, type and styleId, and one String adapter serves
   * content and color, even though each is created with a single name.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "vodId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "content")

  /**
   * This reads any JSON number, so an integer such as 12 becomes 12.0.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
      emptySet(), "time")

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("DanmakuSendRequest").append(')')
      }

  public override fun fromJson(reader: JsonReader): DanmakuSendRequest {
    // Each local stays null until its key is read, which is how missing keys are detected after
    // the object closes.
    var vodId: Int? = null
    var episodeId: Int? = null
    var content: String? = null
    var time: Double? = null
    var type: Int? = null
    var color: String? = null
    var styleId: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> vodId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vodId", "vod_id",
            reader)
        1 -> episodeId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("episodeId",
            "episode_id", reader)
        2 -> content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
            "content", reader)
        3 -> time = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time",
            reader)
        4 -> type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        5 -> color = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("color", "color",
            reader)
        6 -> styleId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("styleId",
            "style_id", reader)
      }
    }
    reader.endObject()
    // Missing keys are checked in constructor order, so when several are absent the error names
    // the earliest one, starting with vodId.
    return DanmakuSendRequest(
      vodId = vodId ?: throw Util.missingProperty("vodId", "vod_id", reader),
      episodeId = episodeId ?: throw Util.missingProperty("episodeId", "episode_id", reader),
      content = content ?: throw Util.missingProperty("content", "content", reader),
      time = time ?: throw Util.missingProperty("time", "time", reader),
      type = type ?: throw Util.missingProperty("type", "type", reader),
      color = color ?: throw Util.missingProperty("color", "color", reader),
      styleId = styleId ?: throw Util.missingProperty("styleId", "style_id", reader),
    )
  }

  public override fun toJson(writer: JsonWriter, value_: DanmakuSendRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys go out in declaration order regardless of the order they were read in.
    writer.beginObject()
    writer.name("vod_id")
    intAdapter.toJson(writer, value_.vodId)
    writer.name("episode_id")
    intAdapter.toJson(writer, value_.episodeId)
    writer.name("content")
    stringAdapter.toJson(writer, value_.content)
    writer.name("time")
    doubleAdapter.toJson(writer, value_.time)
    writer.name("type")
    intAdapter.toJson(writer, value_.type)
    writer.name("color")
    stringAdapter.toJson(writer, value_.color)
    writer.name("style_id")
    intAdapter.toJson(writer, value_.styleId)
    writer.endObject()
  }
}
