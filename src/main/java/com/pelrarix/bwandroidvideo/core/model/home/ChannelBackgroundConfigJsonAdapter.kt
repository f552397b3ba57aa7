/*
 * Converts ChannelBackgroundConfig to and from JSON objects with Moshi, handing each field to a
 * type-specific adapter obtained once from the Moshi instance. fromJson accepts keys in any order
 * and records in a bit mask which defaulted fields appeared. If all of them appeared it calls the
 * constructor directly; otherwise it reflectively calls the defaults constructor so absent fields
 * take their declared defaults. That reflected constructor is cached in constructorRef after its
 * first lookup, and toJson writes all seven fields in a fixed order.
 */
package com.pelrarix.bwandroidvideo.core.model.home

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("NAME_SHADOWING", "DEPRECATED_JAVA_ANNOTATION")
class ChannelBackgroundConfigJsonAdapter(moshi: Moshi) : JsonAdapter<ChannelBackgroundConfig>() {
  @OptIn(ExperimentalStdlibApi::class)
  private val options: JsonReader.Options = JsonReader.Options.of("type", "color", "gradientStart",
      "gradientEnd", "imageUrl", "immersiveStatusBar", "statusBarStyle")

  @OptIn(ExperimentalStdlibApi::class)
  private val channelBackgroundTypeAdapter: JsonAdapter<ChannelBackgroundType> =
      moshi.adapter(ChannelBackgroundType::class.java, emptySet(), "type")

  @OptIn(ExperimentalStdlibApi::class)
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "color")

  @OptIn(ExperimentalStdlibApi::class)
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "immersiveStatusBar")

  @OptIn(ExperimentalStdlibApi::class)
  private val activityStatusBarStyleAdapter: JsonAdapter<ActivityStatusBarStyle> =
      moshi.adapter(ActivityStatusBarStyle::class.java, emptySet(), "statusBarStyle")

  @Volatile
  private var constructorRef: Constructor<ChannelBackgroundConfig>? = null

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("ChannelBackgroundConfig").append(')')
  }

  override fun fromJson(reader: JsonReader): ChannelBackgroundConfig {
    var type: ChannelBackgroundType? = null
    var color: String? = null
    var gradientStart: String? = null
    var gradientEnd: String? = null
    var imageUrl: String? = null
    // Starts as false rather than null so the reflective path can pass a primitive boolean when
    // the key is absent; the set mask bit then makes the constructor use its own default.
    var immersiveStatusBar: Boolean? = false
    var statusBarStyle: ActivityStatusBarStyle? = null
    // Every bit starts set, meaning use the default, and reading a defaulted field clears its bit:
    // color clears bit 1 through statusBarStyle at bit 6, while type has no default and never
    // touches the mask.
    var mask = 0xffffffff.toInt()
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys and their values are skipped, so extra fields in the payload do not fail
          // parsing; a repeated key simply overwrites the earlier value.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          type = channelBackgroundTypeAdapter.fromJson(reader)
          if (type == null) {
            // A present but null type fails here, while an absent type fails after the loop with
            // missingProperty.
            throw Util.unexpectedNull("type", "type", reader)
          }
        }
        1 -> {
          color = nullableStringAdapter.fromJson(reader)
          // An explicit JSON null still clears the bit, so it overrides the default with null
          // instead of falling back to it.
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          gradientStart = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          gradientEnd = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          imageUrl = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          immersiveStatusBar = booleanAdapter.fromJson(reader)
          if (immersiveStatusBar == null) {
            throw Util.unexpectedNull("immersiveStatusBar", "immersiveStatusBar", reader)
          }
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          statusBarStyle = activityStatusBarStyleAdapter.fromJson(reader)
          if (statusBarStyle == null) {
            throw Util.unexpectedNull("statusBarStyle", "statusBarStyle", reader)
          }
          mask = mask and 0xffffffbf.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffff81 has bits 1 through 6 cleared, which happens only when every defaulted field
    // appeared; for example JSON with only type and color leaves 0xfffffffd, fails this test and
    // takes the reflective path.
    if (mask == 0xffffff81.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ChannelBackgroundConfig(
        type = type
            ?: throw Util.missingProperty("type", "type", reader),
        color = color,
        gradientStart = gradientStart,
        gradientEnd = gradientEnd,
        imageUrl = imageUrl,
        immersiveStatusBar = immersiveStatusBar as Boolean,
        statusBarStyle = statusBarStyle as ActivityStatusBarStyle
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ChannelBackgroundConfig> =
          this.constructorRef ?: ChannelBackgroundConfig::class.java.getDeclaredConstructor(
          ChannelBackgroundType::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, Boolean::class.javaPrimitiveType, ActivityStatusBarStyle::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
          it }
      // Set mask bits tell the synthetic constructor to ignore the passed argument and use the
      // default, so a null statusBarStyle is acceptable here when its key was absent; the trailing
      // null fills the marker parameter.
      return localConstructor.newInstance(
      type ?: throw Util.missingProperty("type", "type", reader),
      color,
      gradientStart,
      gradientEnd,
      imageUrl,
      immersiveStatusBar,
      statusBarStyle,
      mask,
      null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ChannelBackgroundConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Fields are written in the same order as the options list, without comparing values against
    // their defaults.
    writer.name("type")
    channelBackgroundTypeAdapter.toJson(writer, value_.type)
    writer.name("color")
    nullableStringAdapter.toJson(writer, value_.color)
    writer.name("gradientStart")
    nullableStringAdapter.toJson(writer, value_.gradientStart)
    writer.name("gradientEnd")
    nullableStringAdapter.toJson(writer, value_.gradientEnd)
    writer.name("imageUrl")
    nullableStringAdapter.toJson(writer, value_.imageUrl)
    writer.name("immersiveStatusBar")
    booleanAdapter.toJson(writer, value_.immersiveStatusBar)
    writer.name("statusBarStyle")
    activityStatusBarStyleAdapter.toJson(writer, value_.statusBarStyle)
    writer.endObject()
  }
}
