/*
 * Converts TellaToItemDto to and from a JSON object with Moshi. Each field is delegated to an
 * adapter that the Moshi instance supplies at construction. fromJson matches keys by index against
 * options, skips unknown keys, and records each key it reads by clearing one bit of mask0. If all
 * twelve keys appeared, it calls the constructor directly. Otherwise it looks up the Kotlin
 * default-arguments constructor, caches it in constructorRef and invokes it with the mask, so
 * absent fields take their declared defaults. toJson writes every field under its snake_case key
 * in a fixed order.
 */
package com.pelrarix.bwandroidvideo.data.dto.tellato

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TellaToItemDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TellaToItemDto>() {
  /**
   * The position of each name here is the index selectName returns, which fromJson maps both to a
   * when branch and to the mask bit that branch clears, so reordering this list must be mirrored
   * in both places.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("vod_info",
      "play_from", "play_url", "like_count", "comment_count", "share_count", "is_liked",
      "is_followed", "episode_index", "episode_total", "episode_name", "reason")

  private val tellaToVodInfoDtoAdapter: JsonAdapter<TellaToVodInfoDto> =
      moshi.adapter(TellaToVodInfoDto::class.java, emptySet(), "vodInfo")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "playFrom")

  /**
   * Built for the primitive int type, so it serves the three non-null count fields; the episode
   * fields use the boxed nullableIntAdapter instead, which accepts JSON null.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "likeCount")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isLiked")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "episodeIndex")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "episodeName")

  @Volatile
  private var constructorRef: Constructor<TellaToItemDto>? = null

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("TellaToItemDto").append(')') }

  override fun fromJson(reader: JsonReader): TellaToItemDto {
    var vodInfo: TellaToVodInfoDto? = null
    var playFrom: String? = null
    var playUrl: String? = null
    // These initial values are non-null placeholders for primitive parameters: an absent key's
    // value is still passed to newInstance, which cannot unbox null into int or boolean, while the
    // set mask bit makes the constructor ignore it.
    var likeCount: Int? = 0
    var commentCount: Int? = 0
    var shareCount: Int? = 0
    var isLiked: Boolean? = false
    var isFollowed: Boolean? = false
    var episodeIndex: Int? = null
    var episodeTotal: Int? = null
    var episodeName: String? = null
    var reason: String? = null
    // Every bit starts set and branch i clears bit i, so a set bit among the low twelve means key
    // i never appeared; a repeated key overwrites the value but leaves the mask unchanged.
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
          vodInfo = tellaToVodInfoDtoAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("vodInfo", "vod_info", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          playFrom = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("playFrom", "play_from", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          playUrl = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("playUrl", "play_url", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          likeCount = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("likeCount", "like_count", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          commentCount = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("commentCount", "comment_count", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          shareCount = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("shareCount", "share_count", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          isLiked = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isLiked", "is_liked", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          isFollowed = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isFollowed", "is_followed", reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          // A nullable field still clears its bit on an explicit JSON null, so the constructor
          // receives null instead of its default.
          episodeIndex = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          episodeTotal = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          episodeName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          reason = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
      }
    }
    reader.endObject()
    // The twelve keys clear bits 0 to 11, giving 0xfffff000 only when every key was present. For
    // example, a payload lacking only reason leaves bit 11 set, mask0 is 0xfffff800, and control
    // falls through to the reflective path.
    if (mask0 == 0xfffff000.toInt()) {
      // All parameters with defaults are non-null, we can call the constructor
      return TellaToItemDto(
        vodInfo = vodInfo!!,
        playFrom = playFrom!!,
        playUrl = playUrl!!,
        likeCount = likeCount!!,
        commentCount = commentCount!!,
        shareCount = shareCount!!,
        isLiked = isLiked!!,
        isFollowed = isFollowed!!,
        episodeIndex = episodeIndex,
        episodeTotal = episodeTotal,
        episodeName = episodeName,
        reason = reason,
      )
    }

    // Reflectively invoke the synthetic defaults constructor.
    val localConstructor: Constructor<TellaToItemDto> = this.constructorRef ?:
        TellaToItemDto::class.java.getDeclaredConstructor(TellaToVodInfoDto::class.java,
            String::class.java, String::class.java, Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType, Int::class.javaObjectType, Int::class.javaObjectType,
            String::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The arguments follow the twelve parameter types given to getDeclaredConstructor, then the
    // mask, then null for the marker parameter; a mismatch in order or type fails at lookup or
    // invocation.
    return localConstructor.newInstance(
      vodInfo,
      playFrom,
      playUrl,
      likeCount,
      commentCount,
      shareCount,
      isLiked,
      isFollowed,
      episodeIndex,
      episodeTotal,
      episodeName,
      reason,
      mask0,
      null,
    )
  }

  /**
   * Writes all twelve keys in options order; nullable fields go through the nullable adapters, so
   * whether their null values appear depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: TellaToItemDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("vod_info")
    tellaToVodInfoDtoAdapter.toJson(writer, value_.vodInfo)
    writer.name("play_from")
    stringAdapter.toJson(writer, value_.playFrom)
    writer.name("play_url")
    stringAdapter.toJson(writer, value_.playUrl)
    writer.name("like_count")
    intAdapter.toJson(writer, value_.likeCount)
    writer.name("comment_count")
    intAdapter.toJson(writer, value_.commentCount)
    writer.name("share_count")
    intAdapter.toJson(writer, value_.shareCount)
    writer.name("is_liked")
    booleanAdapter.toJson(writer, value_.isLiked)
    writer.name("is_followed")
    booleanAdapter.toJson(writer, value_.isFollowed)
    writer.name("episode_index")
    nullableIntAdapter.toJson(writer, value_.episodeIndex)
    writer.name("episode_total")
    nullableIntAdapter.toJson(writer, value_.episodeTotal)
    writer.name("episode_name")
    nullableStringAdapter.toJson(writer, value_.episodeName)
    writer.name("reason")
    nullableStringAdapter.toJson(writer, value_.reason)
    writer.endObject()
  }
}
