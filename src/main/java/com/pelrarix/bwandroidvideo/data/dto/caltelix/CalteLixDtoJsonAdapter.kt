/*
 * Converts between JSON objects and CalteLixDto with Moshi, mapping snake_case JSON names such as
 * immersive_detail_type_ids to the DTO's properties. fromJson matches each name against options
 * and reads its value with the per-type adapter resolved in the constructor. It also clears a bit
 * in a mask for every property it sees. The mask then picks between the plain constructor and a
 * reflected defaults constructor, which is cached in constructorRef. toJson writes all six names
 * in a fixed order through the same adapters.
 */
package com.pelrarix.bwandroidvideo.data.dto.caltelix

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class CalteLixDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CalteLixDto>() {
  /**
   * Index order here is what selectName returns, so it must match the when branches in fromJson: 0
   * is version, through to 5 for default_theme_accent.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("version", "tabs", "style",
      "immersive_detail_type_ids", "theme_accents", "default_theme_accent")

  /**
   * Each value adapter is resolved once per adapter instance from the Moshi passed in and is typed
   * as nullable, so a JSON null reads back as null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "version")

  private val nullableListOfAppTabItemDtoAdapter: JsonAdapter<List<AppTabItemDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AppTabItemDto::class.java),
      emptySet(), "tabs")

  private val nullableAppTabStyleDtoAdapter: JsonAdapter<AppTabStyleDto?> =
      moshi.adapter(AppTabStyleDto::class.java, emptySet(), "style")

  private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
      emptySet(), "immersiveDetailTypeIds")

  private val nullableListOfThemeAccentDtoAdapter: JsonAdapter<List<ThemeAccentDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ThemeAccentDto::class.java),
      emptySet(), "themeAccents")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "defaultThemeAccent")

  @Volatile
  private var constructorRef: Constructor<CalteLixDto>? = null

  /**
   * Capacity 32 fits "GeneratedJsonAdapter(CalteLixDto)" exactly: 21 + 10 + 1 characters.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("CalteLixDto").append(')') }

  /**
   * Keys may come in any order, and a repeated key overwrites the earlier value. The DTO is built
   * only after endObject.
   */
  override fun fromJson(reader: JsonReader): CalteLixDto {
    var version: Int? = null
    var tabs: List<AppTabItemDto>? = null
    var style: AppTabStyleDto? = null
    var immersiveDetailTypeIds: List<Int>? = null
    var themeAccents: List<ThemeAccentDto>? = null
    var defaultThemeAccent: String? = null
    // Bit i set means the property at options index i was not seen. Starting at -1 sets all 32
    // bits, so bits above 5 stay set.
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
          version = nullableIntAdapter.fromJson(reader)
          // The bit is cleared even when the JSON value is null, so an explicit null replaces the
          // constructor default instead of falling back to it.
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          tabs = nullableListOfAppTabItemDtoAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          style = nullableAppTabStyleDtoAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          immersiveDetailTypeIds = nullableListOfIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          themeAccents = nullableListOfThemeAccentDtoAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          defaultThemeAccent = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
      }
    }
    reader.endObject()
    // 0xffffffc0 is -1 with the low six bits cleared, meaning all six names appeared. Example: an
    // object with only version and tabs leaves mask0 = 0xfffffffc, so bits 2 to 5 stay set and the
    // else branch runs.
    if (mask0 == 0xffffffc0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return CalteLixDto(
        version = version,
        tabs = tabs,
        style = style,
        immersiveDetailTypeIds = immersiveDetailTypeIds,
        themeAccents = themeAccents,
        defaultThemeAccent = defaultThemeAccent
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          CalteLixDto::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          List::class.java, AppTabStyleDto::class.java, List::class.java, List::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it }
      // Arguments follow the constructor's parameter order. The set bits in mask0 tell the
      // constructor which parameters take their declared defaults, and the trailing null fills the
      // marker slot.
      return localConstructor.newInstance(
          version,
          tabs,
          style,
          immersiveDetailTypeIds,
          themeAccents,
          defaultThemeAccent,
          mask0,
          null
      )
    }
  }

  /**
   * Every property name is written even when its value is null; whether that null is actually
   * emitted depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: CalteLixDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("version")
    nullableIntAdapter.toJson(writer, value_.version)
    writer.name("tabs")
    nullableListOfAppTabItemDtoAdapter.toJson(writer, value_.tabs)
    writer.name("style")
    nullableAppTabStyleDtoAdapter.toJson(writer, value_.style)
    writer.name("immersive_detail_type_ids")
    nullableListOfIntAdapter.toJson(writer, value_.immersiveDetailTypeIds)
    writer.name("theme_accents")
    nullableListOfThemeAccentDtoAdapter.toJson(writer, value_.themeAccents)
    writer.name("default_theme_accent")
    nullableStringAdapter.toJson(writer, value_.defaultThemeAccent)
    writer.endObject()
  }
}
