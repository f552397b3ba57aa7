/*
 * Converts PlaylistPreviewMovieDto to and from a JSON object with seven snake_case keys. fromJson
 * uses one shared adapter per value type, skips unknown keys, and clears one mask bit for each
 * known key it reads. When every key is present it calls the normal constructor. Otherwise it
 * passes the mask to Kotlin's synthetic defaults constructor, found once by reflection and cached,
 * so missing fields take their declared defaults. toJson writes all seven keys in a fixed order,
 * including the nullable ones.
 */
package com.pelrarix.bwandroidvideo.data.dto.playlistsquare

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class PlaylistPreviewMovieDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PlaylistPreviewMovieDto>() {
  /**
   * The order of these names gives the indices 0 to 6 matched in fromJson, and bit n of the mask
   * belongs to index n.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "cover_url", "title",
      "score", "display_score", "is_vip", "is_short_drama")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "coverUrl")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "score")

  /**
   * Unlike the other adapters, the two nullable ones let a JSON null through, and their branches
   * in fromJson do not throw on it.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "displayScore")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isVip")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isTellaTo")

  @Volatile
  private var constructorRef: Constructor<PlaylistPreviewMovieDto>? = null

  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("PlaylistPreviewMovieDto").append(')') }

  public override fun fromJson(reader: JsonReader): PlaylistPreviewMovieDto {
    // These starting values, and the nulls below, are placeholders: an absent key keeps its mask
    // bit set, so the defaults constructor replaces the value, for example giving an empty string
    // for a missing title.
    var id: Long? = 0L
    var score: Double? = 0.0
    var isVip: Boolean? = false
    reader.beginObject()
    // Each bit still set marks a property that was absent and takes its default value
    var mask0 = -1
    var coverUrl: String? = null
    var title: String? = null
    var displayScore: Double? = null
    var isTellaTo: Boolean? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          coverUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coverUrl",
              "cover_url", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          score = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("score", "score",
              reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // An explicit null clears the bit just as a present number does, so both null and
          // absence end up as null for this field.
          displayScore = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          isVip = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isVip", "is_vip",
              reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          isTellaTo = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Seven keys clear bits 0 to 6, leaving 0xffffff80. For example, a body without title leaves
    // bit 2 set, giving 0xffffff84, so the defaults constructor runs and title becomes an empty
    // string.
    if (mask0 == 0xffffff80.toInt()) {
      return PlaylistPreviewMovieDto(
          id = id as Long,
          coverUrl = coverUrl as String,
          title = title as String,
          score = score as Double,
          displayScore = displayScore,
          isVip = isVip as Boolean,
          isTellaTo = isTellaTo
      )
    } else {
      // The parameter list mirrors the seven properties with primitive or boxed types as declared,
      // followed by the int mask and the marker argument.
      val localConstructor: Constructor<PlaylistPreviewMovieDto> = this.constructorRef
          ?: PlaylistPreviewMovieDto::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
              String::class.java, String::class.java, Double::class.javaPrimitiveType,
              Double::class.javaObjectType, Boolean::class.javaPrimitiveType,
              Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing null fills the marker parameter, and the mask tells the constructor which
      // arguments to replace with defaults.
      return localConstructor.newInstance(
          id,
          coverUrl,
          title,
          score,
          displayScore,
          isVip,
          isTellaTo,
          mask0,
          null
      )
    }
  }

  /**
   * A null value throws instead of writing JSON null, while null displayScore and isTellaTo are
   * passed on to their nullable adapters.
   */
  public override fun toJson(writer: JsonWriter, value_: PlaylistPreviewMovieDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("cover_url")
    stringAdapter.toJson(writer, value_.coverUrl)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("score")
    doubleAdapter.toJson(writer, value_.score)
    writer.name("display_score")
    nullableDoubleAdapter.toJson(writer, value_.displayScore)
    writer.name("is_vip")
    booleanAdapter.toJson(writer, value_.isVip)
    writer.name("is_short_drama")
    nullableBooleanAdapter.toJson(writer, value_.isTellaTo)
    writer.endObject()
  }
}
