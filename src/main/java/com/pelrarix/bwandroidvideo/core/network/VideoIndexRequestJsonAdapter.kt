/*
 * Converts VideoIndexRequest to and from a JSON object with one channel_id key and ignores all
 * other keys. Bit 0 of a mask records whether channel_id was read. When it was, the constructor is
 * called directly; otherwise a cached reflective lookup of the defaults constructor lets
 * channel_id take its declared default.
 */
package com.pelrarix.bwandroidvideo.core.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

@Suppress(
    names = ["UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "REDUNDANT_PROJECTION",
        "RedundantVisibilityModifier", "LocalVariableName", "USELESS_CAST", "MemberVisibilityCanBePrivate", "RedundantSuppression"]
)
public class VideoIndexRequestJsonAdapter(moshi: Moshi) : JsonAdapter<VideoIndexRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("channel_id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "channel_id")

  @Volatile
  private var constructorRef: Constructor<VideoIndexRequest>? = null

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("VideoIndexRequest").append(')') }

  override fun fromJson(reader: JsonReader): VideoIndexRequest {
    // When channel_id is absent, this 0 is passed but ignored, since its mask bit stays set.
    var channel_id: Int? = 0
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          channel_id = intAdapter.fromJson(reader)
          // A JSON null fails here; only a missing key falls back to the default.
          if (channel_id == null) {
            throw Util.unexpectedNull("channel_id", "channel_id", reader)
          }
          mask0 = mask0 and -2
        }
      }
    }
    reader.endObject()
    // Example: {"channel_id":5} clears bit 0, giving -2 and VideoIndexRequest(5); {} keeps -1 and
    // yields channel_id 0 through reflection.
    if (mask0 == -2) {
      return VideoIndexRequest(
        channel_id = channel_id!!
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<VideoIndexRequest> = this.constructorRef ?:
          VideoIndexRequest::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      val result = localConstructor.newInstance(
          channel_id,
          mask0,
          null  )
      return result
    }
  }

  override fun toJson(writer: JsonWriter, `value`: VideoIndexRequest?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("channel_id")
    intAdapter.toJson(writer, `value`.channel_id)
    writer.endObject()
  }
}
