/*
 * Converts CheckInDayDto to and from a JSON object with snake_case keys, using one shared adapter
 * each for String, Int and Boolean values. fromJson reads keys in any order and clears one mask
 * bit per key it sees. It builds the object directly when all six keys appeared, and otherwise
 * through a cached reflective constructor that fills in defaults. toJson writes all six keys in a
 * fixed order. label is the only field that may be null on both read and write.
 */
package com.pelrarix.bwandroidvideo.data.dto.taskcenter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * ```kotlin
 * // A [JsonAdapter] for [CheckInDayDto].
 * public class CheckInDayDtoJsonAdapter(
 *   moshi: Moshi
 * ) : JsonAdapter<CheckInDayDto>()
 * ```
 */
@OptIn(ExperimentalStdlibApi::class)
public class CheckInDayDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CheckInDayDto>() {
  /**
   * The branch numbers in fromJson are indexes into this list, so reordering these names changes
   * which field each value lands in.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("label", "coin_reward", "is_done",
      "is_today", "is_locked", "is_big_prize")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "label")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "coinReward")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isDone")

  @Volatile
  private var constructorRef: Constructor<CheckInDayDto>? = null

  /**
   * Capacity 35 is the exact length of GeneratedJsonAdapter(CheckInDayDto).
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("CheckInDayDto").append(')') }

  @Suppress("UNCHECKED_CAST", "DEPRECATION")
  override fun fromJson(reader: JsonReader): CheckInDayDto {
    // label starts as null, matching its declared default.
    var label: String? = null
    var coinReward: Int? = 0
    var isDone: Boolean? = false
    var isToday: Boolean? = false
    var isLocked: Boolean? = false
    var isBigPrize: Boolean? = false
    reader.beginObject()
    // Bits still set mark parameters that take their default value.
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null is accepted here and still clears bit 0, so the result keeps
          // null rather than falling back to a default.
          label = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          // A null for any of the Int or Boolean fields throws instead of using the default.
          coinReward = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coinReward", "coin_reward", reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          isDone = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDone", "is_done", reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          isToday = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isToday", "is_today", reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          isLocked = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isLocked", "is_locked", reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          isBigPrize = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isBigPrize", "is_big_prize", reader)
          mask = mask and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffc0 has only the low six bits clear, one per key, so it is reached only when every
    // key was present.
    if (mask == 0xffffffc0.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return CheckInDayDto(
        label = label,
        coinReward = coinReward as Int,
        isDone = isDone as Boolean,
        isToday = isToday as Boolean,
        isLocked = isLocked as Boolean,
        isBigPrize = isBigPrize as Boolean
      )
    } else {
      // Example: input with only label and is_done clears bits 0 and 2, giving 0xfffffffa;
      // coinReward, isToday, isLocked and isBigPrize then take their defaults.
      val localConstructor: Constructor<CheckInDayDto> = this.constructorRef ?:
          CheckInDayDto::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The Int parameter after isBigPrize receives the mask, and the marker parameter receives
      // null.
      return localConstructor.newInstance(
          label,
          coinReward,
          isDone,
          isToday,
          isLocked,
          isBigPrize,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: CheckInDayDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("label")
    // Goes through the nullable adapter so that a null label does not throw.
    nullableStringAdapter.toJson(writer, value_.label)
    writer.name("coin_reward")
    intAdapter.toJson(writer, value_.coinReward)
    writer.name("is_done")
    booleanAdapter.toJson(writer, value_.isDone)
    writer.name("is_today")
    booleanAdapter.toJson(writer, value_.isToday)
    writer.name("is_locked")
    booleanAdapter.toJson(writer, value_.isLocked)
    writer.name("is_big_prize")
    booleanAdapter.toJson(writer, value_.isBigPrize)
    writer.endObject()
  }
}
