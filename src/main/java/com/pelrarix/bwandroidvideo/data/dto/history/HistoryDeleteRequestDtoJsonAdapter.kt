/*
 * Converts a history delete request between JSON and HistoryDeleteRequestDto, accepting the keys
 * remote_ids, all and video_ids in any order. fromJson reads the object once and matches each name
 * against the options table. It records in a bit mask which fields it saw. When all three fields
 * were present it calls the primary constructor. Otherwise it calls the default-argument
 * constructor by reflection and passes the mask, so Kotlin fills the missing fields from their
 * defaults. toJson writes the three keys in a fixed order, and remote_ids and video_ids share one
 * list adapter.
 */
package com.pelrarix.bwandroidvideo.data.dto.history

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JSON adapter for [HistoryDeleteRequestDto].
 */
class HistoryDeleteRequestDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<HistoryDeleteRequestDto>() {

/**
 * Reflective constructor, looked up once and then cached; volatile makes the stored reference
 * visible to other threads, and a race between threads only repeats the lookup.
 */
@field:Volatile
private var constructorRef: Constructor<HistoryDeleteRequestDto>? = null

  private val options: JsonReader.Options =
      JsonReader.Options.of("remote_ids", "all", "video_ids")

  private val nullableListOfLongAdapter: JsonAdapter<List<Long>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType, ),
      emptySet(), "remoteIds")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "all")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("HistoryDeleteRequestDto").append(')')
  }

  override fun fromJson(reader: JsonReader): HistoryDeleteRequestDto {
    var remoteIds: List<Long>? = null
    var all: Boolean? = null
    var videoIds: List<Long>? = null
    // Bits 0, 1 and 2 are cleared when remote_ids, all and video_ids are read. For example, if
    // only all is present, -1 and not 2 gives -3.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          remoteIds = nullableListOfLongAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          all = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          videoIds = nullableListOfLongAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -8 means all three low bits were cleared, so no default value is needed.
    return if (mask0 == -8) {
      HistoryDeleteRequestDto(
          remoteIds = remoteIds,
          all = all,
          videoIds = videoIds
      )
    } else {
      val localConstructor: Constructor<HistoryDeleteRequestDto> = this.constructorRef ?:
          HistoryDeleteRequestDto::class.java.getDeclaredConstructor(List::class.java,
          Boolean::class.javaObjectType, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          remoteIds,
          all,
          videoIds,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: HistoryDeleteRequestDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("remote_ids")
    nullableListOfLongAdapter.toJson(writer, value_.remoteIds)
    writer.name("all")
    nullableBooleanAdapter.toJson(writer, value_.all)
    writer.name("video_ids")
    nullableListOfLongAdapter.toJson(writer, value_.videoIds)
    writer.endObject()
  }
}
