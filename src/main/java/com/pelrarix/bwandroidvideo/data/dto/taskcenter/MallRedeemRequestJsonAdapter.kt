/*
 * Serializes MallRedeemRequest as a one-key JSON object and reads it back. Bit 0 of a mask tracks
 * whether mode appeared, so an absent mode falls back to the class default through a reflective
 * constructor cached in constructorRef.
 */
package com.pelrarix.bwandroidvideo.data.dto.taskcenter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MallRedeemRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MallRedeemRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("mode")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "mode")

  @Volatile
  private var constructorRef: Constructor<MallRedeemRequest>? = null

  /**
   * The capacity of 39 is the exact length of the resulting text.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("MallRedeemRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): MallRedeemRequest {
    var mode: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for mode throws instead of taking the default.
          mode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mode", "mode",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask equals 0xfffffffe only after mode was read. An empty object, or one with only
    // unknown keys, leaves -1 and takes the reflective branch, which yields mode "coins".
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters have defaults, invoke the constructor directly.
      return MallRedeemRequest(
          mode = mode as String
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          MallRedeemRequest::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The trailing null fills the marker parameter, and the mask's set bit 0 tells the
      // constructor to use the default for mode.
      return localConstructor.newInstance(
          mode,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: MallRedeemRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("mode")
    stringAdapter.toJson(writer, value_.mode)
    writer.endObject()
  }
}
