/*
 * Converts AdPromoDto to and from JSON through Moshi, sharing one nullable adapter for the four
 * Int fields and one for the three String fields. fromJson clears one bit of mask0 for each key it
 * reads. It then uses the plain constructor when all seven keys appeared, and otherwise the Kotlin
 * defaults constructor, found once by reflection and cached. No key is required and JSON nulls are
 * accepted everywhere. toJson writes all seven keys in declaration order.
 */
package com.pelrarix.bwandroidvideo.data.dto.adpromo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("ktlint")
class AdPromoDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AdPromoDto>() {
  @Volatile
  private var constructorRef: Constructor<AdPromoDto>? = null

  /**
   * Index order here matches the when branches in fromJson, from 0 for id to 6 for weight;
   * reordering one without the other sends values into the wrong fields.
   */
  private val options: JsonReader.Options =
    JsonReader.Options.of(
      "id",
      "image",
      "width",
      "height",
      "action",
      "target",
      "weight",
    )

  /**
   * Int::class.javaObjectType asks Moshi for the boxed Integer adapter, which reads a JSON null as
   * null; the same adapter also serves width, height and weight.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
    moshi.adapter(
      Int::class.javaObjectType,
      emptySet(),
      "id",
    )

  private val nullableStringAdapter: JsonAdapter<String?> =
    moshi.adapter(
      String::class.java,
      emptySet(),
      "image",
    )

  public override fun fromJson(reader: JsonReader): AdPromoDto {
    var id: Int? = null
    var image: String? = null
    var width: Int? = null
    var height: Int? = null
    var action: String? = null
    var target: String? = null
    var weight: Int? = null
    // Each of the low seven bits stays set while its key is missing.
    var mask0 = -1
    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id =
            nullableIntAdapter.fromJson(
              reader,
            )
          mask0 =
            mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          image =
            nullableStringAdapter.fromJson(
              reader,
            )
          mask0 =
            mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          width =
            nullableIntAdapter.fromJson(
              reader,
            )
          mask0 =
            mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          height =
            nullableIntAdapter.fromJson(
              reader,
            )
          mask0 =
            mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          action =
            nullableStringAdapter.fromJson(
              reader,
            )
          mask0 =
            mask0 and 0xffffffef.toInt()
        }
        5 -> {
          target =
            nullableStringAdapter.fromJson(
              reader,
            )
          mask0 =
            mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          weight =
            nullableIntAdapter.fromJson(
              reader,
            )
          mask0 =
            mask0 and 0xffffffbf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff80 has only bits 0 to 6 clear, so this branch runs only when every key was read,
    // even if its value was null.
    return if (mask0 == 0xffffff80.toInt()) {
      AdPromoDto(
        id = id,
        image = image,
        width = width,
        height = height,
        action = action,
        target = target,
        weight = weight,
      )
    } else {
      // The defaults constructor takes the seven values, the mask and a null marker, and set bits
      // select defaults. Example: {"id":5,"weight":2} gives mask0 = 0xFFFFFFBE, so image, width,
      // height, action and target take their null defaults.
      val constructorRef =
        this.constructorRef
          ?: AdPromoDto::class.java.getDeclaredConstructor(
            Int::class.javaObjectType,
            String::class.java,
            Int::class.javaObjectType,
            Int::class.javaObjectType,
            String::class.java,
            String::class.java,
            Int::class.javaObjectType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
          ).also { this.constructorRef = it }
      constructorRef.newInstance(
        id,
        image,
        width,
        height,
        action,
        target,
        weight,
        mask0,
        null,
      )
    }
  }

  /**
   * A null value throws, and wrapping the adapter with nullSafe() writes null instead. Null fields
   * are passed on, and the writer's serializeNulls setting decides whether they appear in the
   * output.
   */
  public override fun toJson(writer: JsonWriter, value_: AdPromoDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("image")
    nullableStringAdapter.toJson(writer, value_.image)
    writer.name("width")
    nullableIntAdapter.toJson(writer, value_.width)
    writer.name("height")
    nullableIntAdapter.toJson(writer, value_.height)
    writer.name("action")
    nullableStringAdapter.toJson(writer, value_.action)
    writer.name("target")
    nullableStringAdapter.toJson(writer, value_.target)
    writer.name("weight")
    nullableIntAdapter.toJson(writer, value_.weight)
    writer.endObject()
  }

  /**
   * A capacity of 32 matches the 21 + 10 + 1 appended characters.
   */
  public override fun toString(): String =
    buildString(32) {
      append("GeneratedJsonAdapter(")
      append("AdPromoDto")
      append(')')
    }
}
