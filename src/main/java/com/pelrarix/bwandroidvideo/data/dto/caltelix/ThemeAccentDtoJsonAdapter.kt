/*
 * Converts between JSON objects and ThemeAccentDto with Moshi, using one nullable String adapter
 * for all three properties. fromJson records which names were seen in a bit mask. It then builds
 * the DTO either directly or through a cached reflected defaults constructor. toJson writes key,
 * name and color in that fixed order.
 */
package com.pelrarix.bwandroidvideo.data.dto.caltelix

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ThemeAccentDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ThemeAccentDto>() {
  /**
   * Indices 0, 1 and 2 from selectName map to key, name and color in the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("key", "name", "color")

  /**
   * A single adapter serves all three properties because they share the type String?.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "key")

  @Volatile
  private var constructorRef: Constructor<ThemeAccentDto>? = null

  /**
   * Capacity 36 equals the length of the built string: 21 + 14 + 1 characters.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ThemeAccentDto").append(')') }

  override fun fromJson(reader: JsonReader): ThemeAccentDto {
    var key: String? = null
    var name: String? = null
    var color: String? = null
    // The low three bits track key, name and color. Each is cleared when that name is read,
    // including when its value is null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          key = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          color = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 has bits 0 to 2 cleared, so every name was present. Example:
    // {"key":"a","color":"b"} leaves mask0 = 0xfffffffd with bit 1 set, so the defaults
    // constructor runs and name gets its default null.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ThemeAccentDto(
        key = key,
        name = name,
        color = color
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          ThemeAccentDto::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // Set bits in mask0 make the constructor substitute the declared defaults for those
      // parameters, and the final null fills the constructor-marker slot.
      return localConstructor.newInstance(key, name, color, mask0, null)
    }
  }

  /**
   * Nulls are emitted or dropped according to the writer's serializeNulls setting, and a null DTO
   * itself is rejected.
   */
  override fun toJson(writer: JsonWriter, value_: ThemeAccentDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    nullableStringAdapter.toJson(writer, value_.key)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("color")
    nullableStringAdapter.toJson(writer, value_.color)
    writer.endObject()
  }
}
