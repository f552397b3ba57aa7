/*
 * Moshi adapter for JalriZaThemeDto that follows the same pattern as the rank-info adapter, with
 * keys name and count. fromJson clears one mask bit per key it sees and then chooses between the
 * plain constructor and the reflective default-arguments one. toJson writes both fields and
 * rejects a null value.
 */
package com.pelrarix.bwandroidvideo.data.dto.jalriza

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class JalriZaThemeDtoJsonAdapter(moshi: Moshi) : JsonAdapter<JalriZaThemeDto>() {
  /**
   * Order matters: selectName yields 0 for name and 1 for count, matching the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "count")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "count")

  @Volatile
  private var constructorRef: Constructor<JalriZaThemeDto>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("JalriZaThemeDto").append(')') }

  override fun fromJson(reader: JsonReader): JalriZaThemeDto {
    var name: String? = null
    var count: Int? = 0
    // -1 sets every bit. An object with only name leaves mask0 at -2 with bit 1 still set, so
    // count takes its default of 0.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // A JSON null is an error for either field, not a request for the default.
          count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return JalriZaThemeDto(
        name = name!!,
        count = count!!,
      )
    } else {
      // The signature is the field types followed by the int mask and the constructor marker
      // class, and the marker argument is passed as null.
      val localConstructor: Constructor<JalriZaThemeDto> =
          this.constructorRef ?: JalriZaThemeDto::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      return localConstructor.newInstance(name, count, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: JalriZaThemeDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("count")
    intAdapter.toJson(writer, value_.count)
    writer.endObject()
  }
}
