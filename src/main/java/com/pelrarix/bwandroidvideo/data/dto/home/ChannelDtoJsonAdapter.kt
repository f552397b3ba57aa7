/*
 * Converts ChannelDto to and from JSON with Moshi, mapping the keys ui_config and title_image_*
 * onto their camelCase properties. fromJson reads the object once, passes each recognised key to a
 * delegate adapter, and clears that key's bit in a mask. At the end it calls the primary
 * constructor directly, or, when some keys were absent, the Kotlin default-arguments constructor,
 * which it finds by reflection and caches. toJson writes all twelve keys in a fixed order.
 */
package com.pelrarix.bwandroidvideo.data.dto.home

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "unused", "DuplicatedCode")
class ChannelDtoJsonAdapter (
  moshi: Moshi,
) : JsonAdapter<com.pelrarix.bwandroidvideo.data.dto.home.ChannelDto>() {
  /**
   * The order of these keys fixes the index that selectName returns: id is 0 and
   * title_image_height is 11. The when branches and mask bits below follow the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "sort", "isFixed",
      "isDefault", "ui_config", "type", "activity", "h5", "title_image_url", "title_image_width",
      "title_image_height")

  /**
   * One String adapter serves id, name, type and titleImageUrl. The trailing argument names the
   * property it was first requested for.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  /**
   * javaObjectType requests the boxed Integer, so a JSON null decodes to null. This adapter is
   * shared by sort and both title image dimensions.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "sort")

  /**
   * Boxed Boolean adapter, shared by isFixed and isDefault, so a JSON null is accepted.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isFixed")

  private val nullableChannelUiConfigDtoAdapter: JsonAdapter<com.pelrarix.bwandroidvideo.data.dto.home.ChannelUiConfigDto?> = moshi.adapter(com.pelrarix.bwandroidvideo.data.dto.home.ChannelUiConfigDto::class.java,
      emptySet(), "uiConfig")

  private val nullableChannelActivityDtoAdapter: JsonAdapter<com.pelrarix.bwandroidvideo.data.dto.home.ChannelActivityDto?> = moshi.adapter(com.pelrarix.bwandroidvideo.data.dto.home.ChannelActivityDto::class.java,
      emptySet(), "activity")

  private val nullableChannelH5DtoAdapter: JsonAdapter<com.pelrarix.bwandroidvideo.data.dto.home.ChannelH5Dto?> = moshi.adapter(com.pelrarix.bwandroidvideo.data.dto.home.ChannelH5Dto::class.java,
      emptySet(), "h5")

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("ChannelDto").append(')') }

  @Volatile
  private var constructorRef: Constructor<com.pelrarix.bwandroidvideo.data.dto.home.ChannelDto>? = null

  override fun fromJson(reader: JsonReader): com.pelrarix.bwandroidvideo.data.dto.home.ChannelDto {
    var id: String? = null
    var name: String? = null
    var sort: Int? = null
    var isFixed: Boolean? = null
    var isDefault: Boolean? = null
    var uiConfig: com.pelrarix.bwandroidvideo.data.dto.home.ChannelUiConfigDto? = null
    var type: String? = null
    var activity: com.pelrarix.bwandroidvideo.data.dto.home.ChannelActivityDto? = null
    var h5: com.pelrarix.bwandroidvideo.data.dto.home.ChannelH5Dto? = null
    var titleImageUrl: String? = null
    var titleImageWidth: Int? = null
    var titleImageHeight: Int? = null
    // Bitmask of parameters still missing. It starts with all bits set, and bit i is cleared when
    // key i is read, even if the value is JSON null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          // Clears bit 0. Each branch below clears the bit matching its options index; for
          // example, 0xfffffffd clears bit 1 for name.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          sort = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          isFixed = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          isDefault = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          uiConfig = nullableChannelUiConfigDtoAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          activity = nullableChannelActivityDtoAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          h5 = nullableChannelH5DtoAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          titleImageUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          titleImageWidth = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          titleImageHeight = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value after the unknown name, including a nested object
          // or array.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All twelve low bits cleared means every key appeared, so no defaults are needed. For
    // example, an object with only id and name leaves mask0 at 0xfffffffc and falls through to the
    // reflective path.
    if (mask0 == 0xfffff000.toInt()) {
      // Every parameter was read, so the primary constructor is called directly
      @Suppress("UNCHECKED_CAST")
      return com.pelrarix.bwandroidvideo.data.dto.home.ChannelDto(
          id = id,
          name = name,
          sort = sort,
          isFixed = isFixed,
          isDefault = isDefault,
          uiConfig = uiConfig,
          type = type,
          activity = activity,
          h5 = h5,
          titleImageUrl = titleImageUrl,
          titleImageWidth = titleImageWidth,
          titleImageHeight = titleImageHeight
      )
    }
    // The parameter types match the synthetic constructor Kotlin emits for default arguments: the
    // twelve properties, an int mask and a DefaultConstructorMarker.
    val localConstructor: Constructor<com.pelrarix.bwandroidvideo.data.dto.home.ChannelDto> =
        this.constructorRef ?:
        com.pelrarix.bwandroidvideo.data.dto.home.ChannelDto::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, Int::class.javaObjectType, Boolean::class.javaObjectType,
        Boolean::class.javaObjectType, com.pelrarix.bwandroidvideo.data.dto.home.ChannelUiConfigDto::class.java,
        String::class.java, com.pelrarix.bwandroidvideo.data.dto.home.ChannelActivityDto::class.java,
        com.pelrarix.bwandroidvideo.data.dto.home.ChannelH5Dto::class.java, String::class.java,
        Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Set bits in mask0 tell the constructor to substitute each missing property's default, which
    // is null here. The trailing null fills the marker slot.
    return localConstructor.newInstance(
        id,
        name,
        sort,
        isFixed,
        isDefault,
        uiConfig,
        type,
        activity,
        h5,
        titleImageUrl,
        titleImageWidth,
        titleImageHeight,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: com.pelrarix.bwandroidvideo.data.dto.home.ChannelDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written under its JSON key in declaration order. A null property goes
    // through nullValue, which Moshi drops together with its name unless the writer has
    // serializeNulls set.
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("sort")
    nullableIntAdapter.toJson(writer, value_.sort)
    writer.name("isFixed")
    nullableBooleanAdapter.toJson(writer, value_.isFixed)
    writer.name("isDefault")
    nullableBooleanAdapter.toJson(writer, value_.isDefault)
    writer.name("ui_config")
    nullableChannelUiConfigDtoAdapter.toJson(writer, value_.uiConfig)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("activity")
    nullableChannelActivityDtoAdapter.toJson(writer, value_.activity)
    writer.name("h5")
    nullableChannelH5DtoAdapter.toJson(writer, value_.h5)
    writer.name("title_image_url")
    nullableStringAdapter.toJson(writer, value_.titleImageUrl)
    writer.name("title_image_width")
    nullableIntAdapter.toJson(writer, value_.titleImageWidth)
    writer.name("title_image_height")
    nullableIntAdapter.toJson(writer, value_.titleImageHeight)
    writer.endObject()
  }
}
