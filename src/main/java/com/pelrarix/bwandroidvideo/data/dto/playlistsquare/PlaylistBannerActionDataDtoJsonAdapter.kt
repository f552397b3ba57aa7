/*
 * Converts PlaylistBannerActionDataDto to and from a JSON object that has five optional string
 * keys. fromJson reads the keys in any order and records in a bitmask which ones were present. It
 * then calls the primary constructor if every key was seen. Otherwise it calls the Kotlin defaults
 * constructor, which it looks up by reflection once and caches. toJson always writes all five
 * keys, with JSON null for null fields.
 */
package com.pelrarix.bwandroidvideo.data.dto.playlistsquare

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class PlaylistBannerActionDataDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<PlaylistBannerActionDataDto>() {
  /**
   * Each key's index here matches a branch in fromJson: playlistId is 0 and html is 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("playlistId", "vodId", "url",
      "typeId", "html")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "playlistId")

  @Volatile
  private var constructorRef: Constructor<PlaylistBannerActionDataDto>? = null

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("PlaylistBannerActionDataDto").append(')') }

  override fun fromJson(reader: JsonReader): PlaylistBannerActionDataDto {
    var playlistId: String? = null
    var vodId: String? = null
    var url: String? = null
    var typeId: String? = null
    var html: String? = null
    // Every bit starts set, meaning "use the default", and each key that is found clears its own
    // bit. For example, a body with only vodId and url clears bits 1 and 2, which leaves mask at
    // -7.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // playlistId
          playlistId = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 0).inv()
        }
        1 -> {
          // vodId
          vodId = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 1).inv()
        }
        2 -> {
          // url
          url = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 2).inv()
        }
        3 -> {
          // typeId
          typeId = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 3).inv()
        }
        4 -> {
          // html
          html = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 4).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 means the low five bits are all cleared, so every key appeared. A duplicate key
    // overwrites the earlier value and clears the same bit again.
    if (mask == 0xffffffe0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return PlaylistBannerActionDataDto(
          playlistId = playlistId,
          vodId = vodId,
          url = url,
          typeId = typeId,
          html = html,
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      var localConstructor: Constructor<PlaylistBannerActionDataDto>? = this.constructorRef
      // Threads that race here may each look up the constructor, and every lookup gives the same
      // result. The volatile field makes a stored reference visible to the other threads.
      if (localConstructor == null) {
        localConstructor = PlaylistBannerActionDataDto::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      // The trailing null fills the marker parameter. The constructor puts the declared default in
      // place of every parameter whose mask bit is still set.
      return localConstructor!!.newInstance(playlistId, vodId, url, typeId, html, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: PlaylistBannerActionDataDto?) {
    if (value_ == null) {
      // A null DTO is rejected here instead of being written as JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("playlistId")
    nullableStringAdapter.toJson(writer, value_.playlistId)
    writer.name("vodId")
    nullableStringAdapter.toJson(writer, value_.vodId)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.name("typeId")
    nullableStringAdapter.toJson(writer, value_.typeId)
    writer.name("html")
    nullableStringAdapter.toJson(writer, value_.html)
    writer.endObject()
  }
}
