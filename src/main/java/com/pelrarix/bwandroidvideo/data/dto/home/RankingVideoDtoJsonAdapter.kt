/*
 * Converts JSON objects to RankingVideoDto and back with Moshi, mapping sixteen keys to nullable
 * properties. Reading fills one local per key and clears a bit in a 32-bit mask for each key
 * found. It then picks one of two paths: the plain constructor when all keys were present, or a
 * reflected default-arguments constructor that receives the mask. Writing emits every property in
 * a fixed order. Property adapters are resolved once from the given Moshi instance and shared
 * across calls.
 */
package com.pelrarix.bwandroidvideo.data.dto.home

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class RankingVideoDtoJsonAdapter(moshi: Moshi) : JsonAdapter<RankingVideoDto>() {
  /**
   * The position of each name here is the index that selectName returns, the case number in
   * fromJson and the bit cleared in mask0, so reordering this list would misassign values and
   * defaults. The key "is_short_drama" is read into isTellaTo.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id", 
      "title", 
      "coverUrl", 
      "rank", 
      "tagText", 
      "tagColor", 
      "scoreText", 
      "score", 
      "display_score", 
      "subtitle", 
      "updateInfo", 
      "specialLabel",
      "tags",
      "isRandom",
      "cornerTags",
      "is_short_drama",
  )

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "id")

  /**
   * One adapter serves all seven string properties. "title" only names the first of them.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "rank")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "score")

  /**
   * The element type is passed through Types.newParameterizedType so that Moshi decodes each
   * element as a String.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
      Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "tags")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isRandom")

  /**
   * Decoding of each CornerTagDto element is delegated to whatever adapter Moshi supplies for that
   * type.
   */
  private val nullableListOfCornerTagDtoAdapter: JsonAdapter<List<CornerTagDto>?> = moshi.adapter(
      Types.newParameterizedType(List::class.java, CornerTagDto::class.java),
      emptySet(), "cornerTags")

  /**
   * Caches the reflected constructor so that getDeclaredConstructor runs only on the first
   * fallback. Volatile makes a stored reference visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<RankingVideoDto>? = null

  /**
   * The capacity of 37 equals the length of "GeneratedJsonAdapter(RankingVideoDto)", which is 21 +
   * 15 + 1 characters.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("RankingVideoDto").append(')')
  }

  override fun fromJson(reader: JsonReader): RankingVideoDto {
      var id: Long? = null
      var title: String? = null
      var coverUrl: String? = null
      var rank: Int? = null
      var tagText: String? = null
      var tagColor: String? = null
      var scoreText: String? = null
      var score: Double? = null
      var displayScore: Double? = null
      var subtitle: String? = null
      var updateInfo: String? = null
      var specialLabel: String? = null
      var tags: List<String>? = null
      var isRandom: Boolean? = null
      var cornerTags: List<CornerTagDto>? = null
      var isTellaTo: Boolean? = null
      // Every bit starts set, meaning "use the default". Reading key n clears bit n. A key holding
      // an explicit JSON null still clears its bit, so the property gets null rather than its
      // default.
      var mask0 = -1

      reader.beginObject()
      while (reader.hasNext()) {
          when (reader.selectName(options)) {
              -1 -> {
                  reader.skipName()
                  reader.skipValue()
              }
              0 -> {
                  id = nullableLongAdapter.fromJson(reader)
                  mask0 = mask0 and 0x1.inv()
              }
              1 -> {
                  title = nullableStringAdapter.fromJson(reader)
                  mask0 = mask0 and 0x2.inv()
              }
              2 -> {
                  coverUrl = nullableStringAdapter.fromJson(reader)
                  mask0 = mask0 and 0x4.inv()
              }
              3 -> {
                  rank = nullableIntAdapter.fromJson(reader)
                  mask0 = mask0 and 0x8.inv()
              }
              4 -> {
                  tagText = nullableStringAdapter.fromJson(reader)
                  mask0 = mask0 and 0x10.inv()
              }
              5 -> {
                  tagColor = nullableStringAdapter.fromJson(reader)
                  mask0 = mask0 and 0x20.inv()
              }
              6 -> {
                  scoreText = nullableStringAdapter.fromJson(reader)
                  mask0 = mask0 and 0x40.inv()
              }
              7 -> {
                  score = nullableDoubleAdapter.fromJson(reader)
                  mask0 = mask0 and 0x80.inv()
              }
              8 -> {
                  displayScore = nullableDoubleAdapter.fromJson(reader)
                  mask0 = mask0 and 0x100.inv()
              }
              9 -> {
                  subtitle = nullableStringAdapter.fromJson(reader)
                  mask0 = mask0 and 0x200.inv()
              }
              10 -> {
                  updateInfo = nullableStringAdapter.fromJson(reader)
                  mask0 = mask0 and 0x400.inv()
              }
              11 -> {
                  specialLabel = nullableStringAdapter.fromJson(reader)
                  mask0 = mask0 and 0x800.inv()
              }
              12 -> {
                  tags = nullableListOfStringAdapter.fromJson(reader)
                  mask0 = mask0 and 0x1000.inv()
              }
              13 -> {
                  isRandom = nullableBooleanAdapter.fromJson(reader)
                  mask0 = mask0 and 0x2000.inv()
              }
              14 -> {
                  cornerTags = nullableListOfCornerTagDtoAdapter.fromJson(reader)
                  mask0 = mask0 and 0x4000.inv()
              }
              // This is the last of the sixteen bits, so a fully populated object ends with the
              // low 16 bits clear.
              15 -> {
                  isTellaTo = nullableBooleanAdapter.fromJson(reader)
                  mask0 = mask0 and 0x8000.inv()
              }
          }
      }
      reader.endObject()
      // When all sixteen keys were seen, mask0 is -1 with bits 0x0000FFFF cleared, which is
      // 0xFFFF0000, and the normal constructor is used. For example, JSON with only "id" and
      // "title" gives 0xFFFFFFFC and falls through to the else branch.
      return if (mask0 == 0xFFFF0000.toInt()) {
          RankingVideoDto(
              id = id,
              title = title,
              coverUrl = coverUrl,
              rank = rank,
              tagText = tagText,
              tagColor = tagColor,
              scoreText = scoreText,
              score = score,
              displayScore = displayScore,
              subtitle = subtitle,
              updateInfo = updateInfo,
              specialLabel = specialLabel,
              tags = tags,
              isRandom = isRandom,
              cornerTags = cornerTags,
              isTellaTo = isTellaTo,
          )
      } else {
          // The synthetic constructor takes the sixteen properties, then an int mask, then a
          // DefaultConstructorMarker. For each set bit, Kotlin ignores the passed argument and
          // uses the property's declared default.
          @Suppress("UNCHECKED_CAST")
          val localConstructor = this.constructorRef ?:
              RankingVideoDto::class.java.getDeclaredConstructor(
              Long::class.javaObjectType,
              String::class.java,
              String::class.java,
              Int::class.javaObjectType,
              String::class.java,
              String::class.java,
              String::class.java,
              Double::class.javaObjectType,
              Double::class.javaObjectType,
              String::class.java,
              String::class.java,
              String::class.java,
              List::class.java,
              Boolean::class.javaObjectType,
              List::class.java,
              Boolean::class.javaObjectType,
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER,
          ).also {
              this.constructorRef = it
          }
          // Arguments must follow declaration order exactly. mask0 goes in the int slot, and null
          // fills the marker slot.
          localConstructor.newInstance(
              id,
              title,
              coverUrl,
              rank,
              tagText,
              tagColor,
              scoreText,
              score,
              displayScore,
              subtitle,
              updateInfo,
              specialLabel,
              tags,
              isRandom,
              cornerTags,
              isTellaTo,
              mask0,
              /* DefaultConstructorMarker */ null,
          )
      }
  }

  override fun toJson(writer: JsonWriter, value_: RankingVideoDto?) {
      // A null value is rejected rather than written. Callers needing nulls must wrap the adapter
      // with nullSafe().
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      // Each property is written under its JSON key, including "display_score" and
      // "is_short_drama". Null properties are passed to the writer as nulls, and its
      // serializeNulls setting decides whether those keys appear.
      writer.beginObject()
      writer.name("id")
      nullableLongAdapter.toJson(writer, value_.id)
      writer.name("title")
      nullableStringAdapter.toJson(writer, value_.title)
      writer.name("coverUrl")
      nullableStringAdapter.toJson(writer, value_.coverUrl)
      writer.name("rank")
      nullableIntAdapter.toJson(writer, value_.rank)
      writer.name("tagText")
      nullableStringAdapter.toJson(writer, value_.tagText)
      writer.name("tagColor")
      nullableStringAdapter.toJson(writer, value_.tagColor)
      writer.name("scoreText")
      nullableStringAdapter.toJson(writer, value_.scoreText)
      writer.name("score")
      nullableDoubleAdapter.toJson(writer, value_.score)
      writer.name("display_score")
      nullableDoubleAdapter.toJson(writer, value_.displayScore)
      writer.name("subtitle")
      nullableStringAdapter.toJson(writer, value_.subtitle)
      writer.name("updateInfo")
      nullableStringAdapter.toJson(writer, value_.updateInfo)
      writer.name("specialLabel")
      nullableStringAdapter.toJson(writer, value_.specialLabel)
      writer.name("tags")
      nullableListOfStringAdapter.toJson(writer, value_.tags)
      writer.name("isRandom")
      nullableBooleanAdapter.toJson(writer, value_.isRandom)
      writer.name("cornerTags")
      nullableListOfCornerTagDtoAdapter.toJson(writer, value_.cornerTags)
      // isTellaTo goes back out under the same key it is read from, so a round trip preserves it.
      writer.name("is_short_drama")
      nullableBooleanAdapter.toJson(writer, value_.isTellaTo)
      writer.endObject()
  }
}
