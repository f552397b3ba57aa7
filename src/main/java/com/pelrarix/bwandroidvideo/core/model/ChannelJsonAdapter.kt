/*
 * Converts Channel to and from JSON with Moshi, passing each field to an adapter fetched once from
 * the Moshi instance at construction. fromJson accepts keys in any order and records in a bitmask
 * which of the nine keys were present. It then calls the primary constructor, or the Kotlin
 * defaults constructor, found by reflection and cached, when any key was absent. toJson writes the
 * nine keys in declaration order.
 */
package com.pelrarix.bwandroidvideo.core.model

import com.pelrarix.bwandroidvideo.core.model.home.ChannelActivityTheme
import com.pelrarix.bwandroidvideo.core.model.home.ChannelH5Config
import com.pelrarix.bwandroidvideo.core.model.home.ChannelTitleImage
import com.pelrarix.bwandroidvideo.core.model.home.ChannelUiConfig
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChannelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Channel>() {
  /**
   * The position in this list is what selectName returns in fromJson, so the order must match the
   * when branches 0 to 8 and the bit order of mask0.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("channel_id", "name", "isFixed",
      "isDefault", "uiConfig", "type", "activity", "h5", "titleImage")

  /**
   * Shared by channelId and name; the trailing string only labels the field in Moshi's error
   * reporting.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "channelId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isFixed")

  private val nullableChannelUiConfigAdapter: JsonAdapter<ChannelUiConfig?> =
      moshi.adapter(ChannelUiConfig::class.java, emptySet(), "uiConfig")

  /**
   * Used for type, which accepts a JSON null, whereas the channelId and name branches throw on
   * one.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "type")

  private val nullableChannelActivityThemeAdapter: JsonAdapter<ChannelActivityTheme?> =
      moshi.adapter(ChannelActivityTheme::class.java, emptySet(), "activity")

  private val nullableChannelH5ConfigAdapter: JsonAdapter<ChannelH5Config?> =
      moshi.adapter(ChannelH5Config::class.java, emptySet(), "h5")

  private val nullableChannelTitleImageAdapter: JsonAdapter<ChannelTitleImage?> =
      moshi.adapter(ChannelTitleImage::class.java, emptySet(), "titleImage")

  /**
   * Volatile so a constructor looked up on one thread is seen by others; two threads that race may
   * both look it up, which only repeats the work.
   */
  @Volatile
  private var constructorRef: Constructor<Channel>? = null

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(Channel)") }

  override fun fromJson(reader: JsonReader): Channel? {
    var channelId: String? = null
    var name: String? = null
    // The initial false is not what an absent key produces, because the defaults constructor
    // ignores any argument whose mask bit is still set.
    var isFixed: Boolean? = false
    var isDefault: Boolean? = false
    var uiConfig: ChannelUiConfig? = null
    var type: String? = null
    var activity: ChannelActivityTheme? = null
    var h5: ChannelH5Config? = null
    var titleImage: ChannelTitleImage? = null
    // The low nine bits, one per parameter, start set, and reading a key clears its bit, so a bit
    // left set makes the defaults constructor use the declared default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for a non-null field fails here instead of falling back to the default.
          channelId = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("channelId", "channel_id", reader)
          // Clears bit 0 (value 1); the later fields use 2, 4, 8 and so on up to 256, in the same
          // order as options.
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("name", "name", reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          isFixed = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("isFixed", "isFixed", reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          isDefault = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("isDefault", "isDefault", reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          uiConfig = nullableChannelUiConfigAdapter.fromJson(reader)
          mask0 = mask0 and 16.inv()
        }
        5 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 32.inv()
        }
        6 -> {
          activity = nullableChannelActivityThemeAdapter.fromJson(reader)
          mask0 = mask0 and 64.inv()
        }
        7 -> {
          h5 = nullableChannelH5ConfigAdapter.fromJson(reader)
          mask0 = mask0 and 128.inv()
        }
        8 -> {
          titleImage = nullableChannelTitleImageAdapter.fromJson(reader)
          mask0 = mask0 and 256.inv()
        }
        else -> {}
      }
    }
    reader.endObject()
    // 0xfffffe00 is -1 with the low nine bits cleared, which means all nine keys appeared. For
    // example, a payload missing only type leaves bit 5 set, so mask0 is 0xfffffe20 and the else
    // branch runs.
    if (mask0 == 0xfffffe00.toInt()) {
      // All parameters were read, invoke the constructor directly
      return Channel(
          channelId = channelId as String,
          name = name as String,
          isFixed = isFixed as Boolean,
          isDefault = isDefault as Boolean,
          uiConfig = uiConfig,
          type = type,
          activity = activity,
          h5 = h5,
          titleImage = titleImage
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<Channel> = constructorRef ?:
          Channel::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          ChannelUiConfig::class.java, String::class.java, ChannelActivityTheme::class.java,
          ChannelH5Config::class.java, ChannelTitleImage::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      // Arguments follow the declared parameter order, then the mask, then null for the marker
      // slot. An absent String is passed as null and replaced by its default because its bit is
      // still set.
      return localConstructor.newInstance(
          channelId,
          name,
          isFixed,
          isDefault,
          uiConfig,
          type,
          activity,
          h5,
          titleImage,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: Channel?) {
    // Rejects a null Channel; a caller that wants null written must wrap this adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Uses the same key names that options reads, including channel_id for channelId.
    writer.name("channel_id")
    stringAdapter.toJson(writer, value.channelId)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("isFixed")
    booleanAdapter.toJson(writer, value.isFixed)
    writer.name("isDefault")
    booleanAdapter.toJson(writer, value.isDefault)
    writer.name("uiConfig")
    nullableChannelUiConfigAdapter.toJson(writer, value.uiConfig)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value.type)
    writer.name("activity")
    nullableChannelActivityThemeAdapter.toJson(writer, value.activity)
    writer.name("h5")
    nullableChannelH5ConfigAdapter.toJson(writer, value.h5)
    writer.name("titleImage")
    nullableChannelTitleImageAdapter.toJson(writer, value.titleImage)
    writer.endObject()
  }
}
