/*
 * Reads and writes ThirdDanmakuApiDto as JSON with Moshi. fromJson matches each key to its index
 * in options, reads the value with the shared String or Int adapter into a nullable local, and
 * finally takes any key that never appeared from a default-built instance. A key present with an
 * explicit null fails instead of falling back. toJson writes all ten keys in a fixed order, so
 * every property is written back out.
 */
package com.pelrarix.bwandroidvideo.data.dto.danmaku

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ThirdDanmakuApiDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ThirdDanmakuApiDto>() {
  /**
   * selectName returns the position of a name in this list, and the when branches below rely on
   * these positions, so reordering or inserting a name here without renumbering them assigns
   * values to the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "url", "idx_dm_data",
      "idx_time", "idx_color", "idx_text", "skip_head", "support_players", "support_domains",
      "sort")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * One Int adapter serves all five integer keys.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "idxTime")

  override fun toString(): String = "GeneratedJsonAdapter(ThirdDanmakuApiDto)"

  public override fun fromJson(reader: JsonReader): ThirdDanmakuApiDto {
    // Source of default values for fields missing from the JSON.
    var d: ThirdDanmakuApiDto = ThirdDanmakuApiDto()
    // Null here means the key has not been seen yet, which keeps an absent key apart from one that
    // was read.
    var id: String? = null
    var url: String? = null
    var idxDmData: String? = null
    var idxTime: Int? = null
    var idxColor: Int? = null
    var idxText: Int? = null
    var skipHead: Int? = null
    var supportPlayers: String? = null
    var supportDomains: String? = null
    var sort: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys give -1 and are skipped. For example, {"sort":3,"extra":1} sets sort through
      // branch 9 and drops "extra".
      when (reader.selectName(options)) {
        // A JSON null throws through Util.unexpectedNull instead of falling back, so only a
        // missing key gets the default.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        2 -> idxDmData = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("idxDmData",
            "idx_dm_data", reader)
        3 -> idxTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("idxTime",
            "idx_time", reader)
        4 -> idxColor = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("idxColor",
            "idx_color", reader)
        5 -> idxText = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("idxText",
            "idx_text", reader)
        6 -> skipHead = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("skipHead",
            "skip_head", reader)
        7 -> supportPlayers = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("supportPlayers", "support_players", reader)
        8 -> supportDomains = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("supportDomains", "support_domains", reader)
        9 -> sort = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sort", "sort", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Input {"idx_time":5} yields idxTime 5, idxColor 2, idxText 4, skipHead 0, sort 0 and empty
    // strings.
    return ThirdDanmakuApiDto(
        id = id ?: d.id,
        url = url ?: d.url,
        idxDmData = idxDmData ?: d.idxDmData,
        idxTime = idxTime ?: d.idxTime,
        idxColor = idxColor ?: d.idxColor,
        idxText = idxText ?: d.idxText,
        skipHead = skipHead ?: d.skipHead,
        supportPlayers = supportPlayers ?: d.supportPlayers,
        supportDomains = supportDomains ?: d.supportDomains,
        sort = sort ?: d.sort,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ThirdDanmakuApiDto?) {
    // A null value throws, so writing a nullable value needs the nullSafe wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("idx_dm_data")
    stringAdapter.toJson(writer, value_.idxDmData)
    writer.name("idx_time")
    intAdapter.toJson(writer, value_.idxTime)
    writer.name("idx_color")
    intAdapter.toJson(writer, value_.idxColor)
    writer.name("idx_text")
    intAdapter.toJson(writer, value_.idxText)
    writer.name("skip_head")
    intAdapter.toJson(writer, value_.skipHead)
    writer.name("support_players")
    stringAdapter.toJson(writer, value_.supportPlayers)
    writer.name("support_domains")
    stringAdapter.toJson(writer, value_.supportDomains)
    writer.name("sort")
    intAdapter.toJson(writer, value_.sort)
    writer.endObject()
  }
}
