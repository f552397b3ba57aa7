/*
 * Moshi adapter for LevelBenefitDto that follows the same pattern as the achievement adapter.
 * fromJson reads keys in any order and skips unknown ones. Each known key clears one of five mask
 * bits. A full mask calls the constructor directly; otherwise the cached defaults constructor
 * fills in the missing fields. toJson always writes all five keys.
 */
package com.pelrarix.bwandroidvideo.data.dto.taskcenter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LevelBenefitDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LevelBenefitDto>() {
  /**
   * Index order: 0 level, 1 title, 2 items, 3 is_current, 4 is_next, and -1 for anything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("level", "title", "items",
      "is_current", "is_next")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "level")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "title")

  /**
   * Built from a parameterized List<String> type so Moshi resolves a list adapter; a JSON null
   * items value is rejected below.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "items")

  /**
   * Shared by isCurrent and isNext.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isCurrent")

  @Volatile
  private var constructorRef: Constructor<LevelBenefitDto>? = null

  override fun toString(): String = "GeneratedJsonAdapter(LevelBenefitDto)"

  override fun fromJson(reader: JsonReader): LevelBenefitDto {
    var level = 0
    var title: String? = null
    var items: List<String>? = null
    var isCurrent = false
    var isNext = false
    // Example: a JSON object with only level and items gives -1 and ~0x1 and ~0x4 = 0xFFFFFFFA,
    // which takes the reflective path below.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          level = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("level", "level", reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          // An absent items key leaves bit 2 set so the empty-list default applies, while an
          // explicit null throws here.
          items = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items", "items",
              reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          isCurrent = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isCurrent",
              "is_current", reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          isNext = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isNext", "is_next",
              reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFFE0 is -1 with the low five bits cleared; items!! cannot fail then, since bit 2 is
    // cleared only after a non-null list is stored.
    if (mask0 == 0xFFFFFFE0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return LevelBenefitDto(
          level = level,
          title = title,
          items = items!!,
          isCurrent = isCurrent,
          isNext = isNext
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<LevelBenefitDto> = this.constructorRef ?:
          LevelBenefitDto::class.java.getDeclaredConstructor(Int::class.java, String::class.java,
          List::class.java, Boolean::class.java, Boolean::class.java, Int::class.java,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // A null items value reaches this call only when bit 2 is still set, so the constructor
      // substitutes emptyList in its place.
      return localConstructor.newInstance(
          level,
          title,
          items,
          isCurrent,
          isNext,
          mask0,
          null
      )
      }
  }

  /**
   * A null title is written as JSON null, which JsonWriter omits unless serializeNulls is on; the
   * key names mirror those fromJson reads.
   */
  override fun toJson(writer: JsonWriter, value_: LevelBenefitDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
    writer.beginObject()
    writer.name("level")
    intAdapter.toJson(writer, value_.level)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("items")
    listOfStringAdapter.toJson(writer, value_.items)
    writer.name("is_current")
    booleanAdapter.toJson(writer, value_.isCurrent)
    writer.name("is_next")
    booleanAdapter.toJson(writer, value_.isNext)
    writer.endObject()
  }
}
