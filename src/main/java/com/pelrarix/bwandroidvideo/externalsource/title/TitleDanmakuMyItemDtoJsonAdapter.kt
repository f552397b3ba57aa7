/*
 * Converts TitleDanmakuMyItemDto to and from a JSON object. fromJson matches keys by index through
 * options, reads each value with a shared type adapter, and clears one mask0 bit per property
 * read. A complete object goes through the plain constructor. Otherwise the defaults constructor,
 * found by reflection and cached in constructorRef, fills in the absent properties. toJson writes
 * all seven keys in declaration order.
 */
package com.pelrarix.bwandroidvideo.externalsource.title

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TitleDanmakuMyItemDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TitleDanmakuMyItemDto>() {
  /**
   * The key order fixes the index that selectName returns, from 0 for id to 6 for created_at. The
   * when branches and the mask bit for each property depend on that order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "title",
      "episode",
      "content",
      "time",
      "status",
      "created_at")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "episode")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "time")

  @Volatile
  private var constructorRef: Constructor<TitleDanmakuMyItemDto>? = null

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("TitleDanmakuMyItemDto").append(')') }

  override fun fromJson(reader: JsonReader): TitleDanmakuMyItemDto {
    var id: Long = 0L
    var title: String? = null
    var episode: Int = 0
    var content: String? = null
    var time: Double = 0.0
    var status: Int = 0
    var createdAt: Double = 0.0
    // Each cleared bit marks a property that was read from the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null throws a JsonDataException naming the property and the key,
          // instead of falling back to the default.
          id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          // 1.inv() has every bit set except bit 0, so the and clears only the id bit; the later
          // branches clear 2, 4, 8, 0x10, 0x20 and 0x40.
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          episode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("episode", "episode",
              reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
              "content", reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          time = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time",
              reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
              reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          createdAt = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
              "created_at", reader)
          mask0 = mask0 and 0x40.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue also consumes a nested object or array, so an extra field of any shape
          // leaves the reader at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All properties present: call the constructor directly, otherwise use the defaults constructor.
    if (mask0 == -128) {
      // -128 is -1 with its seven low bits cleared, which happens only when all seven keys were
      // read. In that case title and content were assigned non-null, so the casts hold.
      return TitleDanmakuMyItemDto(
          id = id,
          title = title as String,
          episode = episode,
          content = content as String,
          time = time,
          status = status,
          createdAt = createdAt,
      )
    } else {
      val localConstructor: Constructor<TitleDanmakuMyItemDto> = this.constructorRef
          ?: TitleDanmakuMyItemDto::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
              String::class.java, Int::class.javaPrimitiveType, String::class.java,
              Double::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              Double::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Each bit still set in mask0 makes the constructor use that property's declared default.
      // For example, if only id and title arrive, mask0 is -4, and episode through createdAt
      // become 0, empty or 0.0.
      return localConstructor.newInstance(id, title, episode, content, time, status, createdAt,
          mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: TitleDanmakuMyItemDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("episode")
    intAdapter.toJson(writer, value_.episode)
    writer.name("content")
    stringAdapter.toJson(writer, value_.content)
    writer.name("time")
    doubleAdapter.toJson(writer, value_.time)
    writer.name("status")
    intAdapter.toJson(writer, value_.status)
    writer.name("created_at")
    doubleAdapter.toJson(writer, value_.createdAt)
    writer.endObject()
  }
}
