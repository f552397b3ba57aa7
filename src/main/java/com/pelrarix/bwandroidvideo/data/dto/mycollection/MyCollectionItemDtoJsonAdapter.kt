/*
 * Reads and writes MyCollectionItemDto as a JSON object with ten snake_case keys. fromJson walks
 * the object once, keeping each known value in a local and clearing that key's bit in mask0. It
 * then builds the result with the primary constructor when all ten keys appeared. Otherwise it
 * uses Kotlin's default-argument constructor, which is found by reflection once and cached in
 * constructorRef. toJson writes the same ten keys in the same order through the same adapters.
 */
package com.pelrarix.bwandroidvideo.data.dto.mycollection

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MyCollectionItemDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MyCollectionItemDto>() {
  /**
   * selectName returns a key's index in this list, and that index is both the branch taken below
   * and the mask0 bit that gets cleared.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("video_id", "cover_url",
      "title", "subtitle", "remarks", "score", "production_type", "collect_at",
      "last_episode_update_at", "is_short_drama")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "videoId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "coverUrl")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "subtitle")

  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "score")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isTellaTo")

  /**
   * Filled on the first use of the missing-key path; concurrent first calls may each repeat the
   * lookup.
   */
  @Volatile
  private var constructorRef: Constructor<MyCollectionItemDto>? = null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("MyCollectionItemDto").append(')')
    }

  override fun fromJson(reader: JsonReader): MyCollectionItemDto {
    // These starting values only fill argument slots: a key left unread keeps its mask bit set, so
    // the constructor ignores the slot and applies the default.
    var videoId: Long? = 0L
    var coverUrl: String? = null
    var title: String? = null
    var subtitle: String? = null
    var remarks: String? = null
    var score: Double? = null
    var productionType: String? = null
    var collectAt: Double? = null
    var lastEpisodeUpdateAt: Double? = null
    var isTellaTo: Boolean? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // These three properties are non-null, so a JSON null is rejected with an error naming
          // both the property and the JSON key.
          videoId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("videoId",
              "video_id", reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          coverUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coverUrl",
              "cover_url", reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          // An explicit null still clears the bit, so the property becomes null instead of taking
          // its default.
          subtitle = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          remarks = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          score = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          productionType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        7 -> {
          collectAt = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 7).inv()
        }
        8 -> {
          lastEpisodeUpdateAt = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 8).inv()
        }
        9 -> {
          isTellaTo = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 9).inv()
        }
        -1 -> {
          // Keys outside options give -1; skipping the name and the whole value, nested or not,
          // lets unknown keys pass.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every field was present: the primary constructor can be called directly.
    if (mask0 == -1024) {
      // -1024 is -1 with bits 0 to 9 cleared; the !! calls hold because the three non-null values
      // were checked when they were read.
      return MyCollectionItemDto(
        videoId = videoId!!,
        coverUrl = coverUrl!!,
        title = title!!,
        subtitle = subtitle,
        remarks = remarks,
        score = score,
        productionType = productionType,
        collectAt = collectAt,
        lastEpisodeUpdateAt = lastEpisodeUpdateAt,
        isTellaTo = isTellaTo
      )
    } else {
      // Missing fields fall back to the defaults through the synthetic constructor.
      val localConstructor = this.constructorRef ?:
          MyCollectionItemDto::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Double::class.javaObjectType, String::class.java, Double::class.javaObjectType,
          Double::class.javaObjectType, Boolean::class.javaObjectType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // Example: with only video_id and title present, mask0 is -1 minus bits 0 and 2, which is
      // -6. Bits 1 and 3 to 9 stay set, so those eight properties get defaults. The final null
      // fills the marker slot.
      return localConstructor.newInstance(videoId, coverUrl, title, subtitle, remarks, score,
          productionType, collectAt, lastEpisodeUpdateAt, isTellaTo, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: MyCollectionItemDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written even when its value is null; how a null is emitted is left to the
    // nullable adapters and the writer.
    writer.beginObject()
    writer.name("video_id")
    longAdapter.toJson(writer, value_.videoId)
    writer.name("cover_url")
    stringAdapter.toJson(writer, value_.coverUrl)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("subtitle")
    nullableStringAdapter.toJson(writer, value_.subtitle)
    writer.name("remarks")
    nullableStringAdapter.toJson(writer, value_.remarks)
    writer.name("score")
    nullableDoubleAdapter.toJson(writer, value_.score)
    writer.name("production_type")
    nullableStringAdapter.toJson(writer, value_.productionType)
    writer.name("collect_at")
    nullableDoubleAdapter.toJson(writer, value_.collectAt)
    writer.name("last_episode_update_at")
    nullableDoubleAdapter.toJson(writer, value_.lastEpisodeUpdateAt)
    writer.name("is_short_drama")
    nullableBooleanAdapter.toJson(writer, value_.isTellaTo)
    writer.endObject()
  }
}
