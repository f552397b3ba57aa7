/*
 * Converts AdPromoListDto to and from JSON by handing the list key's array to a Moshi adapter for
 * List<AdPromoDto>. That adapter reads each element with the adapter Moshi has for AdPromoDto.
 * Other keys are skipped, and a missing key or a JSON null leaves list null.
 */
package com.pelrarix.bwandroidvideo.data.dto.adpromo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("ktlint")
class AdPromoListDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AdPromoListDto>() {
  @Volatile
  private var constructorRef: Constructor<AdPromoListDto>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("list")

  private val nullableListOfAdPromoDtoAdapter: JsonAdapter<List<AdPromoDto>?> =
    moshi.adapter(
      Types.newParameterizedType(
        List::class.java,
        AdPromoDto::class.java,
      ),
      emptySet(),
      "list",
    )

  public override fun fromJson(reader: JsonReader): AdPromoListDto {
    var list: List<AdPromoDto>? = null
    // Only bit 0 matters here; it is cleared when the list key is read.
    var mask0 = -1
    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          list = nullableListOfAdPromoDtoAdapter.fromJson(reader)
          mask0 =
            mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffe means the list key appeared, so the plain constructor is used. Otherwise the
    // defaults constructor receives mask0 = -1 and sets list to its null default.
    return if (mask0 == 0xfffffffe.toInt()) {
      AdPromoListDto(
        list = list,
      )
    } else {
      val constructorRef =
        this.constructorRef
          ?: AdPromoListDto::class.java.getDeclaredConstructor(
            List::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
          ).also { this.constructorRef = it }
      constructorRef.newInstance(
        list,
        mask0,
        null,
      )
    }
  }

  /**
   * Throws on a null value; a null list is handed on to the list adapter.
   */
  public override fun toJson(writer: JsonWriter, value_: AdPromoListDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("list")
    nullableListOfAdPromoDtoAdapter.toJson(writer, value_.list)
    writer.endObject()
  }

  /**
   * A capacity of 36 is 21 + 14 + 1 characters.
   */
  public override fun toString(): String =
    buildString(36) {
      append("GeneratedJsonAdapter(")
      append("AdPromoListDto")
      append(')')
    }
}
