/*
 * Reads and writes ChannelUiConfig as a JSON object with five keys. fromJson matches each key
 * against the options table, hands its value to the adapter for that property's type and skips
 * unknown keys. searchBar, icons, navBar and carouselStyle must be present and non-null, or it
 * throws. background alone may be null or absent, and either way it ends up null. toJson writes
 * all five keys in declaration order and writes background as null when it is null.
 */
package com.pelrarix.bwandroidvideo.core.model.home

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ChannelUiConfigJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ChannelUiConfig>() {
  /**
   * A name's position here is its branch number in fromJson, from 0 for searchBar to 4 for
   * carouselStyle. Reordering these names means reordering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("searchBar", "icons",
      "background", "navBar", "carouselStyle")

  private val searchBarConfigAdapter: JsonAdapter<SearchBarConfig> =
      moshi.adapter<SearchBarConfig>(SearchBarConfig::class.java, emptySet(), "searchBar")

  /**
   * Types.newParameterizedType builds List<ChannelIconConfig>, so Moshi keeps the element type; a
   * plain List::class.java would lose it.
   */
  private val listOfChannelIconConfigAdapter: JsonAdapter<List<ChannelIconConfig>> =
      moshi.adapter<List<ChannelIconConfig>>(Types.newParameterizedType(List::class.java,
      ChannelIconConfig::class.java), emptySet(), "icons")

  private val nullableChannelBackgroundConfigAdapter: JsonAdapter<ChannelBackgroundConfig?> =
      moshi.adapter<ChannelBackgroundConfig?>(ChannelBackgroundConfig::class.java, emptySet(),
      "background")

  private val channelNavBarAdapter: JsonAdapter<ChannelNavBar> =
      moshi.adapter<ChannelNavBar>(ChannelNavBar::class.java, emptySet(), "navBar")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
      "carouselStyle")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ChannelUiConfig").append(')')
    }

  override fun fromJson(reader: JsonReader): ChannelUiConfig {
    var searchBar: SearchBarConfig? = null
    var icons: List<ChannelIconConfig>? = null
    var background: ChannelBackgroundConfig? = null
    var navBar: ChannelNavBar? = null
    var carouselStyle: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> searchBar = searchBarConfigAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("searchBar", "searchBar", reader)
        1 -> icons = listOfChannelIconConfigAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("icons", "icons", reader)
        // Unlike the other branches, this one has no null check, so a JSON null and an absent key
        // both leave background null.
        2 -> background = nullableChannelBackgroundConfigAdapter.fromJson(reader)
        3 -> navBar = channelNavBarAdapter.fromJson(reader) ?: throw Util.unexpectedNull("navBar",
            "navBar", reader)
        4 -> carouselStyle = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("carouselStyle", "carouselStyle", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required properties are checked only after endObject. An object that lacks navBar throws
    // missingProperty for navBar even when every other key is present.
    return ChannelUiConfig(
        searchBar = searchBar ?: throw Util.missingProperty("searchBar", "searchBar", reader),
        icons = icons ?: throw Util.missingProperty("icons", "icons", reader),
        background = background,
        navBar = navBar ?: throw Util.missingProperty("navBar", "navBar", reader),
        carouselStyle = carouselStyle ?: throw Util.missingProperty("carouselStyle",
            "carouselStyle", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ChannelUiConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("searchBar")
    searchBarConfigAdapter.toJson(writer, value_.searchBar)
    writer.name("icons")
    listOfChannelIconConfigAdapter.toJson(writer, value_.icons)
    writer.name("background")
    nullableChannelBackgroundConfigAdapter.toJson(writer, value_.background)
    writer.name("navBar")
    channelNavBarAdapter.toJson(writer, value_.navBar)
    writer.name("carouselStyle")
    intAdapter.toJson(writer, value_.carouselStyle)
    writer.endObject()
  }
}
