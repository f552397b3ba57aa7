/*
 * Converts DailyTaskItemDto to and from JSON by explicit per-field dispatch. fromJson matches each
 * key against a fixed name table and stores the value in a local. It also clears one bit of a mask
 * for each key seen. After the object ends, the mask decides between the plain constructor and a
 * defaults-aware one, which is found by reflection once and then cached. toJson writes all eleven
 * keys in table order. The three delegate adapters are taken from the supplied Moshi instance at
 * construction.
 */
package com.pelrarix.bwandroidvideo.data.dto.taskcenter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class DailyTaskItemDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DailyTaskItemDto>() {
  /**
   * selectName returns a key's index in this list. That order must match the when branches, the
   * mask bits and the constructor argument order; for example, 'reward_coins' is index 7 and uses
   * bit 0x80.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "icon", "title", "subtitle",
      "progress", "total", "unit", "reward_coins", "action_text", "state", "progress_source")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "icon")

  /**
   * Delegate for progress, total and reward_coins. A JSON null read through it yields null, which
   * fromJson turns into an error instead of the 0 default.
   */
  private val intAdapter: JsonAdapter<Int>  = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "progress")
  
  /**
   * The synthetic constructor that takes the extra mask and marker arguments. It is looked up on
   * the first partial object and then reused. It is volatile so other threads see the stored
   * reference, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<DailyTaskItemDto>? = null

  /**
   * Capacity 38 is the exact length: 21 for the prefix, 16 for the class name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(38) { append("GeneratedJsonAdapter(").append("DailyTaskItemDto").append(')') }

  override fun fromJson(reader: JsonReader): DailyTaskItemDto {
    var id: String? = null
    var icon: String? = null
    var title: String? = null
    var subtitle: String? = null
    var progress: Int? = 0
    var total: Int? = 0
    var unit: String? = null
    var rewardCoins: Int? = 0
    var actionText: String? = null
    var state: String? = null
    var progressSource: String? = null
    // All bits set means every parameter still wants its default. Each key read clears its own
    // bit, so a repeated key clears the same bit again and the later value overwrites the earlier
    // one.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Keys outside the table are skipped together with their whole value, nested objects
          // included.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for id is rejected even though the property has a default, because only an
          // absent key falls back to it.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          // An explicit null still clears the bit, so the property receives null rather than its
          // default; here both are null anyway.
          icon = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          subtitle = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          progress = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("progress", "progress", reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total", reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          unit = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          rewardCoins = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rewardCoins", "reward_coins", reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          actionText = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          state = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          progressSource = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x400.inv()
        }
      }
    }
    reader.endObject()
    // 0xfffff800 has exactly the low 11 bits cleared, meaning every key appeared. No defaults are
    // needed, so the ordinary constructor is called.
    if (mask0 == 0xfffff800.toInt()) {
      return DailyTaskItemDto(
        id = id!!,
        icon = icon,
        title = title,
        subtitle = subtitle,
        progress = progress!!,
        total = total!!,
        unit = unit,
        rewardCoins = rewardCoins!!,
        actionText = actionText,
        state = state,
        progressSource = progressSource
      )
    } else {
      // Otherwise the set bits tell the synthetic constructor which parameters to replace with
      // defaults. For example, if only id and title are present the mask is 0xfffffffc, so icon
      // through progress_source take their declared defaults and the null or 0 locals passed for
      // them are ignored.
      val localConstructor = this.constructorRef ?:
          DailyTaskItemDto::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          String::class.java, Int::class.javaPrimitiveType, String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // The mask goes in the extra Int parameter, and null fills the marker parameter.
      return localConstructor.newInstance(id, icon, title, subtitle, progress, total, unit,
          rewardCoins, actionText, state, progressSource, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: DailyTaskItemDto?) {
    if (value_ == null) {
      // A null value fails here, before anything reaches the writer.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each name is emitted every time, in options table order, whatever its value.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("icon")
    nullableStringAdapter.toJson(writer, value_.icon)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("subtitle")
    nullableStringAdapter.toJson(writer, value_.subtitle)
    writer.name("progress")
    intAdapter.toJson(writer, value_.progress)
    writer.name("total")
    intAdapter.toJson(writer, value_.total)
    writer.name("unit")
    nullableStringAdapter.toJson(writer, value_.unit)
    writer.name("reward_coins")
    intAdapter.toJson(writer, value_.rewardCoins)
    writer.name("action_text")
    nullableStringAdapter.toJson(writer, value_.actionText)
    writer.name("state")
    nullableStringAdapter.toJson(writer, value_.state)
    writer.name("progress_source")
    nullableStringAdapter.toJson(writer, value_.progressSource)
    writer.endObject()
  }
}
