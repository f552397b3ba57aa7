/*
 * Converts PlayerSkinDto to and from JSON with Moshi. fromJson records in a bitmask which keys
 * appeared. If all four did, it calls the primary constructor; otherwise it calls the Kotlin
 * defaults constructor by reflection, passing that mask. That constructor is looked up once and
 * cached in a volatile field that later calls reuse. toJson writes all four keys in a fixed order
 * through the same delegate adapters.
 */
package com.pelrarix.bwandroidvideo.data.dto.videodetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PlayerSkinDtoJsonAdapter(moshi: Moshi): JsonAdapter<PlayerSkinDto>() {
  /**
   * Indices 0 to 3 here must match the branches in fromJson; reordering this list would put values
   * into the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("trace_color", "drag_colors",
      "thumb_color", "thumb_image_url")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "traceColor")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "dragColors")

  @Volatile
  private var constructorRef: Constructor<PlayerSkinDto>? = null

  override fun toString(): String = buildString(35) {
    append("GeneratedJsonAdapter(").append("PlayerSkinDto").append(')')
  }

  override fun fromJson(reader: JsonReader): PlayerSkinDto {
    var traceColor: String? = null
    var dragColors: List<String>? = null
    var thumbColor: String? = null
    var thumbImageUrl: String? = null
    // Every bit starts set and each key found clears its own bit, so with only trace_color and
    // thumb_color present the mask ends as 0xFFFFFFFA.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null still clears the bit, so it counts as present and overrides the
          // default.
          traceColor = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x1.inv()
        }
        1 -> {
          dragColors = nullableListOfStringAdapter.fromJson(reader)
          mask = mask and 0x2.inv()
        }
        2 -> {
          thumbColor = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x4.inv()
        }
        3 -> {
          thumbImageUrl = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x8.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equals -16 only when all four low bits are cleared, that is, every key appeared.
    if (mask == 0xfffffff0.toInt()) {
      return PlayerSkinDto(
        traceColor = traceColor,
        dragColors = dragColors,
        thumbColor = thumbColor,
        thumbImageUrl = thumbImageUrl
      )
    } else {
      // Some fields were absent: use the synthetic defaults constructor with the presence mask.
      var constructorRef = this.constructorRef
      if (constructorRef == null) {
        val constructorParameterTypes: Array<Class<*>> = arrayOf(
          String::class.java,
          List::class.java,
          String::class.java,
          String::class.java,
          Int::class.javaPrimitiveType!!,
          Util.DEFAULT_CONSTRUCTOR_MARKER!!
        )
        // The parameters are the four values, then the mask, whose set bits select defaults, then
        // a marker that is passed as null.
        constructorRef =PlayerSkinDto::class.java.getDeclaredConstructor(*constructorParameterTypes)
        this.constructorRef = constructorRef
      }
      return constructorRef.newInstance(
          traceColor,
          dragColors,
          thumbColor,
          thumbImageUrl,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: PlayerSkinDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("trace_color")
    nullableStringAdapter.toJson(writer, value_.traceColor)
    writer.name("drag_colors")
    nullableListOfStringAdapter.toJson(writer, value_.dragColors)
    writer.name("thumb_color")
    nullableStringAdapter.toJson(writer, value_.thumbColor)
    writer.name("thumb_image_url")
    nullableStringAdapter.toJson(writer, value_.thumbImageUrl)
    writer.endObject()
  }
}
