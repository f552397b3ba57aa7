/*
 * Moshi adapter for JalriZaRankInfoDto that uses String and Int child adapters. fromJson tracks in
 * a bitmask which of category and position appeared. It builds the DTO directly when both did and
 * otherwise uses the cached default-arguments constructor. toJson always writes both keys.
 */
package com.pelrarix.bwandroidvideo.data.dto.jalriza

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class JalriZaRankInfoDtoJsonAdapter(moshi: Moshi) : JsonAdapter<JalriZaRankInfoDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("category", "position")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "category")

  /**
   * This is a primitive int adapter, so a JSON null for position is rejected below rather than
   * mapped to 0.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "position")

  @Volatile
  private var constructorRef: Constructor<JalriZaRankInfoDto>? = null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("JalriZaRankInfoDto").append(')') }

  override fun fromJson(reader: JsonReader): JalriZaRankInfoDto {
    var category: String? = null
    // This 0 is only a placeholder: when position is absent, its mask bit stays set and the
    // constructor applies the declared default instead.
    var position: Int? = 0
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          category = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category",
              "category", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          position = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("position",
              "position", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffc.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return JalriZaRankInfoDto(
        category = category!!,
        position = position!!,
      )
    } else {
      val localConstructor: Constructor<JalriZaRankInfoDto> =
          this.constructorRef ?: JalriZaRankInfoDto::class.java.getDeclaredConstructor(
          String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(category, position, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: JalriZaRankInfoDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("category")
    stringAdapter.toJson(writer, value_.category)
    writer.name("position")
    intAdapter.toJson(writer, value_.position)
    writer.endObject()
  }
}
