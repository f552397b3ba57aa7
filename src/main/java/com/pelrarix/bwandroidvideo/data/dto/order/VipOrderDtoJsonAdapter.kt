/*
 * Converts VipOrderDto to and from a JSON object with snake_case keys, and its thirteen fields
 * share one Long, one Int and one nullable String adapter. fromJson accepts keys in any order and
 * clears one mask bit for each key it finds. It rejects JSON null for the numeric fields and
 * accepts it for the string fields. If all thirteen keys arrive, it calls the constructor
 * directly; otherwise it fetches the Kotlin defaults constructor by reflection once, caches it,
 * and lets the mask choose declared defaults for the missing keys. toJson writes the fields back
 * in declaration order under the same keys.
 */
package com.pelrarix.bwandroidvideo.data.dto.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class VipOrderDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<VipOrderDto>() {
  /**
   * The index that selectName returns follows this order, and it also fixes each key's mask bit as
   * 1 shl index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "order_no", "vip_level_id",
      "package_id", "package_name", "duration_days", "original_price", "pay_price", "pay_channel",
      "pay_time", "status", "status_text", "created_at")

  /**
   * The id and payTime fields share this adapter.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  /**
   * All seven nullable String fields share this adapter, so a JSON null is stored as null instead
   * of being rejected.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "orderNo")

  /**
   * The vipLevelId, packageId, durationDays and status fields share this adapter.
   */
  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.java, emptySet(), "vipLevelId")

  @Volatile
  private var constructorRef: Constructor<VipOrderDto>? = null

  public override fun toString(): String = buildString(33) { append("GeneratedJsonAdapter(").append("VipOrderDto").append(')') }

  public override fun fromJson(reader: JsonReader): VipOrderDto {
    // These initial values equal the defaults declared in VipOrderDto, but a missing key still
    // goes through the mask path, not through these values.
    var id: Long = 0L
    var orderNo: String? = null
    var vipLevelId: Int = 0
    var packageId: Int = 0
    var packageName: String? = null
    var durationDays: Int = 0
    var originalPrice: String? = null
    var payPrice: String? = null
    var payChannel: String? = null
    var payTime: Long = 0L
    var status: Int = 0
    var statusText: String? = null
    var createdAt: String? = null
    // A bit stays set while its property is absent; the defaults constructor then fills it in.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for a non-null field throws a JsonDataException that names both the
          // property and its JSON key.
          id = longAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          // A null value is stored as it is, and the bit is still cleared because the key was
          // present.
          orderNo = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          vipLevelId = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("vipLevelId", "vip_level_id", reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          packageId = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("packageId", "package_id", reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          packageName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          durationDays = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("durationDays", "duration_days", reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          originalPrice = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          payPrice = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          payChannel = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          payTime = longAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("payTime", "pay_time", reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          status = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("status", "status", reader)
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          statusText = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x800.inv()
        }
        12 -> {
          createdAt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1000.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value of an unrecognized key is skipped as a whole, including any nested object or
          // array, so reading continues at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -8192 is -1 with the low 13 bits cleared (0x1FFF = 8191, and -1 - 8191 = -8192), which means
    // every key was seen.
    if (mask0 == -8192) {
      return VipOrderDto(
          id = id,
          orderNo = orderNo,
          vipLevelId = vipLevelId,
          packageId = packageId,
          packageName = packageName,
          durationDays = durationDays,
          originalPrice = originalPrice,
          payPrice = payPrice,
          payChannel = payChannel,
          payTime = payTime,
          status = status,
          statusText = statusText,
          createdAt = createdAt,
      )
    }
    // The signature is the 13 property types, an int mask and the marker; it must match
    // VipOrderDto's constructor, or the lookup throws NoSuchMethodException.
    val localConstructor: Constructor<VipOrderDto> = this.constructorRef
        ?: VipOrderDto::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
            String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            String::class.java, Int::class.javaPrimitiveType, String::class.java, String::class.java,
            String::class.java, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            String::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // For example, if only id and order_no arrived, mask0 is -4, so bits 2 to 12 make the other
    // eleven properties take their defaults.
    return localConstructor.newInstance(
        id,
        orderNo,
        vipLevelId,
        packageId,
        packageName,
        durationDays,
        originalPrice,
        payPrice,
        payChannel,
        payTime,
        status,
        statusText,
        createdAt,
        mask0,
        null,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: VipOrderDto?) {
    if (value_ == null) {
      // Null values are refused here; callers that need null handling must wrap this adapter with
      // nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The keys are written with the same snake_case names that fromJson reads, so the output can
    // be parsed back by this adapter.
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("order_no")
    nullableStringAdapter.toJson(writer, value_.orderNo)
    writer.name("vip_level_id")
    intAdapter.toJson(writer, value_.vipLevelId)
    writer.name("package_id")
    intAdapter.toJson(writer, value_.packageId)
    writer.name("package_name")
    nullableStringAdapter.toJson(writer, value_.packageName)
    writer.name("duration_days")
    intAdapter.toJson(writer, value_.durationDays)
    writer.name("original_price")
    nullableStringAdapter.toJson(writer, value_.originalPrice)
    writer.name("pay_price")
    nullableStringAdapter.toJson(writer, value_.payPrice)
    writer.name("pay_channel")
    nullableStringAdapter.toJson(writer, value_.payChannel)
    writer.name("pay_time")
    longAdapter.toJson(writer, value_.payTime)
    writer.name("status")
    intAdapter.toJson(writer, value_.status)
    writer.name("status_text")
    nullableStringAdapter.toJson(writer, value_.statusText)
    writer.name("created_at")
    nullableStringAdapter.toJson(writer, value_.createdAt)
    writer.endObject()
  }
}
