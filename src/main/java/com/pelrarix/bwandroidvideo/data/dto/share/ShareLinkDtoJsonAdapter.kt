/*
 * Converts ShareLinkDto to and from a JSON object. fromJson reads keys in any order through shared
 * String and Long adapters and tracks in a bitmask which keys appeared. It then builds the object
 * with the plain constructor or a reflectively found defaults constructor. toJson writes all four
 * keys in a fixed order.
 */
package com.pelrarix.bwandroidvideo.data.dto.share

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ShareLinkDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ShareLinkDto>() {
  /**
   * Key order fixes the indexes selectName returns: 0 url, 1 title, 2 desc, 3 expire_at; any other
   * name gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("url", "title", "desc", "expire_at")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "url")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "expireAt")

  @Volatile
  private var constructorRef: Constructor<ShareLinkDto>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ShareLinkDto)"

  public override fun fromJson(reader: JsonReader): ShareLinkDto {
    var url: String? = null
    var title: String? = null
    var desc: String? = null
    var expireAt: Long? = null
    // A field's bit stays set until its key is read: url 1, title 2, desc 4, expire_at 8.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          url = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          desc = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (4.inv())
        }
        3 -> {
          expireAt = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and (8.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -16 means all four low bits were cleared, so every key appeared; JSON with only url leaves
    // mask0 at -2.
    if (mask0 == -16) {
      return ShareLinkDto(
        url = url,
        title = title,
        desc = desc,
        expireAt = expireAt,
      )
    }
    // Set bits in mask0 tell this synthetic constructor which parameters take their declared
    // defaults; the trailing null fills the marker parameter.
    val localConstructor: Constructor<ShareLinkDto> = this.constructorRef ?:
        ShareLinkDto::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        String::class.java, Long::class.javaObjectType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
      url,
      title,
      desc,
      expireAt,
      mask0,
      null,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ShareLinkDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is named even when its field is null; the field adapters decide how that null is
    // written.
    writer.beginObject()
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("desc")
    nullableStringAdapter.toJson(writer, value_.desc)
    writer.name("expire_at")
    nullableLongAdapter.toJson(writer, value_.expireAt)
    writer.endObject()
  }
}
