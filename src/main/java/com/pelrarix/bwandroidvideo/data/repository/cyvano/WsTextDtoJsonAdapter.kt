/*
 * Turns a JSON object into a WsTextDto and back, reading only the "content" name and skipping any
 * other name. fromJson records in mask0 whether content appeared. When it did, the primary
 * constructor is called. When it did not, the adapter finds the constructor that takes the extra
 * mask and marker arguments, caches it, and lets the class's own default fill content.
 */
package com.pelrarix.bwandroidvideo.data.repository.cyvano

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WsTextDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WsTextDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("content")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "content")

  @Volatile
  private var constructorRef: Constructor<WsTextDto>? = null

  override fun toString(): String = buildString(31) { append("GeneratedJsonAdapter(WsTextDto)") }

  override fun fromJson(reader: JsonReader): WsTextDto {
    var content: String? = null
    // Bit set while a property is still absent, so the default constructor fills it.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          content = nullableStringAdapter.fromJson(reader)
          // Assigning -2 clears bit 0 of -1. A JSON null still counts as present, so content stays
          // null instead of taking its default.
          mask0 = -2
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == -2) {
      return WsTextDto(
          content = content,
        )
    }
    // The constructor is stored in the volatile field after the first lookup, so reflection runs
    // once per adapter rather than once per object.
    val localConstructor: Constructor<WsTextDto> = this.constructorRef
        ?: WsTextDto::class.java.getDeclaredConstructor(String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
    return localConstructor.newInstance(content, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: WsTextDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("content")
    nullableStringAdapter.toJson(writer, value_.content)
    writer.endObject()
  }
}
