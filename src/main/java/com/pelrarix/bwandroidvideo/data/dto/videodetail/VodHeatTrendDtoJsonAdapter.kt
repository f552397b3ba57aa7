/*
 * Reads and writes VodHeatTrendDto as a JSON object with five keys, using shared Double, String
 * and List<PointDto> adapters. While reading, fromJson records in a bitmask which keys appeared.
 * When all five appear, it calls the plain constructor. Otherwise it passes the bitmask to the
 * class's defaults constructor, which is looked up by reflection once and then cached, so missing
 * fields take their declared defaults. Explicit JSON nulls are rejected rather than defaulted.
 */
package com.pelrarix.bwandroidvideo.data.dto.videodetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VodHeatTrendDtoJsonAdapter(moshi: Moshi) : JsonAdapter<VodHeatTrendDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("peak", "peak_date", "latest",
      "latest_at", "points")

  private val doubleAdapter: JsonAdapter<Double> =
      moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "peak")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "peakDate")

  /**
   * The adapter is requested for the parameterized List<PointDto> type, so each array element is
   * parsed as a PointDto.
   */
  private val listOfPointDtoAdapter: JsonAdapter<List<VodHeatTrendDto.PointDto>> =
      moshi.adapter(
          Types.newParameterizedType(List::class.java, VodHeatTrendDto.PointDto::class.java),
          emptySet(), "points")

  /**
   * If two threads race, both look up the constructor and store the same result; the cache only
   * saves repeat reflective lookups.
   */
  @Volatile
  private var constructorRef: Constructor<VodHeatTrendDto>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("VodHeatTrendDto").append(')') }

  override fun fromJson(reader: JsonReader): VodHeatTrendDto {
    var peak: Double? = 0.0
    // Starts with all 32 bits set, and each key read clears its own bit (1, 2, 4, 8, 16 in options
    // order). A bit still set at the end means that field falls back to its default.
    var mask0 = -1
    var peakDate: String? = null
    var latest: Double? = 0.0
    var latestAt: String? = null
    var points: List<VodHeatTrendDto.PointDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // peak was declared non-null with default value 0.0;
          // spreading check + mask 保留 default（上游没给就保持 0.0）
          peak = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("peak", "peak", reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          // peakDate non-null with default ""
          peakDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("peakDate",
              "peak_date", reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          latest = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latest", "latest",
              reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          latestAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latestAt",
              "latest_at", reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          points = listOfPointDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("points",
              "points", reader)
          mask0 = mask0 and 16.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Seeing all five keys clears the low five bits, so -1 becomes 0xffffffe0, and the !! unwraps
    // below cannot fail.
    if (mask0 == 0xffffffe0.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return VodHeatTrendDto(
        peak = peak!!,
        peakDate = peakDate!!,
        latest = latest!!,
        latestAt = latestAt!!,
        points = points!!
      )
    }
    // Example: if only "peak" is present, mask0 is 0xfffffffe, so the constructor uses defaults
    // for the other four fields even though null is passed for them.
    val localConstructor: Constructor<VodHeatTrendDto> = this.constructorRef ?:
        VodHeatTrendDto::class.java.getDeclaredConstructor(Double::class.javaPrimitiveType, String::class.java, Double::class.javaPrimitiveType, String::class.java, List::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // The trailing null fills the marker parameter that keeps this constructor's signature apart
    // from the public one.
    return localConstructor.newInstance(
      peak,
      peakDate,
      latest,
      latestAt,
      points,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value_: VodHeatTrendDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("peak")
    doubleAdapter.toJson(writer, value_.peak)
    writer.name("peak_date")
    stringAdapter.toJson(writer, value_.peakDate)
    writer.name("latest")
    doubleAdapter.toJson(writer, value_.latest)
    writer.name("latest_at")
    stringAdapter.toJson(writer, value_.latestAt)
    writer.name("points")
    listOfPointDtoAdapter.toJson(writer, value_.points)
    writer.endObject()
  }
}
