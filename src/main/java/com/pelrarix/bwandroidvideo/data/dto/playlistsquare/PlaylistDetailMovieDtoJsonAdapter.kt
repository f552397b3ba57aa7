/*
 * Converts between JSON objects and PlaylistDetailMovieDto with Moshi, mapping snake_case keys
 * such as cover_url and is_short_drama onto the DTO's properties. fromJson reads the object once.
 * It stores each recognised value in a local and clears that key's bit in a mask. It then builds
 * the DTO in one of two ways: through the public constructor when every key was present, or else
 * through the Kotlin defaults constructor, which it looks up by reflection and caches in
 * constructorRef. toJson writes the same sixteen keys back in a fixed order, using the per-type
 * delegate adapters obtained from the Moshi instance passed in.
 */
package com.pelrarix.bwandroidvideo.data.dto.playlistsquare

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class PlaylistDetailMovieDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PlaylistDetailMovieDto>() {
  /**
   * Each name's position here is both the index selectName returns and the mask bit fromJson
   * clears, so reordering this list means reordering the when branches and the bit shifts
   * together. is_short_drama, at index 15, feeds isTellaTo.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "cover_url",
      "blurb", "type_name", "year", "area", "score", "display_score", "is_vip", "actors", "tags",
      "follow_count", "is_followed", "cover_url_horizontal", "is_short_drama")

  /**
   * Only id and title use non-null delegates, so fromJson rejects a JSON null for either of them,
   * while every other key accepts null.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "title")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "coverUrl")

  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter<Double?>(Double::class.javaObjectType, emptySet(), "score")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "isVip")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "actors")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "followCount")

  /**
   * Filled on the first fromJson call that takes the reflective path and reused afterwards.
   * Volatile makes the stored reference visible across threads, and a race only means the same
   * constructor is looked up twice.
   */
  @Volatile
  private var constructorRef: Constructor<PlaylistDetailMovieDto>? = null

  override fun toString(): String = buildString(44) { append("GeneratedJsonAdapter(").append("PlaylistDetailMovieDto").append(')') }

  override fun fromJson(reader: JsonReader): PlaylistDetailMovieDto {
    var id: Long = 0L
    var title: String? = null
    var coverUrl: String? = null
    var blurb: String? = null
    var typeName: String? = null
    var year: String? = null
    var area: String? = null
    var score: Double? = null
    var displayScore: Double? = null
    var isVip: Boolean? = null
    var actors: List<String>? = null
    var tags: List<String>? = null
    var followCount: Int? = null
    var isFollowed: Boolean? = null
    var coverUrlHorizontal: String? = null
    var isTellaTo: Boolean? = null
    // Starts with all 32 bits set. Bits 0 to 15 each stand for one key in options and are cleared
    // once that key is read, even when its value is null. So an explicit null overrides the
    // constructor default, while a missing key keeps it. A repeated key just overwrites the local
    // with the later value.
    var mask = 0xFFFFFFFF.toInt()
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A null id or title ends parsing with the exception from Util.unexpectedNull, which
          // names both the property and the JSON key.
          id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask = mask and (1 shl 0).inv()
        }
        1 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
          mask = mask and (1 shl 1).inv()
        }
        2 -> {
          coverUrl = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 2).inv()
        }
        3 -> {
          blurb = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 3).inv()
        }
        4 -> {
          typeName = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 4).inv()
        }
        5 -> {
          year = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 5).inv()
        }
        6 -> {
          area = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 6).inv()
        }
        7 -> {
          score = nullableDoubleAdapter.fromJson(reader)
          mask = mask and (1 shl 7).inv()
        }
        8 -> {
          displayScore = nullableDoubleAdapter.fromJson(reader)
          mask = mask and (1 shl 8).inv()
        }
        9 -> {
          isVip = nullableBooleanAdapter.fromJson(reader)
          mask = mask and (1 shl 9).inv()
        }
        10 -> {
          actors = nullableListOfStringAdapter.fromJson(reader)
          mask = mask and (1 shl 10).inv()
        }
        11 -> {
          tags = nullableListOfStringAdapter.fromJson(reader)
          mask = mask and (1 shl 11).inv()
        }
        12 -> {
          followCount = nullableIntAdapter.fromJson(reader)
          mask = mask and (1 shl 12).inv()
        }
        13 -> {
          isFollowed = nullableBooleanAdapter.fromJson(reader)
          mask = mask and (1 shl 13).inv()
        }
        14 -> {
          coverUrlHorizontal = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 14).inv()
        }
        15 -> {
          isTellaTo = nullableBooleanAdapter.fromJson(reader)
          mask = mask and (1 shl 15).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only bits 0-15 matter here: once all sixteen keys are read, the mask is 0xFFFF0000. For
    // example, an object missing only tags leaves bit 11 set, giving 0xFFFF0800, so the reflective
    // branch runs. The title cast below holds because bit 1 is only cleared after a non-null title
    // was read.
    if (mask == 0xFFFF0000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return PlaylistDetailMovieDto(
        id = id,
        title = title as String,
        coverUrl = coverUrl,
        blurb = blurb,
        typeName = typeName,
        year = year,
        area = area,
        score = score,
        displayScore = displayScore,
        isVip = isVip,
        actors = actors,
        tags = tags,
        followCount = followCount,
        isFollowed = isFollowed,
        coverUrlHorizontal = coverUrlHorizontal,
        isTellaTo = isTellaTo
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<PlaylistDetailMovieDto> = this.constructorRef ?:
          PlaylistDetailMovieDto::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, Double::class.javaObjectType, Double::class.javaObjectType,
          Boolean::class.javaObjectType, List::class.java, List::class.java, Int::class.javaObjectType,
          Boolean::class.javaObjectType, String::class.java, Boolean::class.javaObjectType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      // The mask goes in as the extra int argument, telling the constructor which parameters to
      // replace with their defaults, and null fills the marker parameter. Locals for unread keys
      // are still passed, but their placeholder values are ignored.
      return localConstructor.newInstance(
          id,
          title,
          coverUrl,
          blurb,
          typeName,
          year,
          area,
          score,
          displayScore,
          isVip,
          actors,
          tags,
          followCount,
          isFollowed,
          coverUrlHorizontal,
          isTellaTo,
          mask,
          null
      )
    }
  }

  /**
   * Writes every property, including nulls, under the same names fromJson reads, so with nulls
   * serialized a written object parses back through the direct constructor path. Whether null
   * entries actually appear depends on the writer's serializeNulls setting. A null DTO is rejected
   * rather than written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: PlaylistDetailMovieDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("cover_url")
    nullableStringAdapter.toJson(writer, value_.coverUrl)
    writer.name("blurb")
    nullableStringAdapter.toJson(writer, value_.blurb)
    writer.name("type_name")
    nullableStringAdapter.toJson(writer, value_.typeName)
    writer.name("year")
    nullableStringAdapter.toJson(writer, value_.year)
    writer.name("area")
    nullableStringAdapter.toJson(writer, value_.area)
    writer.name("score")
    nullableDoubleAdapter.toJson(writer, value_.score)
    writer.name("display_score")
    nullableDoubleAdapter.toJson(writer, value_.displayScore)
    writer.name("is_vip")
    nullableBooleanAdapter.toJson(writer, value_.isVip)
    writer.name("actors")
    nullableListOfStringAdapter.toJson(writer, value_.actors)
    writer.name("tags")
    nullableListOfStringAdapter.toJson(writer, value_.tags)
    writer.name("follow_count")
    nullableIntAdapter.toJson(writer, value_.followCount)
    writer.name("is_followed")
    nullableBooleanAdapter.toJson(writer, value_.isFollowed)
    writer.name("cover_url_horizontal")
    nullableStringAdapter.toJson(writer, value_.coverUrlHorizontal)
    writer.name("is_short_drama")
    nullableBooleanAdapter.toJson(writer, value_.isTellaTo)
    writer.endObject()
  }
}
