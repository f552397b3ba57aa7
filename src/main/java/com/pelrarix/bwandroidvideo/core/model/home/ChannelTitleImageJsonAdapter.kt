/*
 * Reads and writes ChannelTitleImage as a JSON object with the keys url, width and height.
 * fromJson matches keys through the options table and skips unknown ones. It rejects a JSON null
 * for any of the three keys and then a missing one, so only a complete object becomes a
 * ChannelTitleImage. toJson writes the three keys in a fixed order.
 */
package com.pelrarix.bwandroidvideo.core.model.home

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChannelTitleImageJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ChannelTitleImage>() {
  /**
   * The when in fromJson branches on these indices: 0 is url, 1 is width and 2 is height.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("url", "width", "height")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "url")

  /**
   * One adapter serves both width and height.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
      "width")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("ChannelTitleImage").append(')')
    }

  override fun fromJson(reader: JsonReader): ChannelTitleImage {
    var url: String? = null
    var width: Int? = null
    var height: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        1 -> width = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width", "width", reader)
        2 -> height = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height", "height",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The required keys are checked only here, after the whole object has been read, so keys may
    // come in any order. For example, {"width":2,"height":3} throws missingProperty for url.
    return ChannelTitleImage(
        url = url ?: throw Util.missingProperty("url", "url", reader),
        width = width ?: throw Util.missingProperty("width", "width", reader),
        height = height ?: throw Util.missingProperty("height", "height", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ChannelTitleImage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("width")
    intAdapter.toJson(writer, value_.width)
    writer.name("height")
    intAdapter.toJson(writer, value_.height)
    writer.endObject()
  }
}
