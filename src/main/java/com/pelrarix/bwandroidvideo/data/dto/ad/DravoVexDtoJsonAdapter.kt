/*
 * Converts DravoVexDto to and from JSON through Moshi, with child adapters looked up once from the
 * Moshi instance passed to the constructor. fromJson walks the object's keys and hands each known
 * one to its child adapter. It records in a bit mask which of the three keys it saw, and that mask
 * decides whether the plain constructor or the Kotlin defaults constructor builds the result.
 * toJson writes all three keys in fixed order.
 */
package com.pelrarix.bwandroidvideo.data.dto.ad

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("ktlint")
class DravoVexDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DravoVexDto>() {
  @Volatile
  private var constructorRef: Constructor<DravoVexDto>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("group_id", "ad_free", "hidden_positions")

  private val intAdapter: JsonAdapter<Int> =
    moshi.adapter(
      Int::class.java,
      emptySet(),
      "groupId",
    )

  private val booleanAdapter: JsonAdapter<Boolean> =
    moshi.adapter(
      Boolean::class.java,
      emptySet(),
      "adFree",
    )

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
    moshi.adapter(
      Types.newParameterizedType(
        List::class.java,
        String::class.java,
      ),
      emptySet(),
      "hiddenPositions",
    )

  public override fun fromJson(reader: JsonReader): DravoVexDto {
    var groupId: Int? = 0
    var adFree: Boolean? = false
    var hiddenPositions: List<String>? = null
    // Bit i stays set while key i is missing, and -1 starts with every bit set. Reading a key
    // clears its bit, so a repeated key only overwrites the earlier value.
    var mask0 = -1
    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for group_id or ad_free throws because those properties are non-null;
          // hidden_positions accepts null.
          groupId =
            intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull(
              "groupId",
              "group_id",
              reader,
            )
          mask0 =
            mask0 and 0x00000001.inv()
        }
        1 -> {
          adFree =
            booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull(
              "adFree",
              "ad_free",
              reader,
            )
          mask0 =
            mask0 and 0x00000002.inv()
        }
        2 -> {
          hiddenPositions = nullableListOfStringAdapter.fromJson(reader)
          mask0 =
            mask0 and 0x00000004.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // ~7 is 0xFFFFFFF8, which is reached only when bits 0 to 2 were all cleared, that is, when
    // every key appeared.
    return if (mask0 ==
      0x00000007.inv()
    ) {
      DravoVexDto(
        groupId =
          groupId as Int,
        adFree = adFree as Boolean,
        hiddenPositions = hiddenPositions,
      )
    } else {
      // Set bits tell the defaults constructor which arguments to replace. Example:
      // {"ad_free":true} leaves mask0 = 0xFFFFFFFD, so groupId becomes 0 and hiddenPositions
      // becomes null, and the placeholder 0 passed for groupId is ignored.
      val constructorRef =
        this.constructorRef
          ?: DravoVexDto::class.java.getDeclaredConstructor(
            Int::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            List::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
          ).also { this.constructorRef = it }
      constructorRef.newInstance(
        groupId,
        adFree,
        hiddenPositions,
        mask0,
        null,
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: DravoVexDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("group_id")
    intAdapter.toJson(writer, value_.groupId)
    writer.name("ad_free")
    booleanAdapter.toJson(writer, value_.adFree)
    writer.name("hidden_positions")
    nullableListOfStringAdapter.toJson(writer, value_.hiddenPositions)
    writer.endObject()
  }

  /**
   * A capacity of 33 is exactly 21 + 11 + 1 characters, the length of the three appended parts.
   */
  public override fun toString(): String =
    buildString(33) {
      append("GeneratedJsonAdapter(")
      append("DravoVexDto")
      append(')')
    }
}
