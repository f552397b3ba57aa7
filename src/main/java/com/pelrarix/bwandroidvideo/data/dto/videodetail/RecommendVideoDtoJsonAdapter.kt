/*
 * Reads and writes RecommendVideoDto as a JSON object with eleven known keys. fromJson reads keys
 * in any order, skips unknown ones and records each key it sees by clearing one bit of mask0. If
 * every key was present, it calls the primary constructor. Otherwise it calls Kotlin's defaults
 * constructor through reflection, passing mask0 so that absent fields take their declared
 * defaults. toJson writes every field under the same key names that fromJson reads.
 */
package com.pelrarix.bwandroidvideo.data.dto.videodetail

import com.pelrarix.bwandroidvideo.data.dto.home.CornerTagDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RecommendVideoDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RecommendVideoDto>() {
  /**
   * Order matters: selectName returns the position in this list, which picks the branch in
   * fromJson. "display_score" and "is_short_drama" are the JSON names for displayScore and
   * isTellaTo.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "coverUrl", "tags",
      "updateInfo", "playCount", "score", "display_score", "duration", "cornerTags",
      "is_short_drama")

  /**
   * Shared by the two Int fields, id and playCount, just as stringAdapter serves title, coverUrl,
   * updateInfo and duration.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "tags")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "score")

  /**
   * Built for the boxed Double type, so a JSON null yields null here instead of an error, unlike
   * doubleAdapter used for score.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "displayScore")

  private val nullableListOfCornerTagDtoAdapter: JsonAdapter<List<CornerTagDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CornerTagDto::class.java),
      emptySet(), "cornerTags")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isTellaTo")

  @Volatile
  private var constructorRef: Constructor<RecommendVideoDto>? = null

  /**
   * 39 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 17 for the type name and
   * 1 for ")".
   */
  override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(").append("RecommendVideoDto").append(')') }

  override fun fromJson(reader: JsonReader): RecommendVideoDto {
    // id, playCount and score start at zero, not null, because newInstance cannot pass null into
    // their primitive int and double parameters; a zero is ignored whenever its mask bit stays
    // set.
    var id: Int? = 0
    var title: String? = null
    var coverUrl: String? = null
    var tags: List<String>? = null
    var updateInfo: String? = null
    var playCount: Int? = 0
    var score: Double? = 0.0
    var displayScore: Double? = null
    var duration: String? = null
    var cornerTags: List<CornerTagDto>? = null
    var isTellaTo: Boolean? = null
    // All bits start set; bit n is cleared when the key at options index n is read, so a set bit
    // among the low 11 means that field was absent.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown names are skipped with their whole value, so extra server fields never fail
          // parsing.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A present but null value for a non-null field throws a JsonDataException naming the
          // field and the JSON path, instead of falling back to a default.
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          coverUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coverUrl",
              "coverUrl", reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          tags = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tags", "tags",
              reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          updateInfo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updateInfo",
              "updateInfo", reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          playCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("playCount",
              "playCount", reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          score = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("score", "score",
              reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          // A JSON null is kept and still clears bit 0x80, so an explicit null overrides any
          // default the constructor would supply.
          displayScore = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          duration = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration",
              "duration", reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          cornerTags = nullableListOfCornerTagDtoAdapter.fromJson(reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          isTellaTo = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x400.inv()
        }
      }
    }
    reader.endObject()
    // 0xfffff800 has only the low 11 bits cleared, so this holds only when all eleven keys were
    // read. For example, {"id":5,"title":"a"} leaves mask0 at 0xfffffffc, which sends control to
    // the reflective path.
    if (mask0 == 0xfffff800.toInt()) {
      return RecommendVideoDto(
        id = id!!,
        title = title!!,
        coverUrl = coverUrl!!,
        tags = tags!!,
        updateInfo = updateInfo!!,
        playCount = playCount!!,
        score = score!!,
        displayScore = displayScore,
        duration = duration!!,
        cornerTags = cornerTags,
        isTellaTo = isTellaTo,
      )
    } else {
      // The lookup matches the defaults constructor's signature: the eleven field types, then an
      // Int bitmask and then the marker type. Its last argument is passed as null in newInstance.
      val localConstructorRef = this.constructorRef
          ?: RecommendVideoDto::class.java.getDeclaredConstructor(Int::class.java, String::class.java,
          String::class.java, List::class.java, String::class.java, Int::class.java, Double::class.javaPrimitiveType,
          Double::class.javaObjectType, String::class.java, List::class.java,
          Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructorRef.newInstance(id, title, coverUrl, tags, updateInfo, playCount, score,
          displayScore, duration, cornerTags, isTellaTo, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: RecommendVideoDto?) {
    if (value_ == null) {
      // Writing a null DTO is refused; callers wanting a JSON null must wrap this adapter with
      // nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("coverUrl")
    stringAdapter.toJson(writer, value_.coverUrl)
    writer.name("tags")
    listOfStringAdapter.toJson(writer, value_.tags)
    writer.name("updateInfo")
    stringAdapter.toJson(writer, value_.updateInfo)
    writer.name("playCount")
    intAdapter.toJson(writer, value_.playCount)
    writer.name("score")
    doubleAdapter.toJson(writer, value_.score)
    // Written under the same names that options reads ("display_score", "is_short_drama"), so
    // output read back by fromJson lands in the same fields.
    writer.name("display_score")
    nullableDoubleAdapter.toJson(writer, value_.displayScore)
    writer.name("duration")
    stringAdapter.toJson(writer, value_.duration)
    writer.name("cornerTags")
    nullableListOfCornerTagDtoAdapter.toJson(writer, value_.cornerTags)
    writer.name("is_short_drama")
    nullableBooleanAdapter.toJson(writer, value_.isTellaTo)
    writer.endObject()
  }
}
