/*
 * Maps MallPreviewItemDto to and from a seven-key JSON object, with goods_type and ad_unlock_count
 * bridged to their camel-case properties. fromJson records in a bit mask which keys arrived, then
 * builds the object either directly or through a cached reflective constructor that applies the
 * data class defaults for the absent ones. icon, name, tag and goods_type go through the nullable
 * string adapter, while id, cost and ad_unlock_count reject a JSON null.
 */
package com.pelrarix.bwandroidvideo.data.dto.taskcenter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MallPreviewItemDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MallPreviewItemDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "icon", "name", "cost",
      "tag", "goods_type", "ad_unlock_count")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Accepts a JSON null without throwing, unlike stringAdapter.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "icon")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "cost")

  @Volatile
  private var constructorRef: Constructor<MallPreviewItemDto>? = null

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("MallPreviewItemDto").append(')')
  }

  override fun fromJson(reader: JsonReader): MallPreviewItemDto {
    var id: String? = null
    var icon: String? = null
    var name: String? = null
    var cost: Int? = 0
    var tag: String? = null
    var goodsType: String? = null
    var adUnlockCount: Int? = 0

    // Bits 0 through 6 follow the order of options, with id first and ad_unlock_count last.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // An explicit null still clears bit 1, so the constructor receives null instead of the
          // default; here both are null anyway.
          icon = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          cost = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cost", "cost", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          tag = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          goodsType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          adUnlockCount = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("adUnlockCount", "ad_unlock_count", reader)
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
    // 0xffffff80 has exactly the low seven bits cleared. If only id and cost arrive, the mask is
    // 0xfffffff6, so the reflective path runs: icon, name, tag and goodsType become null, and
    // adUnlockCount becomes 0.
    if (mask0 == 0xffffff80.toInt()) {
      // All parameters have defaults, invoke the constructor directly.
      return MallPreviewItemDto(
          id = id as String,
          icon = icon,
          name = name,
          cost = cost!!,
          tag = tag,
          goodsType = goodsType,
          adUnlockCount = adUnlockCount!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          MallPreviewItemDto::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          String::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The arguments mirror the constructor lookup: the seven properties, then the mask whose set
      // bits request defaults, then null for the marker parameter.
      return localConstructor.newInstance(
          id,
          icon,
          name,
          cost,
          tag,
          goodsType,
          adUnlockCount,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: MallPreviewItemDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("icon")
    // Whether a null icon is written as null or its name is dropped depends on the writer's
    // serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_.icon)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("cost")
    intAdapter.toJson(writer, value_.cost)
    writer.name("tag")
    nullableStringAdapter.toJson(writer, value_.tag)
    writer.name("goods_type")
    nullableStringAdapter.toJson(writer, value_.goodsType)
    writer.name("ad_unlock_count")
    intAdapter.toJson(writer, value_.adUnlockCount)
    writer.endObject()
  }
}
