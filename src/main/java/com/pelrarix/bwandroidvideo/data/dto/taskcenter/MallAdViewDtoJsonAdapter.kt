/*
 * Converts MallAdViewDto to and from a JSON object with the keys count, required and unlocked.
 * fromJson reads the keys in any order, clears one mask bit for each key it finds and skips
 * unknown keys. A full set of keys uses the plain constructor. A partial set goes through a cached
 * reflective constructor that fills in the declared defaults. A JSON null for any of the three
 * keys is rejected rather than defaulted.
 */
package com.pelrarix.bwandroidvideo.data.dto.taskcenter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("ReplaceJavaStaticMethodWithKotlinAnalog", "unused")
public class MallAdViewDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MallAdViewDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("count", "required", "unlocked")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "count")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "unlocked")

  @Volatile
  private var constructorRef: Constructor<MallAdViewDto>? = null

  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("MallAdViewDto").append(')') }

  public override fun fromJson(reader: JsonReader): MallAdViewDto {
    var count: Int = 0
    var mask0 = -1
    var required: Int = 0
    var unlocked: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // count and required share intAdapter. A null value throws a JsonDataException that
          // names the field and the JSON path.
          count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count", reader)
          mask0 = mask0 and 1.inv()
          }
        1 -> {
          required = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("required", "required",
              reader)
          mask0 = mask0 and 2.inv()
          }
        2 -> {
          unlocked = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unlocked",
              "unlocked", reader)
          mask0 = mask0 and 4.inv()
          }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
          }
      }
    }
    reader.endObject()
    // 0xfffffff8 is -1 with bits 0, 1 and 2 cleared, so all three keys were present.
    if (mask0 == 0xfffffff8.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return MallAdViewDto(
        count = count,
        required = required,
        unlocked = unlocked
      )
    }
    // Example: with unlocked missing, mask0 is 0xfffffffb. Bit 2 stays set, so unlocked defaults
    // to false. A repeated key just overwrites its local, and its bit is already cleared.
    val localConstructor: Constructor<MallAdViewDto> = this.constructorRef ?:
        MallAdViewDto::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
        Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
      count,
      required,
      unlocked,
      mask0,
      null
    )
  }

  public override fun toJson(writer: JsonWriter, value_: MallAdViewDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written in a fixed order. None is omitted, even when its value equals the
    // default.
    writer.beginObject()
    writer.name("count")
    intAdapter.toJson(writer, value_.count)
    writer.name("required")
    intAdapter.toJson(writer, value_.required)
    writer.name("unlocked")
    booleanAdapter.toJson(writer, value_.unlocked)
    writer.endObject()
  }
}
