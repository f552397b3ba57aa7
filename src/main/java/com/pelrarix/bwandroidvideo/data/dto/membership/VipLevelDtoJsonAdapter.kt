/*
 * Converts VipLevelDto to and from a JSON object with twelve keys, using one Moshi adapter per
 * field type, each taken from the Moshi instance passed to the constructor. fromJson reads keys in
 * any order into local variables and records in a bitmask which keys arrived. If all twelve
 * arrived, it calls the normal constructor. Otherwise it calls, through reflection, the
 * VipLevelDto constructor that also takes that mask, so that absent parameters receive their
 * declared defaults. toJson writes the same twelve keys in a fixed order.
 */
package com.pelrarix.bwandroidvideo.data.dto.membership

import com.pelrarix.bwandroidvideo.data.dto.calrivio.CalriVioDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "UNCHECKED_CAST", "RedundantExplicitType", "LocalVariableName")
public class VipLevelDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<VipLevelDto>() {
  /**
   * selectName returns the index of the matched name, and that index picks the branch in fromJson,
   * so index 8, "vip_tag", is the key that fills calriVio; reordering or inserting names shifts
   * every branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "code", "level",
      "icon", "color", "badge", "description", "vip_tag", "theme_color", "accent_color", "benefits")

  /**
   * Shared by id and level; the last argument only names the field in Moshi's error messages.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  /**
   * Shared by all eight nullable string properties.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val nullableCalriVioDtoAdapter: JsonAdapter<CalriVioDto?> = moshi.adapter(CalriVioDto::class.java,
      emptySet(), "calriVio")

  private val nullableListOfVipBenefitDtoAdapter: JsonAdapter<List<VipBenefitDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, VipBenefitDto::class.java),
          emptySet(), "benefits")

  @Volatile
  private var constructorRef: Constructor<VipLevelDto>? = null

  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("VipLevelDto").append(')') }

  public override fun fromJson(reader: JsonReader): VipLevelDto {
    // id and level start at 0 rather than null, so the !! in the direct call never sees null; when
    // either key is absent its mask bit stays set and the constructor default replaces the 0.
    var id: Int? = 0
    var name: String? = null
    var code: String? = null
    var level: Int? = 0
    var icon: String? = null
    var color: String? = null
    var badge: String? = null
    var description: String? = null
    var calriVio: CalriVioDto? = null
    var themeColor: String? = null
    var accentColor: String? = null
    var benefits: List<VipBenefitDto>? = null
    // Every key read clears its own bit, from bit 0 for id to bit 11 for benefits; a repeated key
    // overwrites the earlier value and clears an already cleared bit, so the last occurrence wins.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for id throws here, while the nullable fields below simply
          // accept null.
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          code = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          level = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("level", "level", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          icon = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          color = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          badge = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          calriVio = nullableCalriVioDtoAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          themeColor = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          accentColor = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          benefits = nullableListOfVipBenefitDtoAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes a whole nested object or array, so unknown keys of any shape are
          // ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffff000 has the twelve low bits clear, so this branch needs every key to be present, even
    // with a null value, and a present null stays null instead of becoming a default. Example: a
    // body with only id and name leaves mask0 at 0xfffffffc and takes the reflective branch.
    if (mask0 == 0xfffff000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return VipLevelDto(
          id = id!!, name = name, code = code, level = level!!, icon = icon, color = color, badge =
              badge,
          description = description, calriVio = calriVio, themeColor = themeColor, accentColor =
              accentColor, benefits = benefits)
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<VipLevelDto> = this.constructorRef ?:
          VipLevelDto::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          String::class.java, String::class.java, String::class.java, String::class.java,
          CalriVioDto::class.java, String::class.java, String::class.java, List::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the parameter types looked up above; a set bit in mask0 makes the
      // constructor use that parameter's default, and the trailing null fills the marker slot.
      return localConstructor.newInstance(
          id, name, code, level, icon, color, badge, description, calriVio, themeColor, accentColor,
          benefits,
          mask0,
          null)
    }
  }

  public override fun toJson(writer: JsonWriter, `value_`: VipLevelDto?) {
    if (`value_` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All twelve keys are written on every call, in options order; whether null-valued entries
    // appear depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, `value_`.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, `value_`.name)
    writer.name("code")
    nullableStringAdapter.toJson(writer, `value_`.code)
    writer.name("level")
    intAdapter.toJson(writer, `value_`.level)
    writer.name("icon")
    nullableStringAdapter.toJson(writer, `value_`.icon)
    writer.name("color")
    nullableStringAdapter.toJson(writer, `value_`.color)
    writer.name("badge")
    nullableStringAdapter.toJson(writer, `value_`.badge)
    writer.name("description")
    nullableStringAdapter.toJson(writer, `value_`.description)
    // calriVio is written under vip_tag, the same key fromJson reads at index 8, so a round trip
    // keeps it.
    writer.name("vip_tag")
    nullableCalriVioDtoAdapter.toJson(writer, `value_`.calriVio)
    writer.name("theme_color")
    nullableStringAdapter.toJson(writer, `value_`.themeColor)
    writer.name("accent_color")
    nullableStringAdapter.toJson(writer, `value_`.accentColor)
    writer.name("benefits")
    nullableListOfVipBenefitDtoAdapter.toJson(writer, `value_`.benefits)
    writer.endObject()
  }
}
