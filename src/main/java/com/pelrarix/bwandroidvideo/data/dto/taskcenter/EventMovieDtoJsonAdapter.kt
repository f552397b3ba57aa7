/*
 * Converts EventMovieDto to and from JSON with the same scheme as the daily task adapter. Keys are
 * matched against a four-name table, and each key read clears a mask bit. The mask then picks
 * either the plain constructor or a reflected defaults-aware one that is cached after first use.
 * toJson writes all four keys.
 */
package com.pelrarix.bwandroidvideo.data.dto.taskcenter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class EventMovieDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<EventMovieDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "tag", "duration")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  @Volatile
  private var constructorRef: Constructor<EventMovieDto>? = null

  /**
   * Capacity 35 is the exact length: 21 for the prefix, 13 for the class name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(").append("EventMovieDto").append(')') }

  override fun fromJson(reader: JsonReader): EventMovieDto {
    var id: String? = null
    var title: String? = null
    var tag: String? = null
    var duration: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for id throws; only a missing id takes the empty default.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          tag = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          duration = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
      }
    }
    reader.endObject()
    // 0xfffffff0 has the low four bits cleared, so all four keys were present.
    if (mask0 == 0xfffffff0.toInt()) {
      return EventMovieDto(
        id = id!!,
        title = title,
        tag = tag,
        duration = duration
      )
    } else {
      // Missing keys leave their bits set. For example, a lone id gives 0xfffffffe, and the
      // synthetic constructor then defaults title, tag and duration.
      val localConstructor = this.constructorRef ?:
          EventMovieDto::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // The mask goes in the extra Int slot and null in the marker slot.
      return localConstructor.newInstance(id, title, tag, duration, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: EventMovieDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("tag")
    nullableStringAdapter.toJson(writer, value_.tag)
    writer.name("duration")
    nullableStringAdapter.toJson(writer, value_.duration)
    writer.endObject()
  }
}
