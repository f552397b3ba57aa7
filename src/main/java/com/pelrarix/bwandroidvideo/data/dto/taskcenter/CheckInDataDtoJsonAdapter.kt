/*
 * Converts CheckInDataDto to and from a JSON object with snake_case keys, handing each value to a
 * Moshi adapter for its type. fromJson accepts keys in any order and records in a bit mask which
 * of the five keys appeared. It then calls the plain constructor when all five were present, or a
 * reflective defaults constructor otherwise. toJson always writes all five keys in one fixed
 * order, so a round trip turns absent keys into explicit default values.
 */
package com.pelrarix.bwandroidvideo.data.dto.taskcenter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * ```kotlin
 * // A [JsonAdapter] for [CheckInDataDto].
 * public class CheckInDataDtoJsonAdapter(
 *   moshi: Moshi
 * ) : JsonAdapter<CheckInDataDto>()
 * ```
 */
@OptIn(ExperimentalStdlibApi::class)
public class CheckInDataDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CheckInDataDto>() {
  /**
   * selectName returns an index into this list, so the order here must match the numbered branches
   * in fromJson; any name not listed gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("consecutive_days", "days",
      "today_claimed", "today_reward_coins", "tomorrow_reward_coins")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "consecutiveDays")

  private val listOfCheckInDayDtoAdapter: JsonAdapter<List<CheckInDayDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CheckInDayDto::class.java),
      emptySet(), "days")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "todayClaimed")

  /**
   * Looked up on the first object that lacks a key and reused afterwards; volatile so a lookup
   * made on one thread is seen by others.
   */
  @Volatile
  private var constructorRef: Constructor<CheckInDataDto>? = null

  /**
   * Capacity 36 is the exact length of GeneratedJsonAdapter(CheckInDataDto).
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("CheckInDataDto").append(')') }

  @Suppress("UNCHECKED_CAST", "DEPRECATION")
  override fun fromJson(reader: JsonReader): CheckInDataDto {
    // For any key that is missing, the constructor replaces its local with the declared default;
    // that is why days can stay null here.
    var consecutiveDays: Int? = 0
    var days: List<CheckInDayDto>? = null
    var todayClaimed: Boolean? = false
    var todayRewardCoins: Int? = 0
    var tomorrowRewardCoins: Int? = 0
    reader.beginObject()
    // Bits still set mark parameters that take their default value.
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for a non-null field throws, naming both the Kotlin and the JSON name; a
          // repeated key simply overwrites the earlier value.
          consecutiveDays = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("consecutiveDays", "consecutive_days", reader)
          // Clearing bit 0 marks consecutiveDays as supplied; bits 1 to 4 do the same for the
          // later keys in options order.
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          days = listOfCheckInDayDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("days",
              "days", reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          todayClaimed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("todayClaimed", "today_claimed", reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          todayRewardCoins = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("todayRewardCoins", "today_reward_coins", reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          tomorrowRewardCoins = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tomorrowRewardCoins", "tomorrow_reward_coins", reader)
          mask = mask and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 has only the low five bits clear, meaning every key was read, so no defaults are
    // needed.
    if (mask == 0xffffffe0.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return CheckInDataDto(
        consecutiveDays = consecutiveDays as Int,
        days = days as List<CheckInDayDto>,
        todayClaimed = todayClaimed as Boolean,
        todayRewardCoins = todayRewardCoins as Int,
        tomorrowRewardCoins = tomorrowRewardCoins as Int
      )
    } else {
      // Example: input holding only days clears bit 1, giving 0xfffffffd; the constructor sees
      // bits 0, 2, 3 and 4 still set and uses defaults for those four parameters.
      val localConstructor: Constructor<CheckInDataDto> = this.constructorRef ?:
          CheckInDataDto::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          List::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask fills the extra Int parameter, and null fills the marker parameter.
      return localConstructor.newInstance(
          consecutiveDays,
          days,
          todayClaimed,
          todayRewardCoins,
          tomorrowRewardCoins,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: CheckInDataDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("consecutive_days")
    intAdapter.toJson(writer, value_.consecutiveDays)
    writer.name("days")
    listOfCheckInDayDtoAdapter.toJson(writer, value_.days)
    writer.name("today_claimed")
    booleanAdapter.toJson(writer, value_.todayClaimed)
    writer.name("today_reward_coins")
    intAdapter.toJson(writer, value_.todayRewardCoins)
    writer.name("tomorrow_reward_coins")
    intAdapter.toJson(writer, value_.tomorrowRewardCoins)
    writer.endObject()
  }
}
