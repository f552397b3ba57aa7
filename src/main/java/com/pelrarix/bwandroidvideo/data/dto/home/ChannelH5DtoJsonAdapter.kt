/*
 * Maps ChannelH5Dto to and from a JSON object whose twelve keys match the class's @Json names,
 * using an Int adapter for h5_page_id and one String adapter shared by the other eleven. fromJson
 * tracks which keys are present in a bit mask and builds the object through a cached defaults
 * constructor. toJson emits every property in the same key order.
 */
package com.pelrarix.bwandroidvideo.data.dto.home

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ChannelH5DtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ChannelH5Dto>() {
  /**
   * Index order here is bit order in fromJson: h5_page_id is index 0 and bit 0x1, and
   * tab_unselected_color is index 11 and bit 0x800.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("h5_page_id", "h5_path", "layout", "bg_color", "header_bg_color",
      "search_bg_color", "search_tint_color", "icon_tint_color", "search_placeholder_color",
      "status_bar", "tab_selected_color", "tab_unselected_color")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "h5PageId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "h5Path")

  /**
   * Set on first use in fromJson; it is volatile so a constructor found on one thread is seen by
   * others without locking.
   */
  @Volatile
  private var constructorRef: Constructor<ChannelH5Dto>? = null

  /**
   * The capacity of 34 equals the length of the text built.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ChannelH5Dto").append(')') }

  override fun fromJson(reader: JsonReader): ChannelH5Dto {
    var h5PageId: Int? = null
    var h5Path: String? = null
    var layout: String? = null
    var bgColor: String? = null
    var headerBgColor: String? = null
    var searchBgColor: String? = null
    var searchTintColor: String? = null
    var iconTintColor: String? = null
    var searchPlaceholderColor: String? = null
    var statusBar: String? = null
    var tabSelectedColor: String? = null
    var tabUnselectedColor: String? = null
    // Worked example: for {"h5_path":"p","status_bar":"dark"} only bits 0x2 and 0x200 are cleared,
    // so mask0 becomes the inverse of 0x202, leaving the other ten field bits set; those
    // parameters then get their declared default, null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // h5_page_id
        0 -> {
          // Values are read with the nullable adapters, so a JSON null is accepted and stored as
          // null; the bit is cleared either way.
          h5PageId = this.nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000_0001.inv()
        }
        // h5_path
        1 -> {
          h5Path = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000_0002.inv()
        }
        // layout
        2 -> {
          layout = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000_0004.inv()
        }
        // bg_color
        3 -> {
          bgColor = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000_0008.inv()
        }
        // header_bg_color
        4 -> {
          headerBgColor = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000_0010.inv()
        }
        // search_bg_color
        5 -> {
          searchBgColor = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000_0020.inv()
        }
        // search_tint_color
        6 -> {
          searchTintColor = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000_0040.inv()
        }
        // icon_tint_color
        7 -> {
          iconTintColor = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000_0080.inv()
        }
        // search_placeholder_color
        8 -> {
          searchPlaceholderColor = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000_0100.inv()
        }
        // status_bar
        9 -> {
          // Only the key matters for the mask; a key seen twice keeps its bit cleared and the
          // later value wins.
          statusBar = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000_0200.inv()
        }
        // tab_selected_color
        10 -> {
          tabSelectedColor = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000_0400.inv()
        }
        // tab_unselected_color
        11 -> {
          tabUnselectedColor = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000_0800.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0x0000_1000.inv()) {
      return ChannelH5Dto(
          h5PageId = h5PageId,
          h5Path = h5Path,
          layout = layout,
          bgColor = bgColor,
          headerBgColor = headerBgColor,
          searchBgColor = searchBgColor,
          searchTintColor = searchTintColor,
          iconTintColor = iconTintColor,
          searchPlaceholderColor = searchPlaceholderColor,
          statusBar = statusBar,
          tabSelectedColor = tabSelectedColor,
          tabUnselectedColor = tabUnselectedColor
      )
    }
    // Looks up the Kotlin defaults constructor: the twelve property types followed by an int mask
    // and the DefaultConstructorMarker; for each set bit in the mask, Kotlin substitutes that
    // parameter's declared default.
    val localConstructor = this.constructorRef ?:
        ChannelH5Dto::class.java.getDeclaredConstructor(Int::class.javaObjectType,
        String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The trailing null fills the marker parameter, which exists only to tell this constructor
    // apart from the ordinary one.
    return localConstructor.newInstance(
        h5PageId,
        h5Path,
        layout,
        bgColor,
        headerBgColor,
        searchBgColor,
        searchTintColor,
        iconTintColor,
        searchPlaceholderColor,
        statusBar,
        tabSelectedColor,
        tabUnselectedColor,
        mask0,
        null
    )
  }

  /**
   * Writes every key whatever its value; whether keys with null values actually appear in the
   * output depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: ChannelH5Dto?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // These key strings must stay identical to the options list so that written JSON reads back
    // through fromJson.
    writer.name("h5_page_id")
    this.nullableIntAdapter.toJson(writer, value_.h5PageId)
    writer.name("h5_path")
    this.nullableStringAdapter.toJson(writer, value_.h5Path)
    writer.name("layout")
    this.nullableStringAdapter.toJson(writer, value_.layout)
    writer.name("bg_color")
    this.nullableStringAdapter.toJson(writer, value_.bgColor)
    writer.name("header_bg_color")
    this.nullableStringAdapter.toJson(writer, value_.headerBgColor)
    writer.name("search_bg_color")
    this.nullableStringAdapter.toJson(writer, value_.searchBgColor)
    writer.name("search_tint_color")
    this.nullableStringAdapter.toJson(writer, value_.searchTintColor)
    writer.name("icon_tint_color")
    this.nullableStringAdapter.toJson(writer, value_.iconTintColor)
    writer.name("search_placeholder_color")
    this.nullableStringAdapter.toJson(writer, value_.searchPlaceholderColor)
    writer.name("status_bar")
    this.nullableStringAdapter.toJson(writer, value_.statusBar)
    writer.name("tab_selected_color")
    this.nullableStringAdapter.toJson(writer, value_.tabSelectedColor)
    writer.name("tab_unselected_color")
    this.nullableStringAdapter.toJson(writer, value_.tabUnselectedColor)
    writer.endObject()
  }
}
