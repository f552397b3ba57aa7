/*
 * Converts PreviewVideoDto to and from a JSON object keyed by snake_case names, reading keys in
 * any order and writing all six in a fixed order. fromJson fills one local per field, matches each
 * key to a position in options, and builds the DTO once the object closes. A missing key falls
 * back to 0 for the numeric fields and null for the strings, but an explicit JSON null for
 * video_id or chapter_index is rejected. The delegate adapters come from the Moshi instance passed
 * to the constructor.
 */
package com.pelrarix.bwandroidvideo.data.dto.cyvano

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PreviewVideoDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PreviewVideoDto>() {
  /**
   * The positions 0 to 5 of these names are the branch numbers used in fromJson, so reordering the
   * names means renumbering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("video_id", "title", "cover",
      "category", "chapter_index", "chapter_name")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "videoId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "chapterIndex")

  /**
   * The capacity 37 is the exact label length: a 21-character prefix, the 15-character class name
   * and the closing parenthesis.
   */
  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("PreviewVideoDto").append(')') }

  public override fun fromJson(reader: JsonReader): PreviewVideoDto {
    // Starting at 0 rather than null is what lets an absent key yield 0 instead of failing at
    // construction.
    var videoId: Long? = 0L
    var title: String? = null
    var cover: String? = null
    var category: String? = null
    var chapterIndex: Int? = 0
    var chapterName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, so the last occurrence wins.
      when (reader.selectName(options)) {
        0 -> videoId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("videoId",
            "video_id", reader)
        1 -> title = nullableStringAdapter.fromJson(reader)
        2 -> cover = nullableStringAdapter.fromJson(reader)
        3 -> category = nullableStringAdapter.fromJson(reader)
        4 -> chapterIndex = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chapterIndex",
            "chapter_index", reader)
        5 -> chapterName = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PreviewVideoDto(
        videoId = videoId ?: 0L,
        title = title,
        cover = cover,
        category = category,
        chapterIndex = chapterIndex ?: 0,
        chapterName = chapterName,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PreviewVideoDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("video_id")
    longAdapter.toJson(writer, value_.videoId)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("cover")
    nullableStringAdapter.toJson(writer, value_.cover)
    writer.name("category")
    nullableStringAdapter.toJson(writer, value_.category)
    writer.name("chapter_index")
    intAdapter.toJson(writer, value_.chapterIndex)
    writer.name("chapter_name")
    nullableStringAdapter.toJson(writer, value_.chapterName)
    writer.endObject()
  }
}
