/*
 * Converts JalriZaVideoDto to and from a JSON object with fifteen keys. fromJson walks the object
 * once, storing each recognised value in a local and clearing that key's bit in a mask. It then
 * calls the primary constructor when every key appeared, or a reflective default-arguments
 * constructor so that missing keys take the class defaults. toJson writes all fifteen keys in a
 * fixed order, reusing the same delegate adapters as the reader.
 */
package com.pelrarix.bwandroidvideo.data.dto.jalriza

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

/**
 * Maps JalriZaVideoDto to JSON. display_score and is_short_drama are snake_case, and every other
 * key matches its property name.
 */
class JalriZaVideoDtoJsonAdapter(moshi: Moshi): JsonAdapter<JalriZaVideoDto>() {
  /**
   * Each name's index here is its case number in fromJson and its bit position in mask0, so adding
   * or moving a key means changing all three together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "coverUrl", "score", "display_score",
      "typeName", "year", "area", "actors", "remarks", "highlight", "quote", "rankInfo", "isFollowed",
      "is_short_drama")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  /**
   * Shared by title and coverUrl, both of which reject null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  /**
   * Shared by all seven optional String properties, so a null result is kept as null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "score")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "displayScore")

  private val nullableJalriZaRankInfoDtoAdapter: JsonAdapter<JalriZaRankInfoDto?> =
      moshi.adapter(JalriZaRankInfoDto::class.java, emptySet(), "rankInfo")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isFollowed")

  /**
   * Filled on the first fromJson call that lacks a key; concurrent first calls may each look it
   * up, and any of them works because they find the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<JalriZaVideoDto>? = null

  override fun toString(): String = buildString(38) {
      this.append("GeneratedJsonAdapter(").append("JalriZaVideoDto").append(')')
  }

  override fun fromJson(reader: JsonReader): JalriZaVideoDto? {
    // id is a primitive, so it starts at 0L; when the key is absent that value is still passed,
    // but the constructor default replaces it because bit 0 stays set.
    var id: Long = 0L
    var title: String? = null
    var coverUrl: String? = null
    var score: String? = null
    var displayScore: Double? = null
    var typeName: String? = null
    var year: String? = null
    var area: String? = null
    var actors: String? = null
    var remarks: String? = null
    var highlight: String? = null
    var quote: String? = null
    var rankInfo: JalriZaRankInfoDto? = null
    var isFollowed: Boolean? = null
    var isTellaTo: Boolean? = null
    // Bit n set means option n was not read; all 32 bits start set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for id, title or coverUrl throws, reporting the reader's path,
          // instead of using the default.
          id = longAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          title = stringAdapter.fromJson(reader) ?: throw unexpectedNull("title", "title", reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          coverUrl = stringAdapter.fromJson(reader) ?: throw unexpectedNull("coverUrl",
              "coverUrl", reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          // A null here is stored and still clears bit 3, the same as a present value.
          score = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          displayScore = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          typeName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          year = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        7 -> {
          area = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 7).inv()
        }
        8 -> {
          actors = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 8).inv()
        }
        9 -> {
          remarks = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 9).inv()
        }
        10 -> {
          highlight = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 10).inv()
        }
        11 -> {
          quote = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 11).inv()
        }
        12 -> {
          rankInfo = nullableJalriZaRankInfoDtoAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 12).inv()
        }
        13 -> {
          isFollowed = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 13).inv()
        }
        14 -> {
          isTellaTo = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 14).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value of an unknown key is discarded, including any nested object or array.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -32768 is -1 with bits 0 through 14 cleared, meaning all fifteen keys were read, so title
    // and coverUrl are known to be non-null.
    if (mask0 == -32768) {
      return JalriZaVideoDto(
        id = id,
        title = title!!,
        coverUrl = coverUrl!!,
        score = score,
        displayScore = displayScore,
        typeName = typeName,
        year = year,
        area = area,
        actors = actors,
        remarks = remarks,
        highlight = highlight,
        quote = quote,
        rankInfo = rankInfo,
        isFollowed = isFollowed,
        isTellaTo = isTellaTo
      )
    } else {
      // Example: JSON with only id and title leaves mask0 at -1 & ~1 & ~2 = -4, so bits 2 to 14
      // tell the synthetic constructor to use the defaults for coverUrl and the rest; the trailing
      // null fills the marker parameter.
      val localConstructor: Constructor<JalriZaVideoDto> = this.constructorRef ?:
          JalriZaVideoDto::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
          String::class.java, String::class.java, String::class.java, Double::class.javaObjectType,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, JalriZaRankInfoDto::class.java,
          Boolean::class.javaObjectType, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Argument order must match the parameter list in getDeclaredConstructor, ending with the
      // mask and the marker.
      return localConstructor.newInstance(
          id,
          title,
          coverUrl,
          score,
          displayScore,
          typeName,
          year,
          area,
          actors,
          remarks,
          highlight,
          quote,
          rankInfo,
          isFollowed,
          isTellaTo,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: JalriZaVideoDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written, nullable ones included, under the same names that options accepts, so
    // fromJson can read the output back.
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("coverUrl")
    stringAdapter.toJson(writer, value_.coverUrl)
    writer.name("score")
    nullableStringAdapter.toJson(writer, value_.score)
    writer.name("display_score")
    nullableDoubleAdapter.toJson(writer, value_.displayScore)
    writer.name("typeName")
    nullableStringAdapter.toJson(writer, value_.typeName)
    writer.name("year")
    nullableStringAdapter.toJson(writer, value_.year)
    writer.name("area")
    nullableStringAdapter.toJson(writer, value_.area)
    writer.name("actors")
    nullableStringAdapter.toJson(writer, value_.actors)
    writer.name("remarks")
    nullableStringAdapter.toJson(writer, value_.remarks)
    writer.name("highlight")
    nullableStringAdapter.toJson(writer, value_.highlight)
    writer.name("quote")
    nullableStringAdapter.toJson(writer, value_.quote)
    writer.name("rankInfo")
    nullableJalriZaRankInfoDtoAdapter.toJson(writer, value_.rankInfo)
    writer.name("isFollowed")
    nullableBooleanAdapter.toJson(writer, value_.isFollowed)
    writer.name("is_short_drama")
    nullableBooleanAdapter.toJson(writer, value_.isTellaTo)
    writer.endObject()
  }
}
