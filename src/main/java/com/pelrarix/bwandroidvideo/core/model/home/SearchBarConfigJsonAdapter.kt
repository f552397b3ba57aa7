/*
 * Converts SearchBarConfig to and from JSON with Moshi. fromJson accepts keys in any order, skips
 * unknown ones, requires filterVisible and leaves filterCategoryId null when it is absent or null.
 * toJson writes both keys in a fixed order and throws on a null value.
 */
package com.pelrarix.bwandroidvideo.core.model.home

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SearchBarConfigJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SearchBarConfig>() {
  private val options: JsonReader.Options = JsonReader.Options.of("filterVisible",
      "filterCategoryId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "filterVisible")

  /**
   * Uses the boxed Integer type so a JSON null can be read as null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "filterCategoryId")


  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("SearchBarConfig").append(')')
    }

  override fun fromJson(reader: JsonReader): SearchBarConfig {
    var filterVisible: Boolean? = null
    var filterCategoryId: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for a name not listed there.
      when (reader.selectName(options)) {
        // A JSON null throws unexpectedNull, unlike an absent key, which throws missingProperty
        // below.
        0 -> filterVisible = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("filterVisible", "filterVisible", reader)
        1 -> filterCategoryId = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name is skipped before its value so the reader lines up with the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"filterVisible":true} yields SearchBarConfig(true, null), while
    // {"filterCategoryId":3} throws missingProperty.
    return SearchBarConfig(
        filterVisible = filterVisible ?: throw Util.missingProperty("filterVisible", "filterVisible", reader),
        filterCategoryId = filterCategoryId
    )
  }

  override fun toJson(writer: JsonWriter, value_: SearchBarConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("filterVisible")
    booleanAdapter.toJson(writer, value_.filterVisible)
    writer.name("filterCategoryId")
    nullableIntAdapter.toJson(writer, value_.filterCategoryId)
    writer.endObject()
  }
}
