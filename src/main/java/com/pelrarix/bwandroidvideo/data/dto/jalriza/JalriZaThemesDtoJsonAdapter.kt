/*
 * Reads and writes JalriZaThemesDto as a JSON object with a single "themes" key, delegating the
 * list to a Moshi adapter for List<JalriZaThemeDto>. fromJson uses a bitmask to record whether the
 * key appeared; if it did, the primary constructor is called, otherwise a reflective
 * default-arguments constructor lets the class default fill the list.
 */
package com.pelrarix.bwandroidvideo.data.dto.jalriza

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class JalriZaThemesDtoJsonAdapter(moshi: Moshi): JsonAdapter<JalriZaThemesDto>() {
  /**
   * selectName returns 0 for "themes" and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("themes")

  private val listOfJalriZaThemeDtoAdapter: JsonAdapter<List<JalriZaThemeDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, JalriZaThemeDto::class.java),
      emptySet(), "themes")

  @Volatile
  private var constructorRef: Constructor<JalriZaThemesDto>? = null

  override fun toString(): String = buildString(39) {
      this.append("GeneratedJsonAdapter(").append("JalriZaThemesDto").append(')')
  }

  override fun fromJson(reader: JsonReader): JalriZaThemesDto? {
    var themes: List<JalriZaThemeDto>? = null
    // Bit 0 set means themes was not read; it starts set and becomes -2 once the key is seen.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for themes throws here instead of falling back to the default.
          themes = listOfJalriZaThemeDtoAdapter.fromJson(reader) ?:
              throw unexpectedNull("themes", "themes", reader)
          mask0 = mask0 and -2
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
      return JalriZaThemesDto(
        themes = themes!!
      )
    } else {
      // With bit 0 still set, Kotlin's synthetic constructor ignores the null themes and applies
      // the default; the lookup runs once and is cached.
      val localConstructor: Constructor<JalriZaThemesDto> = this.constructorRef ?:
          JalriZaThemesDto::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          themes,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: JalriZaThemesDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("themes")
    listOfJalriZaThemeDtoAdapter.toJson(writer, value_.themes)
    writer.endObject()
  }
}
