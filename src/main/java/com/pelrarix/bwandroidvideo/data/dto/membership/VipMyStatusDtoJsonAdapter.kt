/*
 * Reads and writes VipMyStatusDto as a JSON object with seven keys, handing each value to a Moshi
 * adapter for its type, including the VipLevelDto adapter for vip_level. fromJson gathers keys in
 * any order and marks each one it sees in a bitmask. It then calls either the plain constructor,
 * when all seven keys were present, or the mask-taking constructor through reflection, which
 * applies VipMyStatusDto's defaults to the absent keys. toJson emits all seven keys in a fixed
 * order.
 */
package com.pelrarix.bwandroidvideo.data.dto.membership

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "UNCHECKED_CAST", "RedundantExplicitType", "LocalVariableName")
public class VipMyStatusDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<VipMyStatusDto>() {
  /**
   * The index of each name here is the branch number in fromJson, so the order must match the when
   * cases.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("is_vip", "expire_at",
      "is_permanent", "remaining_days", "theme_access", "feature_permissions", "vip_level")

  /**
   * Shared by isVip and isPermanent.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isVip")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "expireAt")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "remainingDays")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
          "themeAccess")

  /**
   * Boolean::class.javaObjectType asks for boxed Boolean values, since a Map cannot hold primitive
   * booleans.
   */
  private val nullableMapOfStringBooleanAdapter: JsonAdapter<Map<String, Boolean>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
          Boolean::class.javaObjectType), emptySet(), "featurePermissions")

  /**
   * vip_level is parsed by whatever adapter the Moshi instance supplies for VipLevelDto.
   */
  private val nullableVipLevelDtoAdapter: JsonAdapter<VipLevelDto?> =
      moshi.adapter(VipLevelDto::class.java, emptySet(), "vipLevel")

  @Volatile
  private var constructorRef: Constructor<VipMyStatusDto>? = null

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("VipMyStatusDto").append(')') }

  public override fun fromJson(reader: JsonReader): VipMyStatusDto {
    // The four primitive-backed locals start non-null, so the !! calls in the direct path never
    // see null; absent keys are replaced by defaults via the mask anyway.
    var isVip: Boolean? = false
    var expireAt: Long? = 0L
    var isPermanent: Boolean? = false
    var remainingDays: Int? = 0
    var themeAccess: List<String>? = null
    var featurePermissions: Map<String, Boolean>? = null
    var vipLevel: VipLevelDto? = null
    // Bits 0 to 6 track is_vip through vip_level; a cleared bit means the key was read, and a
    // repeated key keeps its last value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for any of the four primitive fields throws rather than falling back to
          // the default.
          isVip = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isVip", "is_vip",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          expireAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expireAt",
              "expire_at", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          isPermanent = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPermanent",
              "is_permanent", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          remainingDays = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("remainingDays",
              "remaining_days", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          themeAccess = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          featurePermissions = nullableMapOfStringBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          vipLevel = nullableVipLevelDtoAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff80 has the seven low bits clear, meaning every key was present. Example:
    // {"is_vip":true} leaves mask0 at 0xfffffffe, so the reflective path runs and expireAt becomes
    // 0L, isPermanent false and remainingDays 0.
    if (mask0 == 0xffffff80.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return VipMyStatusDto(
          isVip = isVip!!, expireAt = expireAt!!, isPermanent = isPermanent!!, remainingDays =
              remainingDays!!, themeAccess = themeAccess, featurePermissions = featurePermissions,
          vipLevel = vipLevel)
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<VipMyStatusDto> = this.constructorRef ?:
          VipMyStatusDto::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
          Long::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, List::class.java, Map::class.java,
          VipLevelDto::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).
          also { this.constructorRef = it }
      // Values go in parameter order, then mask0 selects which of them are replaced by defaults,
      // and null fills the marker parameter.
      return localConstructor.newInstance(
          isVip,
          expireAt,
          isPermanent,
          remainingDays,
          themeAccess,
          featurePermissions,
          vipLevel,
          mask0,
          null)
    }
  }

  public override fun toJson(writer: JsonWriter, `value_`: VipMyStatusDto?) {
    if (`value_` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written in options order; null entries are kept or dropped according to the
    // writer's serializeNulls setting.
    writer.beginObject()
    writer.name("is_vip")
    booleanAdapter.toJson(writer, `value_`.isVip)
    writer.name("expire_at")
    longAdapter.toJson(writer, `value_`.expireAt)
    writer.name("is_permanent")
    booleanAdapter.toJson(writer, `value_`.isPermanent)
    writer.name("remaining_days")
    intAdapter.toJson(writer, `value_`.remainingDays)
    writer.name("theme_access")
    nullableListOfStringAdapter.toJson(writer, `value_`.themeAccess)
    writer.name("feature_permissions")
    nullableMapOfStringBooleanAdapter.toJson(writer, `value_`.featurePermissions)
    writer.name("vip_level")
    nullableVipLevelDtoAdapter.toJson(writer, `value_`.vipLevel)
    writer.endObject()
  }
}
