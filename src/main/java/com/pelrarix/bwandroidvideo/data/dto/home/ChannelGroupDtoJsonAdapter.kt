/*
 * Converts ChannelGroupDto to and from a JSON object with the keys id, name, code, sort and
 * channels, handing each value to an adapter obtained from the Moshi instance at construction.
 * fromJson reads the keys in any order and records which ones appeared in a bit mask. It then
 * builds the object through a cached reflective constructor, so absent keys take the parameter
 * defaults. toJson writes all five keys in a fixed order.
 */
package com.pelrarix.bwandroidvideo.data.dto.home

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ChannelGroupDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ChannelGroupDto>() {
  /**
   * The position in this list is what selectName returns, and it must match both the when branch
   * and the bit that branch clears in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "code", "sort",
      "channels")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val nullableListOfChannelDtoAdapter: JsonAdapter<List<ChannelDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ChannelDto::class.java),
      emptySet(), "channels")

  /**
   * Caches the defaults constructor after its first reflective lookup; two racing threads may both
   * look it up, but they store the same constructor, and the volatile write makes it visible to
   * later calls.
   */
  @Volatile
  private var constructorRef: Constructor<ChannelGroupDto>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ChannelGroupDto").append(')') }

  override fun fromJson(reader: JsonReader): ChannelGroupDto {
    var id: Int? = null
    var name: String? = null
    var code: String? = null
    var sort: Int? = null
    var channels1: List<ChannelDto>? = null
    // Starts with every bit set; each key read clears its own bit, so a bit still set means the
    // key was absent and the constructor uses that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // id
        0 -> {
          // A JSON null still clears the bit, so an explicit null yields null while an absent key
          // yields the default; a repeated key overwrites the earlier value.
          id = this.nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000_0001.inv()
        }
        // name
        1 -> {
          name = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000_0002.inv()
        }
        // code
        2 -> {
          code = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000_0004.inv()
        }
        // sort
        3 -> {
          sort = this.nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000_0008.inv()
        }
        // channels
        4 -> {
          channels1 = this.nullableListOfChannelDtoAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000_0010.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0x0000_0020.inv()) {
      return ChannelGroupDto(
          id = id,
          name = name,
          code = code,
          sort = sort,
          channels = channels1
      )
    }
    val localConstructor = this.constructorRef ?:
        ChannelGroupDto::class.java.getDeclaredConstructor(Int::class.javaObjectType,
        String::class.java, String::class.java, Int::class.javaObjectType,
        List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    return localConstructor.newInstance(
        id,
        name,
        code,
        sort,
        channels1,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: ChannelGroupDto?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    this.nullableIntAdapter.toJson(writer, value_.id)
    writer.name("name")
    this.nullableStringAdapter.toJson(writer, value_.name)
    writer.name("code")
    this.nullableStringAdapter.toJson(writer, value_.code)
    writer.name("sort")
    this.nullableIntAdapter.toJson(writer, value_.sort)
    writer.name("channels")
    this.nullableListOfChannelDtoAdapter.toJson(writer, value_.channels)
    writer.endObject()
  }
}
