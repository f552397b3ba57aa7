/*
 * Reads and writes TitleHistoryDto as a JSON object, handing each field to an adapter that Moshi
 * supplies once at construction. fromJson matches each key by its index in options and stores the
 * value in a local. It then clears that key's bit in a mask. When all 13 bits are cleared it calls
 * the primary constructor directly. Otherwise it passes the mask to the Kotlin defaults
 * constructor, found by reflection and cached, so absent keys take the class defaults. toJson
 * writes every property under its JSON key in declaration order.
 */
package com.pelrarix.bwandroidvideo.externalsource.title

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class TitleHistoryDtoJsonAdapter(moshi: Moshi) : JsonAdapter<TitleHistoryDto>() {
  /**
   * The position of each name here is the number selectName returns, and the when branches in
   * fromJson depend on it. Reordering this list without renumbering those branches sends values
   * into the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "poster", "source",
      "episode_index", "episode_name", "total_episode_count", "position_seconds",
      "total_duration_seconds", "is_finished", "device_id", "device_name", "updated_at")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  /**
   * One adapter per distinct type is shared by all properties of that type. For example, this one
   * serves title, poster, episode_name, device_id and device_name.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val nullableTitleSourceDtoAdapter: JsonAdapter<TitleSourceDto?> =
      moshi.adapter(TitleSourceDto::class.java, emptySet(), "source")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "episodeIndex")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "positionSeconds")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isFinished")

  @Volatile
  private var constructorRef: Constructor<TitleHistoryDto>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("TitleHistoryDto").append(')')
    }

  override fun fromJson(reader: JsonReader): TitleHistoryDto {
    var id: Int? = null
    var title: String? = null
    var poster: String? = null
    var source: TitleSourceDto? = null
    // Primitive-backed locals start at non-null zeros. An unset one is still passed to
    // newInstance, where a null would fail to unbox into a primitive parameter. The constructor
    // ignores its value because the mask bit stays set.
    var episodeIndex: Int? = 0
    var episodeName: String? = null
    var totalEpisodeCount: Int? = 0
    var positionSeconds: Double? = 0.0
    var totalDurationSeconds: Double? = 0.0
    var isFinished: Boolean? = false
    var deviceId: String? = null
    var deviceName: String? = null
    var updatedAt: Double? = 0.0
    // All 32 bits start set, and reading option i clears bit i. For example, reading only "title"
    // gives -1 and 0xfffffffd = 0xfffffffd, so bit 1 is clear and the other 12 property bits stay
    // set.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Keys not in options are dropped together with their values, so unknown fields never
          // cause an error.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // Only id and source accept a JSON null. Every other branch throws via unexpectedNull,
          // naming both the property and the JSON key.
          id = nullableIntAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          poster = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("poster", "poster",
              reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          source = nullableTitleSourceDtoAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          episodeIndex = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("episodeIndex",
              "episode_index", reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          episodeName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("episodeName",
              "episode_name", reader)
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          totalEpisodeCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalEpisodeCount",
              "total_episode_count", reader)
          mask = mask and 0xffffffbf.toInt()
        }
        7 -> {
          positionSeconds = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("positionSeconds",
              "position_seconds", reader)
          mask = mask and 0xffffff7f.toInt()
        }
        8 -> {
          totalDurationSeconds = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalDurationSeconds",
              "total_duration_seconds", reader)
          mask = mask and 0xfffffeff.toInt()
        }
        9 -> {
          isFinished = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isFinished",
              "is_finished", reader)
          mask = mask and 0xfffffdff.toInt()
        }
        10 -> {
          deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId",
              "device_id", reader)
          mask = mask and 0xfffffbff.toInt()
        }
        11 -> {
          deviceName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceName",
              "device_name", reader)
          mask = mask and 0xfffff7ff.toInt()
        }
        12 -> {
          updatedAt = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updatedAt",
              "updated_at", reader)
          mask = mask and 0xffffefff.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffe000 has exactly the low 13 bits clear, so this path runs only when every key
    // appeared. The casts and !! below cannot fail then, since each branch assigned a non-null
    // value. A duplicate key overwrites the earlier value and leaves its bit clear.
    if (mask == 0xffffe000.toInt()) {
      return TitleHistoryDto(
        id = id,
        title = title as String,
        poster = poster as String,
        source = source,
        episodeIndex = episodeIndex!!,
        episodeName = episodeName as String,
        totalEpisodeCount = totalEpisodeCount!!,
        positionSeconds = positionSeconds!!,
        totalDurationSeconds = totalDurationSeconds!!,
        isFinished = isFinished!!,
        deviceId = deviceId as String,
        deviceName = deviceName as String,
        updatedAt = updatedAt!!
      )
    }
    val localConstructor = constructorRef
    val constructor: Constructor<TitleHistoryDto> =
        if (localConstructor == null) {
      // The parameter list is the 13 property types in declaration order, then an Int mask and the
      // marker type. It must match the defaults constructor's signature exactly or
      // getDeclaredConstructor throws.
      val constructorParameterTypes = arrayOf(Int::class.javaObjectType, String::class.java, String::class.java, TitleSourceDto::class.java, Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Double::class.javaPrimitiveType, Double::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          String::class.java, String::class.java, Double::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      TitleHistoryDto::class.java.getDeclaredConstructor(*constructorParameterTypes).also {
        this.constructorRef = it }
    } else {
      localConstructor
    }
    // For each set bit the constructor substitutes that property's default. So {"title":"A"}
    // yields title "A", poster "", episodeIndex 0 and id null. Only the low 13 bits affect the
    // result; the upper bits are always still set. The trailing null fills the marker parameter.
    return constructor.newInstance(
      id,
      title,
      poster,
      source,
      episodeIndex,
      episodeName,
      totalEpisodeCount,
      positionSeconds,
      totalDurationSeconds,
      isFinished,
      deviceId,
      deviceName,
      updatedAt,
      mask,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value_: TitleHistoryDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("poster")
    stringAdapter.toJson(writer, value_.poster)
    writer.name("source")
    nullableTitleSourceDtoAdapter.toJson(writer, value_.source)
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
    writer.name("updated_at")
    doubleAdapter.toJson(writer, value_.updatedAt)
    writer.endObject()
  }
}
