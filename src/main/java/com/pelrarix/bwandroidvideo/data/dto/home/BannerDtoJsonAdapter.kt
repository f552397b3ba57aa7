/*
 * Converts BannerDto to and from a JSON object through Moshi, sharing one nullable adapter per
 * value type. fromJson matches each key by its index in the options table, keeps the value in a
 * local and clears that index's bit in a mask. The mask then chooses between a direct constructor
 * call and a reflective call to the Kotlin defaults constructor, which is cached in
 * constructorRef. toJson writes all seventeen keys in options order.
 */
package com.pelrarix.bwandroidvideo.data.dto.home

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BannerDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BannerDto>() {
  /**
   * The position of each name is the index that selectName returns, the branch number in fromJson
   * and the mask bit (1 shl index), so adding or reordering a name means changing all three
   * together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "id",
    "imageUrl",
    "title",
    "subTitle",
    "sort",
    "targetType",
    "targetId",
    "h5Path",
    "html",
    "previewVideoUrl",
    "cardType",
    "titleIconUrl",
    "titleIconWidth",
    "topBgColor",
    "bottomBgColor",
    "bgTintEnabled",
    "bgTintAlpha",
  )

  /**
   * Each adapter serves every field of its type, not only the field named in the last argument.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(
    Long::class.javaObjectType,
    emptySet(),
    "id",
  )

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
    String::class.java,
    emptySet(),
    "imageUrl",
  )

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
    Int::class.javaObjectType,
    emptySet(),
    "sort",
  )

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
    Boolean::class.javaObjectType,
    emptySet(),
    "bgTintEnabled",
  )

  @Volatile
  private var constructorRef: Constructor<BannerDto>? = null

  /**
   * 31 is the exact length of "GeneratedJsonAdapter(BannerDto)".
   */
  override fun toString(): String =
    buildString(31) {
      append("GeneratedJsonAdapter(")
      append("BannerDto")
      append(')')
    }

  override fun fromJson(reader: JsonReader): BannerDto {
    reader.beginObject()
    var id: Long? = null
    var imageUrl: String? = null
    var title: String? = null
    var subTitle: String? = null
    var sort: Int? = null
    var targetType: String? = null
    var targetId: String? = null
    var h5Path: String? = null
    var html: String? = null
    var previewVideoUrl: String? = null
    var cardType: String? = null
    var titleIconUrl: String? = null
    var titleIconWidth: Int? = null
    var topBgColor: String? = null
    var bottomBgColor: String? = null
    var bgTintEnabled: Boolean? = null
    var bgTintAlpha: Int? = null
    // Starts with all bits set. After the loop, any bit still set among the low 17 marks an absent
    // key. A key given as JSON null still clears its bit and passes null, while an absent key lets
    // the constructor default apply. A repeated key overwrites the local with its later value.
    var mask: Int = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableLongAdapter.fromJson(reader)
          mask = mask and 1.inv()
        }
        1 -> {
          imageUrl = nullableStringAdapter.fromJson(reader)
          mask = mask and 2.inv()
        }
        2 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask = mask and 4.inv()
        }
        3 -> {
          subTitle = nullableStringAdapter.fromJson(reader)
          mask = mask and 8.inv()
        }
        4 -> {
          sort = nullableIntAdapter.fromJson(reader)
          mask = mask and 16.inv()
        }
        5 -> {
          targetType = nullableStringAdapter.fromJson(reader)
          mask = mask and 32.inv()
        }
        6 -> {
          targetId = nullableStringAdapter.fromJson(reader)
          mask = mask and 64.inv()
        }
        7 -> {
          h5Path = nullableStringAdapter.fromJson(reader)
          mask = mask and 128.inv()
        }
        8 -> {
          html = nullableStringAdapter.fromJson(reader)
          mask = mask and 256.inv()
        }
        9 -> {
          previewVideoUrl = nullableStringAdapter.fromJson(reader)
          mask = mask and 512.inv()
        }
        10 -> {
          cardType = nullableStringAdapter.fromJson(reader)
          mask = mask and 1024.inv()
        }
        11 -> {
          titleIconUrl = nullableStringAdapter.fromJson(reader)
          mask = mask and 2048.inv()
        }
        12 -> {
          titleIconWidth = nullableIntAdapter.fromJson(reader)
          mask = mask and 4096.inv()
        }
        13 -> {
          topBgColor = nullableStringAdapter.fromJson(reader)
          mask = mask and 8192.inv()
        }
        14 -> {
          bottomBgColor = nullableStringAdapter.fromJson(reader)
          mask = mask and 16384.inv()
        }
        15 -> {
          bgTintEnabled = nullableBooleanAdapter.fromJson(reader)
          mask = mask and 32768.inv()
        }
        16 -> {
          bgTintAlpha = nullableIntAdapter.fromJson(reader)
          mask = mask and 65536.inv()
        }
        -1 -> {
          // selectName does not consume a name it cannot match, so both the name and its whole
          // value, nested content included, are skipped to reach the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffe0000 equals ~0x1FFFF, the mask with all 17 low bits cleared, which means every key
    // appeared and no defaults are needed.
    if (mask == 0xfffe0000.toInt()) {
      return BannerDto(
        id = id,
        imageUrl = imageUrl,
        title = title,
        subTitle = subTitle,
        sort = sort,
        targetType = targetType,
        targetId = targetId,
        h5Path = h5Path,
        html = html,
        previewVideoUrl = previewVideoUrl,
        cardType = cardType,
        titleIconUrl = titleIconUrl,
        titleIconWidth = titleIconWidth,
        topBgColor = topBgColor,
        bottomBgColor = bottomBgColor,
        bgTintEnabled = bgTintEnabled,
        bgTintAlpha = bgTintAlpha,
      )
    } else {
      // At least one key was absent. The defaults constructor uses the parameter default wherever
      // a mask bit is still set. For example, JSON with only "id" and "title" clears bits 0 and 2,
      // giving ~5 (0xfffffffa), so bit 1 and bits 3 to 16 pick defaults. The reflective lookup
      // runs once and is then reused.
      @Suppress("DEPRECATION")
      val localConstructor: Constructor<BannerDto> = this.constructorRef
        ?: BannerDto::class.java.getDeclaredConstructor(
          Long::class.javaObjectType,
          String::class.java,
          String::class.java,
          String::class.java,
          Int::class.javaObjectType,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          Int::class.javaObjectType,
          String::class.java,
          String::class.java,
          Boolean::class.javaObjectType,
          Int::class.javaObjectType,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also {
          @Suppress("DEPRECATION")
          this.constructorRef = it
        }

      // Argument order must match the parameter list above: the mask fills the primitive int slot
      // and null fills the marker slot.
      return localConstructor.newInstance(
        id,
        imageUrl,
        title,
        subTitle,
        sort,
        targetType,
        targetId,
        h5Path,
        html,
        previewVideoUrl,
        cardType,
        titleIconUrl,
        titleIconWidth,
        topBgColor,
        bottomBgColor,
        bgTintEnabled,
        bgTintAlpha,
        mask,
        null,
      )
    }
  }

  /**
   * Writing null needs this adapter wrapped with nullSafe(). Every key is written even when its
   * value is null, and the writer's serializeNulls setting decides whether those null entries
   * appear.
   */
  override fun toJson(writer: JsonWriter, value_: BannerDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableLongAdapter.toJson(writer, value_.id)
    writer.name("imageUrl")
    nullableStringAdapter.toJson(writer, value_.imageUrl)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("subTitle")
    nullableStringAdapter.toJson(writer, value_.subTitle)
    writer.name("sort")
    nullableIntAdapter.toJson(writer, value_.sort)
    writer.name("targetType")
    nullableStringAdapter.toJson(writer, value_.targetType)
    writer.name("targetId")
    nullableStringAdapter.toJson(writer, value_.targetId)
    writer.name("h5Path")
    nullableStringAdapter.toJson(writer, value_.h5Path)
    writer.name("html")
    nullableStringAdapter.toJson(writer, value_.html)
    writer.name("previewVideoUrl")
    nullableStringAdapter.toJson(writer, value_.previewVideoUrl)
    writer.name("cardType")
    nullableStringAdapter.toJson(writer, value_.cardType)
    writer.name("titleIconUrl")
    nullableStringAdapter.toJson(writer, value_.titleIconUrl)
    writer.name("titleIconWidth")
    nullableIntAdapter.toJson(writer, value_.titleIconWidth)
    writer.name("topBgColor")
    nullableStringAdapter.toJson(writer, value_.topBgColor)
    writer.name("bottomBgColor")
    nullableStringAdapter.toJson(writer, value_.bottomBgColor)
    writer.name("bgTintEnabled")
    nullableBooleanAdapter.toJson(writer, value_.bgTintEnabled)
    writer.name("bgTintAlpha")
    nullableIntAdapter.toJson(writer, value_.bgTintAlpha)
    writer.endObject()
  }
}
