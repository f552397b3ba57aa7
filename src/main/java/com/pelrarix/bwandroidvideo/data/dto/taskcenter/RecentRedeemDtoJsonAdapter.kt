/*
 * Converts RecentRedeemDto to and from JSON with Moshi, using Moshi's String and long adapters for
 * the values. Reading walks the object key by key, skips unknown names, and clears one mask bit
 * for each known key it reads. If all three keys appeared, the class is built directly. Otherwise
 * the mask goes to the Kotlin defaults constructor, which is found by reflection once and then
 * cached, so any absent key takes its declared default.
 */
package com.pelrarix.bwandroidvideo.data.dto.taskcenter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class RecentRedeemDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RecentRedeemDto>() {
  /**
   * Indices 0, 1 and 2 here match the when branches in fromJson and the mask bits they clear, so
   * reordering must change all three together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("nickname", "redeemed_at",
      "item_name")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "nickname")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "redeemedAt")

  @Volatile
  private var constructorRef: Constructor<RecentRedeemDto>? = null

  public override fun fromJson(reader: JsonReader): RecentRedeemDto {
    var nickname: String? = null
    var redeemedAt: Long? = 0L
    var itemName: String? = null
    reader.beginObject()
    // All bits set means every parameter still takes its default; a duplicate key clears the same
    // bit again, and its last value wins.
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          nickname = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 0).inv()
        }
        1 -> {
          // A JSON null for redeemed_at throws, because the field is a non-null Long; an absent
          // key keeps the default instead.
          redeemedAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("redeemedAt",
              "redeemed_at", reader)
          mask = mask and (1 shl 1).inv()
        }
        2 -> {
          itemName = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 2).inv()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 is -1 with bits 0 to 2 cleared, which is reached only when all three keys were
    // read.
    if (mask == 0xfffffff8.toInt()) {
      // All parameters with defaults are provided, call the primary constructor directly.
      return RecentRedeemDto(
        nickname = nickname,
        redeemedAt = redeemedAt as Long,
        itemName = itemName,
      )
    }

    // Some values are missing, so the synthetic defaults constructor fills them in

    val localConstructor: Constructor<RecentRedeemDto> = this.constructorRef ?:
        RecentRedeemDto::class.java.getDeclaredConstructor(String::class.java,
        Long::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Each bit still set makes that parameter use its default: if only nickname was read, mask is
    // 0xfffffffe, so redeemedAt and itemName default, and the trailing null fills the marker
    // parameter.
    return localConstructor.newInstance(
      nickname,
      redeemedAt,
      itemName,
      mask,
      null
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RecentRedeemDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("nickname")
    nullableStringAdapter.toJson(writer, value_.nickname)
    writer.name("redeemed_at")
    longAdapter.toJson(writer, value_.redeemedAt)
    writer.name("item_name")
    nullableStringAdapter.toJson(writer, value_.itemName)
    writer.endObject()
  }

  /**
   * Capacity 37 is the exact length of the resulting text.
   */
  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("RecentRedeemDto").append(')') }
}
