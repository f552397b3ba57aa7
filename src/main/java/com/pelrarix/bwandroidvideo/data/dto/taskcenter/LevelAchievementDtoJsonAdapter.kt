/*
 * Moshi adapter that turns JSON into LevelAchievementDto and back. fromJson matches each key
 * against a fixed name table and hands the value to a per-type adapter. It clears one bit of a
 * mask for every key it sees. After the object ends, the mask decides the next step: if all seven
 * keys arrived, the plain constructor is called; otherwise the Kotlin defaults constructor is
 * called reflectively, and that constructor is cached in constructorRef. toJson writes all seven
 * fields in a fixed order.
 */
package com.pelrarix.bwandroidvideo.data.dto.taskcenter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LevelAchievementDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LevelAchievementDto>() {
  /**
   * The order of these names fixes the indices selectName returns: 0 is id and 6 is is_achieved,
   * and any other name gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "icon", "name", "subtitle", "progress", "total", "is_achieved")

  /**
   * Non-null string adapter used only for id, so a JSON null id is rejected below.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Shared by icon, name and subtitle, which all accept JSON null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "icon")

  /**
   * Shared by progress and total; it yields Int?, so each call site checks for null itself.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "progress")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isAchieved")

  /**
   * Looked up lazily the first time an object lacks keys. It is Volatile so other threads see the
   * stored reference; two threads may both look it up, which only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<LevelAchievementDto>? = null

  override fun toString(): String = "GeneratedJsonAdapter(LevelAchievementDto)"

  override fun fromJson(reader: JsonReader): LevelAchievementDto {
    var id: String? = null
    var icon: String? = null
    var name: String? = null
    var subtitle: String? = null
    var progress = 0
    var total = 0
    var isAchieved = false
    // Starts with all bits set; bit n is cleared when parameter n is read. Example: only id and
    // progress present gives -1 and ~0x1 and ~0x10 = 0xFFFFFFEE.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null throws a JsonDataException naming both the Kotlin and JSON
          // names, whereas an absent id falls back to its default.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          icon = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          subtitle = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          progress = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("progress", "progress",
              reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total", reader)
          mask0 = mask0 and 0x00000020.inv()
        }
        6 -> {
          isAchieved = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isAchieved",
              "is_achieved", reader)
          mask0 = mask0 and 0x00000040.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFF80 is -1 with the low seven bits cleared, meaning every key was seen; id!! cannot
    // fail then, because bit 0 is cleared only after a non-null id is stored.
    if (mask0 == 0xFFFFFF80.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return LevelAchievementDto(
          id = id!!,
          icon = icon,
          name = name,
          subtitle = subtitle,
          progress = progress,
          total = total,
          isAchieved = isAchieved
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<LevelAchievementDto> = this.constructorRef ?:
          LevelAchievementDto::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.java,
          Int::class.java, Boolean::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it }
      // Passes the mask so the constructor applies defaults for every set bit; a null id passed
      // here is ignored because its bit is still set. The trailing null fills the marker
      // parameter.
      return localConstructor.newInstance(
          id,
          icon,
          name,
          subtitle,
          progress,
          total,
          isAchieved,
          mask0,
          null
      )
      }
  }

  /**
   * Nulls in icon, name or subtitle are written as JSON null, which JsonWriter drops unless
   * serializeNulls is enabled.
   */
  override fun toJson(writer: JsonWriter, value_: LevelAchievementDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
    // Keys match the names fromJson accepts, including is_achieved, so writing and re-reading
    // yields an equal object.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("icon")
    nullableStringAdapter.toJson(writer, value_.icon)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("subtitle")
    nullableStringAdapter.toJson(writer, value_.subtitle)
    writer.name("progress")
    intAdapter.toJson(writer, value_.progress)
    writer.name("total")
    intAdapter.toJson(writer, value_.total)
    writer.name("is_achieved")
    booleanAdapter.toJson(writer, value_.isAchieved)
    writer.endObject()
  }
}
