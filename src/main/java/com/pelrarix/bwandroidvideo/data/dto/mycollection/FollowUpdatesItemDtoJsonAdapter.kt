/*
 * Converts JSON objects with the keys vodId, coverUrl, title, updateInfo and lastEpisodeUpdateAt
 * to and from FollowUpdatesItemDto using Moshi. fromJson reads the keys in any order, skips
 * unknown ones and records in a bitmask which of the five appeared. If every key appeared it calls
 * the normal constructor; otherwise it calls the synthetic defaults constructor through
 * reflection, passing the mask. That constructor is looked up once and cached in constructorRef.
 * toJson always writes the five keys in a fixed order.
 */
package com.pelrarix.bwandroidvideo.data.dto.mycollection

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class FollowUpdatesItemDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FollowUpdatesItemDto>() {
  /**
   * Each index here must match its branch in fromJson: 0 is vodId through 4 for
   * lastEpisodeUpdateAt.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("vodId", "coverUrl", "title",
      "updateInfo", "lastEpisodeUpdateAt")

  /**
   * One adapter serves both Long fields, and the String adapter below serves all three text
   * fields.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "vodId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "coverUrl")

  @Volatile
  private var constructorRef: Constructor<FollowUpdatesItemDto>? = null

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("FollowUpdatesItemDto").append(')') }

  public override fun fromJson(reader: JsonReader): FollowUpdatesItemDto = reader.run {
    var vodId: Long? = null
    var coverUrl: String? = null
    var title: String? = null
    var updateInfo: String? = null
    var lastEpisodeUpdateAt: Long? = null
    // All bits start set, and each key read clears its bit, so a bit still set marks a missing
    // key. If only vodId and title arrive, bits 0x1 and 0x4 are cleared, leaving 0xfffffffa.
    var mask0: Int = -1
    beginObject()
    while (hasNext()) {
      when (selectName(options)) {
        0 -> {
          vodId = nullableLongAdapter.fromJson(this)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          coverUrl = nullableStringAdapter.fromJson(this)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          title = nullableStringAdapter.fromJson(this)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          updateInfo = nullableStringAdapter.fromJson(this)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          lastEpisodeUpdateAt = nullableLongAdapter.fromJson(this)
          mask0 = mask0 and 0x10.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          skipName()
          skipValue()
        }
      }
    }
    endObject()
    // Only a mask with the low five bits cleared takes this path, meaning every key was present,
    // even if its value was null.
    if (mask0 == 0xffffffe0.toInt()) {
      return@run FollowUpdatesItemDto(
          vodId = vodId,
          coverUrl = coverUrl,
          title = title,
          updateInfo = updateInfo,
          lastEpisodeUpdateAt = lastEpisodeUpdateAt,
      )
    }
    // The extra Int and marker parameters select the synthetic constructor, which uses the
    // declared default for each parameter whose mask bit is still set.
    val localConstructor: Constructor<FollowUpdatesItemDto> = this@FollowUpdatesItemDtoJsonAdapter.constructorRef ?:
        FollowUpdatesItemDto::class.java.getDeclaredConstructor(Long::class.javaObjectType,
        String::class.java, String::class.java, String::class.java, Long::class.javaObjectType,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this@FollowUpdatesItemDtoJsonAdapter.constructorRef = it }
    localConstructor.newInstance(
        vodId,
        coverUrl,
        title,
        updateInfo,
        lastEpisodeUpdateAt,
        mask0,
        null,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: FollowUpdatesItemDto?): Unit {
    // A null top-level value is rejected here rather than written.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("vodId")
    nullableLongAdapter.toJson(writer, value_.vodId)
    writer.name("coverUrl")
    nullableStringAdapter.toJson(writer, value_.coverUrl)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("updateInfo")
    nullableStringAdapter.toJson(writer, value_.updateInfo)
    writer.name("lastEpisodeUpdateAt")
    nullableLongAdapter.toJson(writer, value_.lastEpisodeUpdateAt)
    writer.endObject()
  }
}
