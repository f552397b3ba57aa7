/*
 * Converts PlaylistBannerDto to and from JSON using snake_case keys such as image_url and
 * action_data. The nested action object is handed to the PlaylistBannerActionDataDto adapter that
 * Moshi supplies. fromJson rejects an explicit JSON null for every key except subtitle. A missing
 * key falls back to the constructor default, through the same bitmask and cached reflective
 * constructor used by the nested adapter. toJson always writes all six keys.
 */
package com.pelrarix.bwandroidvideo.data.dto.playlistsquare

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class PlaylistBannerDtoJsonAdapter(moshi: Moshi) : JsonAdapter<PlaylistBannerDto>() {
  /**
   * Positions 0 to 5 match the branches in fromJson, from id at 0 to action_data at 5.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "image_url", "title",
      "subtitle", "action_type", "action_data")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "imageUrl")

  /**
   * A separate nullable adapter is kept for subtitle, because it is the only field whose JSON null
   * is accepted.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "subtitle")

  private val playlistBannerActionDataDtoAdapter:
      JsonAdapter<PlaylistBannerActionDataDto> = moshi.adapter(PlaylistBannerActionDataDto::class.java,
      emptySet(), "actionData")

  @Volatile
  private var constructorRef: Constructor<PlaylistBannerDto>? = null

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("PlaylistBannerDto").append(')') }

  override fun fromJson(reader: JsonReader): PlaylistBannerDto {
    // id starts at 0L only because a primitive needs an initial value. If the key is absent, its
    // mask bit stays set and the constructor default is used instead.
    var id: Long = 0L
    var imageUrl: String? = null
    var title: String? = null
    var subtitle: String? = null
    var actionType: String? = null
    var actionData: PlaylistBannerActionDataDto? = null
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // id
          val fromJson = longAdapter.fromJson(reader)
          // A JSON null for id throws a JsonDataException built by Util.unexpectedNull, which
          // names both the property and the JSON key. The same happens for every other non-null
          // field.
          if (fromJson == null) {
            throw Util.unexpectedNull("id", "id", reader)
          } else {
            id = fromJson
          }
          mask = mask and (1 shl 0).inv()
        }
        1 -> {
          // imageUrl
          val fromJson = stringAdapter.fromJson(reader)
          if (fromJson == null) {
            throw Util.unexpectedNull("imageUrl", "image_url", reader)
          } else {
            imageUrl = fromJson
          }
          mask = mask and (1 shl 1).inv()
        }
        2 -> {
          // title
          val fromJson = stringAdapter.fromJson(reader)
          if (fromJson == null) {
            throw Util.unexpectedNull("title", "title", reader)
          } else {
            title = fromJson
          }
          mask = mask and (1 shl 2).inv()
        }
        3 -> {
          // subtitle
          subtitle = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 3).inv()
        }
        4 -> {
          // actionType
          val fromJson = stringAdapter.fromJson(reader)
          if (fromJson == null) {
            throw Util.unexpectedNull("actionType", "action_type", reader)
          } else {
            actionType = fromJson
          }
          mask = mask and (1 shl 4).inv()
        }
        5 -> {
          // actionData
          val fromJson = playlistBannerActionDataDtoAdapter.fromJson(reader)
          if (fromJson == null) {
            throw Util.unexpectedNull("actionData", "action_data", reader)
          } else {
            actionData = fromJson
          }
          mask = mask and (1 shl 5).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffc0 means all six low bits, one per field, have been cleared. For example, a body
    // with every key except subtitle leaves bit 3 set, so mask is -56 and the reflective branch
    // runs.
    if (mask == 0xffffffc0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return PlaylistBannerDto(
          id = id,
          imageUrl = imageUrl as String,
          title = title as String,
          subtitle = subtitle,
          actionType = actionType as String,
          actionData = actionData as PlaylistBannerActionDataDto,
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      var localConstructor: Constructor<PlaylistBannerDto>? = this.constructorRef
      // The signature lists the six field types, then the int mask and the marker class, in the
      // order the defaults constructor declares them.
      if (localConstructor == null) {
        localConstructor = PlaylistBannerDto::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
            String::class.java, String::class.java, String::class.java, String::class.java,
            PlaylistBannerActionDataDto::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      // Absent fields are passed as null or 0L and then replaced by their defaults, so a missing
      // image_url gives "" instead of an error.
      return localConstructor!!.newInstance(id, imageUrl, title, subtitle, actionType, actionData,
          mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: PlaylistBannerDto?) {
    if (value_ == null) {
      // A null DTO is rejected here, so callers must wrap this adapter with nullSafe to write
      // null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("image_url")
    stringAdapter.toJson(writer, value_.imageUrl)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("subtitle")
    nullableStringAdapter.toJson(writer, value_.subtitle)
    writer.name("action_type")
    stringAdapter.toJson(writer, value_.actionType)
    writer.name("action_data")
    playlistBannerActionDataDtoAdapter.toJson(writer, value_.actionData)
    writer.endObject()
  }
}
