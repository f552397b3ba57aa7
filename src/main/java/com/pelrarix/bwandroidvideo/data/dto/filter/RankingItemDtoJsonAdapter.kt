/*
 * Converts RankingItemDto to and from a JSON object with Moshi. fromJson reads keys in any order
 * and matches each against the options table by index. It stores each value in a local and clears
 * one bit of a mask, and it skips unknown keys. If every key was seen, it calls the plain
 * constructor. Otherwise it looks up the Kotlin defaults constructor once and passes it the mask,
 * so absent properties take their declared defaults. toJson writes all thirteen keys in a fixed
 * order, and the per-type adapters are fetched from Moshi once at construction.
 */
package com.pelrarix.bwandroidvideo.data.dto.filter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class RankingItemDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RankingItemDto>() {
  @Volatile
  private var constructorRef: Constructor<RankingItemDto>? = null

  /**
   * Key order fixes the indices returned by selectName, so it must stay aligned with the when
   * branches and mask bits: index 0 is id with bit 0x1, and index 12 is is_short_drama with bit
   * 0x1000.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "rank", "title",
      "cover_url", "cover_badge", "year", "year_type_region", "summary", "hot_value", "labels",
      "display_score", "display_hits", "is_short_drama")

  /**
   * Shared by id and rank; being non-null, it cannot carry a JSON null.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "coverBadge")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "hotValue")

  private val nullableListOfRankingLabelDtoAdapter: JsonAdapter<List<RankingLabelDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RankingLabelDto::class.java),
      emptySet(), "labels")

  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "displayScore")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isTellaTo")

  /**
   * Capacity 36 is exactly the length of the produced text.
   */
  public override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(").append("RankingItemDto").append(')') }

  /**
   * The required strings start as null only to mark that they have not been read yet; the casts
   * below succeed because the full mask proves each one was set.
   */
  public override fun fromJson(reader: JsonReader): RankingItemDto {
    var id: Int = 0
    var rank: Int = 0
    var title: String? = null
    var coverUrl: String? = null
    var coverBadge: String? = null
    var year: String? = null
    var yearTypeRegion: String? = null
    var summary: String? = null
    var hotValue: Int? = null
    var labels: List<RankingLabelDto>? = null
    var displayScore: Double? = null
    var displayHits: Int? = null
    var isTellaTo: Boolean? = null
    // A cleared bit marks a parameter that was read from the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for a non-null property throws through Util.unexpectedNull rather than
          // using the default; only an absent key gets the default.
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          rank = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rank", "rank", reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          coverUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coverUrl",
              "cover_url", reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          // For nullable properties an explicit null still clears the bit, so null is passed
          // rather than the declared default; here both are null.
          coverBadge = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          year = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("year", "year", reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          yearTypeRegion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("yearTypeRegion",
              "year_type_region", reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          summary = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("summary", "summary",
              reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          hotValue = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          labels = nullableListOfRankingLabelDtoAdapter.fromJson(reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          displayScore = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          displayHits = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x800.inv()
        }
        12 -> {
          isTellaTo = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x1000.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName alone leaves the value unread, so skipValue must follow to put the reader on
          // the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -8192 is the inverse of 0x1FFF, with all thirteen low bits cleared. If only rank were
    // missing, mask0 would be -8190 and the reflective path would run.
    if (mask0 == -8192) {
      // All parameters were present; call the primary constructor directly.
      return RankingItemDto(
          id = id,
          rank = rank,
          title = title as String,
          coverUrl = coverUrl as String,
          coverBadge = coverBadge,
          year = year as String,
          yearTypeRegion = yearTypeRegion as String,
          summary = summary as String,
          hotValue = hotValue,
          labels = labels,
          displayScore = displayScore,
          displayHits = displayHits,
          isTellaTo = isTellaTo,
      )
    }
    // Some parameters are missing; use the synthetic defaults constructor with the mask.
    val localConstructor: Constructor<RankingItemDto> = this.constructorRef
        ?: RankingItemDto::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, Int::class.javaObjectType,
            List::class.java, Double::class.javaObjectType, Int::class.javaObjectType,
            Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The defaults constructor takes the thirteen values, then the mask, then a marker. Each set
    // bit makes it use the declared default, so the placeholder zeros and nulls for missing keys
    // never reach the object.
    return localConstructor.newInstance(
        id,
        rank,
        title,
        coverUrl,
        coverBadge,
        year,
        yearTypeRegion,
        summary,
        hotValue,
        labels,
        displayScore,
        displayHits,
        isTellaTo,
        mask0,
        /* DefaultConstructorMarker */ null
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RankingItemDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All keys are written whether or not they were present when read; whether null values appear
    // depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("rank")
    intAdapter.toJson(writer, value_.rank)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("cover_url")
    stringAdapter.toJson(writer, value_.coverUrl)
    writer.name("cover_badge")
    nullableStringAdapter.toJson(writer, value_.coverBadge)
    writer.name("year")
    stringAdapter.toJson(writer, value_.year)
    writer.name("year_type_region")
    stringAdapter.toJson(writer, value_.yearTypeRegion)
    writer.name("summary")
    stringAdapter.toJson(writer, value_.summary)
    writer.name("hot_value")
    nullableIntAdapter.toJson(writer, value_.hotValue)
    writer.name("labels")
    nullableListOfRankingLabelDtoAdapter.toJson(writer, value_.labels)
    writer.name("display_score")
    nullableDoubleAdapter.toJson(writer, value_.displayScore)
    writer.name("display_hits")
    nullableIntAdapter.toJson(writer, value_.displayHits)
    writer.name("is_short_drama")
    nullableBooleanAdapter.toJson(writer, value_.isTellaTo)
    writer.endObject()
  }
}
