/*
 * Converts MallItemDto to and from JSON with Moshi, one field at a time. fromJson walks the object
 * once. For each key it finds the index in options, reads the value with the adapter for that
 * type, and clears one bit in a mask. After the loop, the mask decides the next step. If every key
 * was seen, the primary constructor is called. If not, the Kotlin defaults constructor fills in
 * the missing properties; it is found by reflection and cached in constructorRef. toJson writes
 * all twelve keys in a fixed order.
 */
package com.pelrarix.bwandroidvideo.data.dto.taskcenter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

// @JsonClass 生成产物（逐字段）。
class MallItemDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MallItemDto>() {
  /**
   * selectName returns the index of the matched name in this list, so the list order must match
   * the when branches 0 to 11 below. A key that is not in the list gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "icon",
      "cost", "tag", "goods_type", "vip_minutes", "style_id", "ad_unlock_count", "category",
      "sold_out", "stock")

  /**
   * Adapters are shared by type and nullability. This one serves only id, the nullable one serves
   * every optional string, and intAdapter serves all four non-null Int properties.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "cost")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "soldOut")

  /**
   * Uses the boxed Int type so that a JSON null can be read into stock.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "stock")

  @Volatile
  private var constructorRef: Constructor<MallItemDto>? = null

  /**
   * The capacity of 33 is the exact length of GeneratedJsonAdapter(MallItemDto): 21 + 11 + 1
   * characters.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("MallItemDto").append(')') }

  override fun fromJson(reader: JsonReader): MallItemDto {
    // The locals are nullable so that non-null checks happen as each value is read. The Int and
    // Boolean locals start at 0 or false, so the defaults constructor always receives a value for
    // its primitive slots.
    var id: String? = null
    var name: String? = null
    var icon: String? = null
    var cost: Int? = 0
    var tag: String? = null
    var goodsType: String? = null
    var vipMinutes: Int? = 0
    var styleId: Int? = 0
    var adUnlockCount: Int? = 0
    var category: String? = null
    var soldOut: Boolean? = false
    var stock: Int? = null
    // A cleared bit marks a property that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key is read again and the later value wins. Its mask bit is simply cleared a
      // second time.
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for a non-null property throws a JsonDataException that names
          // both the property and the JSON key. It does not fall back to the default.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader
              )
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          // A JSON null is accepted and stored here. The bit is still cleared, so the property
          // counts as present.
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          icon = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          cost = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cost", "cost",
                  reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          tag = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          goodsType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          vipMinutes = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vipMinutes",
              "vip_minutes", reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          styleId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("styleId",
              "style_id", reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          adUnlockCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "adUnlockCount", "ad_unlock_count", reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          category = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          soldOut = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("soldOut",
              "sold_out", reader)
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          stock = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x800.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue also consumes any nested object or array under the unknown key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -4096 is -1 with its low twelve bits cleared, one bit per property. Missing even one key
    // leaves a bit set. For example, without stock, mask0 stays at -2048 and the code takes the
    // reflective path below.
    if (mask0 == -4096) {
      // All twelve properties were present: call the constructor directly.
      return MallItemDto(
          id = id as String,
          name = name,
          icon = icon,
          cost = cost as Int,
          tag = tag,
          goodsType = goodsType,
          vipMinutes = vipMinutes as Int,
          styleId = styleId as Int,
          adUnlockCount = adUnlockCount as Int,
          category = category,
          soldOut = soldOut as Boolean,
          stock = stock,
      )
    }
    // Otherwise use the synthetic defaults constructor so missing properties get their defaults.
    val localConstructor: Constructor<MallItemDto> = this.constructorRef
        ?: MallItemDto::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            String::class.java, Int::class.javaPrimitiveType, String::class.java,
            String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, String::class.java, Boolean::class.javaPrimitiveType,
            Int::class.javaObjectType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The defaults constructor replaces each argument whose mask bit is still set with its
    // declared default. For JSON that holds only id and cost, mask0 is -1 with bits 0x1 and 0x8
    // cleared, which is -10, so the other ten properties get their defaults. The trailing null
    // fills the marker parameter.
    return localConstructor.newInstance(id, name, icon, cost, tag, goodsType, vipMinutes,
        styleId, adUnlockCount, category, soldOut, stock, mask0, null)
  }

  /**
   * Rejects a null value. Call nullSafe() on this adapter to write a nullable MallItemDto.
   */
  override fun toJson(writer: JsonWriter, value: MallItemDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written in the same order as options, default values included, so the output
    // does not show which keys the input had.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("icon")
    nullableStringAdapter.toJson(writer, value.icon)
    writer.name("cost")
    intAdapter.toJson(writer, value.cost)
    writer.name("tag")
    nullableStringAdapter.toJson(writer, value.tag)
    writer.name("goods_type")
    nullableStringAdapter.toJson(writer, value.goodsType)
    writer.name("vip_minutes")
    intAdapter.toJson(writer, value.vipMinutes)
    writer.name("style_id")
    intAdapter.toJson(writer, value.styleId)
    writer.name("ad_unlock_count")
    intAdapter.toJson(writer, value.adUnlockCount)
    writer.name("category")
    nullableStringAdapter.toJson(writer, value.category)
    writer.name("sold_out")
    booleanAdapter.toJson(writer, value.soldOut)
    writer.name("stock")
    nullableIntAdapter.toJson(writer, value.stock)
    writer.endObject()
  }
}
