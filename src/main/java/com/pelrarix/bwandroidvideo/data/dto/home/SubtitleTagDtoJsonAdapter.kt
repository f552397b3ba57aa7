/*
 * Converts SubtitleTagDto to and from a JSON object with eight optional keys. Each key is read
 * through one of two shared nullable adapters, String or Boolean, taken from Moshi. fromJson
 * records in a bit mask which keys appeared. It then uses either the plain constructor or a cached
 * reflective one that fills in absent parameters with their defaults. toJson writes every key back
 * in a fixed order.
 */
package com.pelrarix.bwandroidvideo.data.dto.home

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SubtitleTagDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SubtitleTagDto>() {
  /**
   * Index order here must match the branches in fromJson: selectName returns the position of the
   * matched name, or -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "text", "style",
      "color", "bgColor", "showArrow", "targetType", "targetId")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "type")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "showArrow")

  @Volatile
  private var constructorRef: Constructor<SubtitleTagDto>? = null

  override fun toString(): String = "GeneratedJsonAdapter(SubtitleTagDto)"

  override fun fromJson(reader: JsonReader): SubtitleTagDto {
    var type: String? = null
    var text: String? = null
    var style: String? = null
    var color: String? = null
    var bgColor: String? = null
    var showArrow: Boolean? = null
    var targetType: String? = null
    var targetId: String? = null
    // Bits 0 to 7 start set, and each is cleared when its key is read, even if the JSON value is
    // null. So an explicit null reaches the object as null, not as the default. A repeated key
    // clears an already clear bit, and its later value wins.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          text = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          style = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          color = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          bgColor = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          showArrow = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          targetType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          targetId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask equals 0xffffff00 only when all eight keys appeared. For example, JSON with just
    // type and text leaves mask0 = 0xfffffffc, so the else branch runs.
    if (mask0 == 0xffffff00.toInt()) {
      return SubtitleTagDto(
        type,
        text,
        style,
        color,
        bgColor,
        showArrow,
        targetType,
        targetId,
      )
    } else {
      // Kotlin's defaults constructor takes the eight values plus the mask and a marker; a set bit
      // makes it use that parameter's default instead of the null passed here.
      val localConstructor: Constructor<SubtitleTagDto> = this.constructorRef ?:
          SubtitleTagDto::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
        type,
        text,
        style,
        color,
        bgColor,
        showArrow,
        targetType,
        targetId,
        mask0,
        null,
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: SubtitleTagDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("text")
    nullableStringAdapter.toJson(writer, value_.text)
    writer.name("style")
    nullableStringAdapter.toJson(writer, value_.style)
    writer.name("color")
    nullableStringAdapter.toJson(writer, value_.color)
    writer.name("bgColor")
    nullableStringAdapter.toJson(writer, value_.bgColor)
    writer.name("showArrow")
    nullableBooleanAdapter.toJson(writer, value_.showArrow)
    writer.name("targetType")
    nullableStringAdapter.toJson(writer, value_.targetType)
    writer.name("targetId")
    nullableStringAdapter.toJson(writer, value_.targetId)
    writer.endObject()
  }
}
