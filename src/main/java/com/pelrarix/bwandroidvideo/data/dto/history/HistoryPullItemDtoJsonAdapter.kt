/*
 * Converts between JSON objects with snake_case keys and HistoryPullItemDto through Moshi, for the
 * seventeen properties listed in options. fromJson walks the object once, matching each key by its
 * position in options, storing the value in a local and clearing that position's bit in mask0.
 * Once the object ends, the mask decides whether the plain constructor or the reflective defaults
 * constructor builds the result. toJson writes every property back under the same keys in the same
 * order. The only state kept between calls is the cached reflective constructor.
 */
package com.pelrarix.bwandroidvideo.data.dto.history

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Uses the Moshi instance only to look up the value adapters once, at construction. One adapter
 * serves every property of its type, so the last argument of each lookup names only the first
 * property that uses it.
 */
class HistoryPullItemDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<HistoryPullItemDto>() {
  /**
   * The label is exactly 40 characters (21 + 18 + 1), so the builder's initial capacity fits it
   * without growing.
   */
  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("HistoryPullItemDto").append(')')
    }

  @Volatile
  private var constructorRef: Constructor<HistoryPullItemDto>? = null

  /**
   * Order matters: selectName returns a key's position in this list, and that position is both the
   * when branch and the mask bit, so inserting a key shifts every later branch and bit. For
   * example, "cover_url" is at position 3 and clears bit 3 (0xfffffff7).
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "video_id",
      "title",
      "cover_url",
      "source_index",
      "source_name",
      "episode_index",
      "episode_name",
      "total_episode_count",
      "position_seconds",
      "total_duration_seconds",
      "is_finished",
      "device_id",
      "device_name",
      "created_at",
      "updated_at",
      "is_short_drama")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "sourceIndex")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "positionSeconds")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isFinished")

  /**
   * Looked up as a boxed Boolean, unlike booleanAdapter, so a JSON null reads as null and a null
   * isTellaTo is written as null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = 
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isTellaTo")

  public override fun fromJson(reader: JsonReader): HistoryPullItemDto {
    // Locals start at placeholder values. A property whose bit stays set is passed as its
    // placeholder and replaced by the constructor's own default.
    var id: Long? = 0L
    var videoId: Long? = 0L
    var title: String? = null
    var coverUrl: String? = null
    var sourceIndex: Int? = 0
    var sourceName: String? = null
    var episodeIndex: Int? = 0
    var episodeName: String? = null
    var totalEpisodeCount: Int? = 0
    var positionSeconds: Double? = 0.0
    var totalDurationSeconds: Double? = 0.0
    var isFinished: Boolean? = false
    var deviceId: String? = null
    var deviceName: String? = null
    var createdAt: Double? = 0.0
    var updatedAt: Double? = 0.0
    var isTellaTo: Boolean? = null
    // Each bit still set marks a property that was absent and takes its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys give -1. A repeated key runs its branch again, so its last value wins and its
      // bit is simply cleared again.
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for a non-null property throws an exception naming both the
          // property and the JSON key; it does not fall back to a default. Only position 16
          // accepts null.
          id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }

        1 -> {
          videoId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("videoId",
              "video_id", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }

        2 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }

        3 -> {
          coverUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coverUrl",
              "cover_url", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }

        4 -> {
          sourceIndex = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sourceIndex",
              "source_index", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }

        5 -> {
          sourceName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sourceName",
              "source_name", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }

        6 -> {
          episodeIndex = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("episodeIndex",
              "episode_index", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }

        7 -> {
          episodeName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("episodeName",
              "episode_name", reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }

        8 -> {
          totalEpisodeCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalEpisodeCount", "total_episode_count", reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }

        9 -> {
          positionSeconds = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("positionSeconds", "position_seconds", reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }

        10 -> {
          totalDurationSeconds = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalDurationSeconds", "total_duration_seconds", reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }

        11 -> {
          isFinished = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isFinished", "is_finished", reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }

        12 -> {
          deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId", "device_id", reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }

        13 -> {
          deviceName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceName", "device_name", reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }

        14 -> {
          createdAt = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt", "created_at", reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }

        15 -> {
          updatedAt = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updatedAt", "updated_at", reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }

        16 -> {
          // An explicit null still clears bit 16, so "is_short_drama": null passes null. A missing
          // key leaves the bit set, and the constructor's default applies instead.
          isTellaTo = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the whole value, however deeply nested, leaves the reader on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Bits 17 to 31 are never cleared, so 0xfffe0000 means all seventeen bits 0 to 16 were
    // cleared. For example, a body missing only "device_name" leaves bit 13 set, which gives
    // 0xfffe2000 and takes the else branch.
    if (mask0 == 0xfffe0000.toInt()) {
      // All properties were present, call the constructor directly.
      return HistoryPullItemDto(
          id = id as Long,
          videoId = videoId as Long,
          title = title as String,
          coverUrl = coverUrl as String,
          sourceIndex = sourceIndex as Int,
          sourceName = sourceName as String,
          episodeIndex = episodeIndex as Int,
          episodeName = episodeName as String,
          totalEpisodeCount = totalEpisodeCount as Int,
          positionSeconds = positionSeconds as Double,
          totalDurationSeconds = totalDurationSeconds as Double,
          isFinished = isFinished as Boolean,
          deviceId = deviceId as String,
          deviceName = deviceName as String,
          createdAt = createdAt as Double,
          updatedAt = updatedAt as Double,
          isTellaTo = isTellaTo,
      )
    } else {
      // Some properties were absent, use the synthetic defaults constructor.
      val localConstructor: Constructor<HistoryPullItemDto> = this.constructorRef
          ?: HistoryPullItemDto::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
              Long::class.javaPrimitiveType, String::class.java, String::class.java,
              Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
              String::class.java, Int::class.javaPrimitiveType, Double::class.javaPrimitiveType,
              Double::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, String::class.java,
              String::class.java, Double::class.javaPrimitiveType, Double::class.javaPrimitiveType,
              Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the constructor's declared order: the seventeen properties, then mask0 to
      // say which ones to default, then null for the marker parameter. The primitive placeholders
      // are boxed here, so none of them is null.
      return localConstructor.newInstance(
          id,
          videoId,
          title,
          coverUrl,
          sourceIndex,
          sourceName,
          episodeIndex,
          episodeName,
          totalEpisodeCount,
          positionSeconds,
          totalDurationSeconds,
          isFinished,
          deviceId,
          deviceName,
          createdAt,
          updatedAt,
          isTellaTo,
          mask0,
          null,
      )
    }
  }

  /**
   * Writes all seventeen keys, even values that equal defaults. Reading this output with fromJson
   * therefore clears every bit and takes the direct-constructor branch.
   */
  public override fun toJson(writer: JsonWriter, value_: HistoryPullItemDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Key order here mirrors options, although readers do not depend on it.
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("video_id")
    longAdapter.toJson(writer, value_.videoId)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("cover_url")
    stringAdapter.toJson(writer, value_.coverUrl)
    writer.name("source_index")
    intAdapter.toJson(writer, value_.sourceIndex)
    writer.name("source_name")
    stringAdapter.toJson(writer, value_.sourceName)
    writer.name("episode_index")
    intAdapter.toJson(writer, value_.episodeIndex)
    writer.name("episode_name")
    stringAdapter.toJson(writer, value_.episodeName)
    writer.name("total_episode_count")
    intAdapter.toJson(writer, value_.totalEpisodeCount)
    writer.name("position_seconds")
    doubleAdapter.toJson(writer, value_.positionSeconds)
    writer.name("total_duration_seconds")
    doubleAdapter.toJson(writer, value_.totalDurationSeconds)
    writer.name("is_finished")
    booleanAdapter.toJson(writer, value_.isFinished)
    writer.name("device_id")
    stringAdapter.toJson(writer, value_.deviceId)
    writer.name("device_name")
    stringAdapter.toJson(writer, value_.deviceName)
    writer.name("created_at")
    doubleAdapter.toJson(writer, value_.createdAt)
    writer.name("updated_at")
    doubleAdapter.toJson(writer, value_.updatedAt)
    writer.name("is_short_drama")
    // The property isTellaTo is written under "is_short_drama", the same key fromJson reads into
    // it.
    nullableBooleanAdapter.toJson(writer, value_.isTellaTo)
    writer.endObject()
  }
}
