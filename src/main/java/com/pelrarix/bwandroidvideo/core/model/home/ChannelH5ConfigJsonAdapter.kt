/*
 * Reads and writes ChannelH5Config as a JSON object with Moshi, routing each field through an
 * adapter resolved once at construction. fromJson accepts keys in any order, skips unknown ones
 * and records in a bit mask which defaulted fields appeared. When all four appeared it calls the
 * constructor directly; otherwise it reflectively calls the defaults constructor, cached in
 * constructorRef, so missing fields get their declared defaults. h5Path is the one field that must
 * be present.
 */
package com.pelrarix.bwandroidvideo.core.model.home

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("NAME_SHADOWING", "DEPRECATED_JAVA_ANNOTATION")
class ChannelH5ConfigJsonAdapter(moshi: Moshi) : JsonAdapter<ChannelH5Config>() {
  @OptIn(ExperimentalStdlibApi::class)
  private val options: JsonReader.Options = JsonReader.Options.of("pageId", "h5Path", "bgColor",
      "layout", "header")

  @OptIn(ExperimentalStdlibApi::class)
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "pageId")

  @OptIn(ExperimentalStdlibApi::class)
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "h5Path")

  @OptIn(ExperimentalStdlibApi::class)
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "bgColor")

  @OptIn(ExperimentalStdlibApi::class)
  private val h5ChannelLayoutAdapter: JsonAdapter<H5ChannelLayout> =
      moshi.adapter(H5ChannelLayout::class.java, emptySet(), "layout")

  @OptIn(ExperimentalStdlibApi::class)
  private val channelHeaderThemeAdapter: JsonAdapter<ChannelHeaderTheme> =
      moshi.adapter(ChannelHeaderTheme::class.java, emptySet(), "header")

  @Volatile
  private var constructorRef: Constructor<ChannelH5Config>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ChannelH5Config").append(')')
  }

  override fun fromJson(reader: JsonReader): ChannelH5Config {
    // Preset to 0 so a non-null value reaches the primitive constructor parameter when pageId is
    // absent; the set mask bit then selects the default.
    var pageId: Int? = 0
    var h5Path: String? = null
    var bgColor: Int? = null
    var layout: H5ChannelLayout? = null
    var header: ChannelHeaderTheme? = null
    // Bit layout: pageId clears bit 0, bgColor bit 2, layout bit 3 and header bit 4; h5Path has no
    // default and leaves bit 1 set.
    var mask = 0xffffffff.toInt()
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          pageId = intAdapter.fromJson(reader)
          if (pageId == null) {
            throw Util.unexpectedNull("pageId", "pageId", reader)
          }
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          h5Path = stringAdapter.fromJson(reader)
          // Only a present but null h5Path fails here; an absent one is caught after the loop by
          // missingProperty.
          if (h5Path == null) {
            throw Util.unexpectedNull("h5Path", "h5Path", reader)
          }
        }
        2 -> {
          bgColor = nullableIntAdapter.fromJson(reader)
          // A JSON null clears the bit too, so an explicit null replaces the default rather than
          // falling back to it.
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          layout = h5ChannelLayoutAdapter.fromJson(reader)
          if (layout == null) {
            throw Util.unexpectedNull("layout", "layout", reader)
          }
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          header = channelHeaderThemeAdapter.fromJson(reader)
          if (header == null) {
            throw Util.unexpectedNull("header_", "header", reader)
          }
          mask = mask and 0xffffffef.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffffe2 keeps only bit 1 and the unused high bits, matching exactly when pageId, bgColor,
    // layout and header all appeared; an object with only h5Path leaves 0xffffffff and takes the
    // reflective path.
    if (mask == 0xffffffe2.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ChannelH5Config(
        pageId = pageId as Int,
        h5Path = h5Path ?: throw Util.missingProperty("h5Path", "h5Path", reader),
        bgColor = bgColor,
        layout = layout as H5ChannelLayout,
        header = header as ChannelHeaderTheme
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ChannelH5Config> =
          this.constructorRef ?: ChannelH5Config::class.java.getDeclaredConstructor(
          Int::class.javaPrimitiveType, String::class.java, Int::class.javaObjectType,
          H5ChannelLayout::class.java, ChannelHeaderTheme::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Set mask bits make the synthetic constructor ignore the passed pageId, bgColor, layout or
      // header and use defaults, which is why null layout and header are allowed here; the
      // trailing null is the marker argument.
      return localConstructor.newInstance(
      pageId,
      h5Path ?: throw Util.missingProperty("h5Path", "h5Path", reader),
      bgColor,
      layout,
      header,
      mask,
      null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ChannelH5Config?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // All five fields are written on each call, in the same order as the options list.
    writer.name("pageId")
    intAdapter.toJson(writer, value_.pageId)
    writer.name("h5Path")
    stringAdapter.toJson(writer, value_.h5Path)
    writer.name("bgColor")
    nullableIntAdapter.toJson(writer, value_.bgColor)
    writer.name("layout")
    h5ChannelLayoutAdapter.toJson(writer, value_.layout)
    writer.name("header")
    channelHeaderThemeAdapter.toJson(writer, value_.header)
    writer.endObject()
  }
}
