/*
 * Reads and writes VodHeatTrendDto.PointDto as an object with "date" and "heat" keys, using the
 * same bitmask scheme as the trend adapter. Each key read clears one bit. A complete object goes
 * through the normal constructor. A partial object goes through a cached reflective defaults
 * constructor, so absent keys become "" or 0.0.
 */
package com.pelrarix.bwandroidvideo.data.dto.videodetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VodHeatTrendDto_PointDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<VodHeatTrendDto.PointDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("date", "heat")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "date")

  private val doubleAdapter: JsonAdapter<Double> =
      moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "heat")

  @Volatile
  private var constructorRef: Constructor<VodHeatTrendDto.PointDto>? = null

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("VodHeatTrendDto.PointDto").append(')') }

  override fun fromJson(reader: JsonReader): VodHeatTrendDto.PointDto {
    var date: String? = null
    var heat: Double? = 0.0
    // Bit 1 tracks "date" and bit 2 tracks "heat"; a bit still set after the loop means that field
    // keeps its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for date throws here instead of falling back to the empty-string default.
          date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date",
              reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          // heat 原本非 null + default=0.0，未给出时沿用 0.0 作为默认
          heat = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("heat", "heat",
              reader)
          mask0 = mask0 and 2.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc is -1 with bits 1 and 2 cleared, which means both keys were present.
    if (mask0 == 0xfffffffc.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return VodHeatTrendDto.PointDto(
        date = date!!,
        heat = heat!!
      )
    }
    // Example: an object with only "date" leaves mask0 at 0xfffffffd, so heat takes its 0.0
    // default. The constructor reference is cached after the first lookup.
    val localConstructor: Constructor<VodHeatTrendDto.PointDto> = this.constructorRef ?:
        VodHeatTrendDto.PointDto::class.java.getDeclaredConstructor(String::class.java, Double::class.javaPrimitiveType, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
      date,
      heat,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value_: VodHeatTrendDto.PointDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("date")
    stringAdapter.toJson(writer, value_.date)
    writer.name("heat")
    doubleAdapter.toJson(writer, value_.heat)
    writer.endObject()
  }
}
