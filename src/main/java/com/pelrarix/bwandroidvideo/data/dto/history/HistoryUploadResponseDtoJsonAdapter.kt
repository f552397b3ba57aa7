/*
 * Converts HistoryUploadResponseDto to and from a JSON object with mappings and server_time keys.
 * The mappings array goes through a Moshi list adapter for HistoryUploadMappingDto, and
 * server_time goes through a Double adapter. fromJson records which keys were seen in a bit mask.
 * When either key is absent, it builds the object through the Kotlin defaults constructor, so the
 * declared defaults emptyList() and 0.0 take effect. toJson always writes both keys.
 */
package com.pelrarix.bwandroidvideo.data.dto.history

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HistoryUploadResponseDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<HistoryUploadResponseDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("mappings", "server_time")

  private val listOfHistoryUploadMappingDtoAdapter:
      JsonAdapter<List<HistoryUploadMappingDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      HistoryUploadMappingDto::class.java), emptySet(), "mappings")

  private val doubleAdapter: JsonAdapter<Double> =
      moshi.adapter(Double::class.java, emptySet(), "serverTime")

  @Volatile
  private var constructorRef: Constructor<HistoryUploadResponseDto>? = null

  override fun toString(): String = buildString(46) {
    append("GeneratedJsonAdapter(").append("HistoryUploadResponseDto").append(')')
  }

  override fun fromJson(reader: JsonReader): HistoryUploadResponseDto {
    var mappings: List<HistoryUploadMappingDto>? = null
    // This value is only a placeholder: if server_time never appears, bit 1 stays set and the
    // defaults constructor substitutes the declared default.
    var serverTime: Double? = 0.0
    reader.beginObject()
    // Bit 0 tracks mappings and bit 1 tracks server_time; all bits start set, and reading a key
    // clears its bit.
    var _mask = -1
    while (reader.hasNext()) {
      when(reader.selectName(options)) {
        0 -> {
          // mappings
          mappings = listOfHistoryUploadMappingDtoAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("mappings", "mappings", reader)
          _mask = _mask and 1.inv()
        }
        1 -> {
          // server_time
          serverTime = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("serverTime",
              "server_time", reader)
          _mask = _mask and 2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"mappings":[]} clears only bit 0 and leaves 0xFFFFFFFE, so the reflective path
    // runs. With both keys present the mask is 0xFFFFFFFC and the plain constructor runs.
    if (_mask == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return HistoryUploadResponseDto(
          mappings = mappings!!,
          serverTime = serverTime!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<HistoryUploadResponseDto> =
          this.constructorRef ?:
          HistoryUploadResponseDto::class.java.getDeclaredConstructor(List::class.java,
              Double::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              // Caching the constructor means later responses with missing keys skip the
              // getDeclaredConstructor lookup.
              this.constructorRef = it
          }
      // The argument order must match the looked-up signature of List, Double, Int and the marker
      // class, so a change to the DTO's parameters must change both together.
      return localConstructor.newInstance(
          mappings,
          serverTime,
          _mask,
          null,
      )
    }
  }

  override fun toJson(writer: JsonWriter, `value`: HistoryUploadResponseDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Both keys are written every time, including an empty mappings list or a 0.0 server_time.
    writer.beginObject()
    writer.name("mappings")
    listOfHistoryUploadMappingDtoAdapter.toJson(writer, value.mappings)
    writer.name("server_time")
    doubleAdapter.toJson(writer, value.serverTime)
    writer.endObject()
  }
}
