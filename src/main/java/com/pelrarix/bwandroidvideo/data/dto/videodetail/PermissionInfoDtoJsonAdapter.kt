/*
 * Moshi adapter that reads and writes PermissionInfoDto as a JSON object with seven snake_case
 * keys. fromJson walks the object and matches each key against options. It decodes the value with
 * the shared int or string adapter and clears that key's bit in mask0. When every key appeared, it
 * calls the constructor directly. Otherwise it calls the Kotlin defaults constructor, looked up
 * reflectively once and cached in constructorRef, so the data class's defaults fill the missing
 * fields. toJson writes all seven keys back in the same fixed order.
 */
package com.pelrarix.bwandroidvideo.data.dto.videodetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("UNCHECKED_CAST", "LocalVariableName", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "SyntheticAccessor")
public class PermissionInfoDtoJsonAdapter(moshi: Moshi) : JsonAdapter<PermissionInfoDto>() {
  /**
   * selectName returns an index into this list, so play_permission is 0, load_advert is 6, and
   * both the when branches and the mask bits follow this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("play_permission", "download_permission", "trysee_permission", "play_need_permission", "download_need_permission", "trysee", "load_advert")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "playPermission")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "trysee")

  /**
   * Caches the synthetic defaults constructor after the first lookup; volatile so other threads
   * see the stored value, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<PermissionInfoDto>? = null

  /**
   * 39 is the exact length of "GeneratedJsonAdapter(PermissionInfoDto)": 21 + 17 + 1 characters.
   */
  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("PermissionInfoDto").append(')') }

  public override fun fromJson(reader: JsonReader): PermissionInfoDto {
    // These starting values are placeholders: for an absent key the mask bit stays set and the
    // defaults constructor uses the declared default instead of the value passed.
    var playPermission: Int? = 0
    var downloadPermission: Int? = 0
    var tryseePermission: Int? = 0
    var playNeedPermission: Int? = 0
    var downloadNeedPermission: Int? = 0
    var trysee: String? = null
    var loadAdvert: Int? = 0
    // Bit i stands for option i; all bits start set and each decoded key clears its own, so a
    // repeated key only overwrites the earlier value.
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
          // An explicit JSON null is rejected rather than replaced by the default, because the
          // constructor takes a primitive int here.
          playPermission = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("playPermission", "play_permission", reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          downloadPermission = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("downloadPermission", "download_permission", reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          tryseePermission = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("tryseePermission", "trysee_permission", reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          playNeedPermission = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("playNeedPermission", "play_need_permission", reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          downloadNeedPermission = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("downloadNeedPermission", "download_need_permission",
              reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          trysee = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("trysee", "trysee", reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          loadAdvert = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("loadAdvert", "load_advert", reader)
          mask0 = mask0 and 0x40.inv()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // -1 with its low seven bits cleared is -128 (0xFFFFFF80), which happens only when all seven
    // keys were read, so every local holds a decoded non-null value.
    if (mask0 == -128) {
      // All parameters with defaults are set, invoke the constructor directly
      return PermissionInfoDto(
        playPermission = playPermission!!,
        downloadPermission = downloadPermission!!,
        tryseePermission = tryseePermission!!,
        playNeedPermission = playNeedPermission!!,
        downloadNeedPermission = downloadNeedPermission!!,
        trysee = trysee as String,
        loadAdvert = loadAdvert!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<PermissionInfoDto> = this.constructorRef ?:
          PermissionInfoDto::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // Arguments follow the constructor's declared order: the seven values, then mask0, whose set
      // bits select defaults, then null for the marker parameter. For example, JSON that lacks
      // only trysee gives mask0 = -128 | 0x20 = -96, so trysee gets its default and the null
      // passed for it is ignored.
      return localConstructor.newInstance(
          playPermission,
          downloadPermission,
          tryseePermission,
          playNeedPermission,
          downloadNeedPermission,
          trysee,
          loadAdvert,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: PermissionInfoDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written even when it equals its default, and none can be null, so the
    // output always carries all seven keys.
    writer.beginObject()
    writer.name("play_permission")
    intAdapter.toJson(writer, value_.playPermission)
    writer.name("download_permission")
    intAdapter.toJson(writer, value_.downloadPermission)
    writer.name("trysee_permission")
    intAdapter.toJson(writer, value_.tryseePermission)
    writer.name("play_need_permission")
    intAdapter.toJson(writer, value_.playNeedPermission)
    writer.name("download_need_permission")
    intAdapter.toJson(writer, value_.downloadNeedPermission)
    writer.name("trysee")
    stringAdapter.toJson(writer, value_.trysee)
    writer.name("load_advert")
    intAdapter.toJson(writer, value_.loadAdvert)
    writer.endObject()
  }
}
