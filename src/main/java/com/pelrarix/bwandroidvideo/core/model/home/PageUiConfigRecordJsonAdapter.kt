/*
 * Converts PageUiConfigRecord to and from JSON with Moshi. fromJson reads keys in any order, skips
 * unknown ones, and records in a bit mask whether uiConfig appeared. The mask picks between the
 * plain constructor and Kotlin's default-argument constructor, which is looked up by reflection
 * once and cached. toJson writes both keys in a fixed order.
 */
package com.pelrarix.bwandroidvideo.core.model.home

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class PageUiConfigRecordJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PageUiConfigRecord>() {
  private val options: JsonReader.Options = JsonReader.Options.of("pageId", "uiConfig")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "pageId")

  private val nullableChannelUiConfigAdapter: JsonAdapter<ChannelUiConfig?> =
      moshi.adapter<ChannelUiConfig?>(ChannelUiConfig::class.java, emptySet(), "uiConfig")

  @Volatile
  private var constructorRef: Constructor<PageUiConfigRecord>? = null


  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("PageUiConfigRecord").append(')')
    }

  override fun fromJson(reader: JsonReader): PageUiConfigRecord {
    var pageId: String? = null
    var uiConfig: ChannelUiConfig? = null
    // Starts with every bit set; bit 1 still set means uiConfig was absent and takes its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for pageId throws here, while an absent pageId throws after the loop.
        0 -> pageId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageId", "pageId",
            reader)
        1 -> {
          uiConfig = nullableChannelUiConfigAdapter.fromJson(reader)
          // Clears bit 1 even for an explicit null, so a present null goes through the plain
          // constructor.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: with uiConfig present, -1 and 0xfffffffd gives 0xfffffffd (-3), so the constructor
    // is called directly; for {"pageId":"a"} the mask stays -1 and the reflective path runs.
    if (mask0 == 0xfffffffd.toInt()) {
      return PageUiConfigRecord(
          pageId = pageId ?: throw Util.missingProperty("pageId", "pageId", reader),
          uiConfig = uiConfig)
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<PageUiConfigRecord> = this.constructorRef ?:
          PageUiConfigRecord::class.java.getDeclaredConstructor(String::class.java,
              ChannelUiConfig::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it }
      // The mask with bit 1 set tells Kotlin to use uiConfig's default null; the trailing null
      // fills the marker parameter.
      return localConstructor.newInstance(
          pageId ?: throw Util.missingProperty("pageId", "pageId", reader),
          uiConfig,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: PageUiConfigRecord?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pageId")
    stringAdapter.toJson(writer, value_.pageId)
    writer.name("uiConfig")
    nullableChannelUiConfigAdapter.toJson(writer, value_.uiConfig)
    writer.endObject()
  }
}
