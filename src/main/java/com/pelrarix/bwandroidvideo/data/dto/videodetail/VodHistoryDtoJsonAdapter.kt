package com.pelrarix.bwandroidvideo.data.dto.videodetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.io.IOException
import java.lang.reflect.Constructor

class VodHistoryDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VodHistoryDto>() {
  /**
   * Option indexes 0 and 1 are what selectName returns in fromJson, so this name order must match
   * the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("nid",
      "sid")

  /**
   * One Int adapter reads and writes both nid and sid.
   */
  @JvmSuppressWildcards
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "nid")

  /**
   * Filled on the first read that lacks a key; Volatile so other threads see it, and a race only
   * repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<VodHistoryDto>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("VodHistoryDto").append(')') }

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): VodHistoryDto {
    var nid: Int? = 0
    var sid: Int? = 0
    // Each set bit marks a parameter not yet read: bit 0 for nid, bit 1 for sid.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // An explicit JSON null throws instead of falling back to a default.
            nid = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nid", "nid", reader)
            mask0 = mask0 and 0xFFFFFFFEL.toInt()
        }
        1 -> {
            sid = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sid", "sid", reader)
            mask0 = mask0 and 0xFFFFFFFDL.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both low bits cleared means both keys were present, so the plain constructor is used.
    // Example: if only "nid" was seen, mask0 is 0xFFFFFFFE, and sid takes the default path.
    if (mask0 == 0xFFFFFFFCL.toInt()) {
      return VodHistoryDto(
        nid = nid!!,
        sid = sid!!
      )
    }
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<VodHistoryDto> = this.constructorRef ?:
        VodHistoryDto::class.java.getDeclaredConstructor(
          Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Set bits in the mask tell this constructor which arguments to replace with class defaults,
    // so the placeholder zeros are ignored there.
    val `result`: VodHistoryDto = localConstructor.newInstance(
      nid,
      sid,
      mask0,
      null
    )
    return result
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: VodHistoryDto?) {
    // Null values are refused here; nullable writes need the nullSafe wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("nid")
    intAdapter.toJson(writer, value_.nid)
    writer.name("sid")
    intAdapter.toJson(writer, value_.sid)
    writer.endObject()
  }
}
