/*
 * Converts RedeemResultDto to and from JSON with Moshi's String, boolean and int adapters.
 * fromJson reads keys in any order, skips unknown ones, and clears a mask bit for each known key
 * it reads. If every key was present, the primary constructor is called. Otherwise the cached
 * defaults constructor receives the mask and fills in absent values, so a partial object still
 * builds while explicit nulls are rejected. toJson writes all three keys in a fixed order.
 */
package com.pelrarix.bwandroidvideo.data.dto.taskcenter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class RedeemResultDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RedeemResultDto>() {
  /**
   * Each option's index is the when branch it selects and the mask bit that branch clears, so this
   * order must stay in step with fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("item_id", "fulfilled",
      "balance")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "itemId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "fulfilled")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "balance")

  @Volatile
  private var constructorRef: Constructor<RedeemResultDto>? = null

  public override fun fromJson(reader: JsonReader): RedeemResultDto {
    var itemId: String? = null
    // These starting values are used as real values only when their key was read; otherwise the
    // constructor replaces them with the defaults.
    var fulfilled: Boolean? = false
    var balance: Int? = 0
    reader.beginObject()
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // None of the three fields accepts null, so a JSON null on any of them throws here
          // instead of falling back to its default.
          itemId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("itemId", "item_id",
              reader)
          mask = mask and (1 shl 0).inv()
        }
        1 -> {
          fulfilled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fulfilled",
              "fulfilled", reader)
          mask = mask and (1 shl 1).inv()
        }
        2 -> {
          balance = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("balance", "balance",
              reader)
          mask = mask and (1 shl 2).inv()
        }
      }
    }
    reader.endObject()
    // Equal to -1 with bits 0 to 2 cleared, which means all three keys were read.
    if (mask == 0xfffffff8.toInt()) {
      // All parameters with defaults are provided, call the primary constructor directly.
      return RedeemResultDto(
        itemId = itemId as String,
        fulfilled = fulfilled as Boolean,
        balance = balance as Int,
      )
    }

    // Some values are missing, so the synthetic defaults constructor fills them in

    val localConstructor: Constructor<RedeemResultDto> = this.constructorRef ?:
        RedeemResultDto::class.java.getDeclaredConstructor(String::class.java,
        Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // For {"item_id":"a","balance":5}, bits 0 and 2 are cleared, giving mask 0xfffffffa; bit 1
    // stays set, so fulfilled takes its default false.
    return localConstructor.newInstance(
      itemId,
      fulfilled,
      balance,
      mask,
      null
    )
  }

  /**
   * A null value throws; callers needing null output must wrap this adapter with nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value_: RedeemResultDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("item_id")
    stringAdapter.toJson(writer, value_.itemId)
    writer.name("fulfilled")
    booleanAdapter.toJson(writer, value_.fulfilled)
    writer.name("balance")
    intAdapter.toJson(writer, value_.balance)
    writer.endObject()
  }

  /**
   * 37 is the exact length of the resulting text.
   */
  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("RedeemResultDto").append(')') }
}
