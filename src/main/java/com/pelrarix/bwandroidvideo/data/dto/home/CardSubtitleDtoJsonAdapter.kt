/*
 * Reads and writes CardSubtitleDto as a JSON object through Moshi. Each of the three known keys
 * clears its mask bit, and unknown keys are skipped. A mask with all three bits cleared calls the
 * constructor directly, while any missing key uses the cached defaults constructor.
 */
package com.pelrarix.bwandroidvideo.data.dto.home

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CardSubtitleDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CardSubtitleDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("mode", "fields", "showTag")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
    String::class.java, emptySet(), "mode"
  )

  /**
   * Built from the parameterized type List<String> so that Moshi supplies a collection adapter for
   * fields.
   */
  private val nullableListOfNullableStringAdapter: JsonAdapter<List<String?>?> = moshi.adapter(
    Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "fields"
  )

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
    Boolean::class.javaObjectType, emptySet(), "showTag"
  )

  @Volatile
  private var constructorRef: Constructor<CardSubtitleDto>? = null

  /**
   * 37 is the length of "GeneratedJsonAdapter(CardSubtitleDto)".
   */
  override fun toString(): String = buildString(37) {
    append("GeneratedJsonAdapter(")
    append("CardSubtitleDto")
    append(')')
  }

  override fun fromJson(reader: JsonReader): CardSubtitleDto {
    reader.beginObject()

    var mode: String? = null
    var fields: List<String?>? = null
    var showTag: Boolean? = null
    var mask: Int = -1

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          mode = nullableStringAdapter.fromJson(reader)
          mask = mask and 1.inv()
        }

        1 -> {
          fields = nullableListOfNullableStringAdapter.fromJson(reader)
          mask = mask and 2.inv()
        }

        2 -> {
          showTag = nullableBooleanAdapter.fromJson(reader)
          mask = mask and 4.inv()
        }

        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 is ~7, meaning bits 0 to 2 are cleared and mode, fields and showTag were all
    // present. Every default is null, so a missing key and an explicit null produce the same
    // value.
    if (mask == 0xfffffff8.toInt()) {
      return CardSubtitleDto(
        mode = mode,
        fields = fields,
        showTag = showTag,
      )
    } else {
      // For example, {"mode":"x"} leaves the mask at ~1, so bits 1 and 2 make fields and showTag
      // take their defaults. The reflective lookup runs once and is then cached.
      @Suppress("DEPRECATION")
      val localConstructor: Constructor<CardSubtitleDto> = this.constructorRef
        ?: CardSubtitleDto::class.java.getDeclaredConstructor(
          String::class.java,
          List::class.java,
          Boolean::class.javaObjectType,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { this.constructorRef = it }

      return localConstructor.newInstance(
        mode,
        fields,
        showTag,
        mask,
        null,
      )
    }
  }

  /**
   * Throws on null unless this adapter is wrapped with nullSafe(), and writes all three keys in
   * options order.
   */
  override fun toJson(writer: JsonWriter, value_: CardSubtitleDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("mode")
    nullableStringAdapter.toJson(writer, value_.mode)

    writer.name("fields")
    nullableListOfNullableStringAdapter.toJson(writer, value_.fields)

    writer.name("showTag")
    nullableBooleanAdapter.toJson(writer, value_.showTag)
    writer.endObject()
  }
}
