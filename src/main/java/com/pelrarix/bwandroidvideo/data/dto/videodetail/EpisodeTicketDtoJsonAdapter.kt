/*
 * Converts the JSON object of an episode ticket to and from `EpisodeTicketDto` using Moshi.
 * `fromJson` matches each key against `options` by index, reads its value with one of four
 * delegate adapters and clears that field's bit in `mask0`. Once the object ends, it calls the
 * primary constructor if all 18 keys appeared. Otherwise it calls the reflective defaults
 * constructor, which fills the absent fields from the class's own defaults. `toJson` writes the
 * same 18 keys in the same order.
 */
package com.pelrarix.bwandroidvideo.data.dto.videodetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EpisodeTicketDtoJsonAdapter(moshi: Moshi) : JsonAdapter<EpisodeTicketDto>() {
  /**
   * The position of each name here is the index that `selectName` returns, and `fromJson` maps
   * that index to a field and to mask bit `1 shl index`, so reordering this list would send values
   * into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ticket", "url", "expires_in", "name", "code",
      "parse_api", "parse_secret", "subtitle_field", "parse_after_config_enable", "parse_key",
      "extra_parse_api", "user_agent", "headers", "link_features", "un_link_features",
      "parse_after_config_features", "parse_after_config_user_agent", "parse_after_config_headers")

  /**
   * One nullable string adapter is shared by all 16 string fields other than `url`. The last
   * argument only names the property in Moshi's error messages.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "ticket")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "expiresIn")

  /**
   * `javaObjectType` asks for the boxed Integer adapter, so a JSON null in `parse_secret` is
   * accepted rather than rejected as it would be for `expires_in`.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "parseSecret")

  @Volatile
  private var constructorRef: Constructor<EpisodeTicketDto>? = null

  /**
   * 38 is exactly the length of "GeneratedJsonAdapter(EpisodeTicketDto)".
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("EpisodeTicketDto").append(')')
    }

  override fun fromJson(reader: JsonReader): EpisodeTicketDto {
    var ticket: String? = null
    var url: String? = null
    // Starts at 0 rather than null so that a non-null value fills the primitive int slot of the
    // defaults constructor when `expires_in` is absent. Its set bit then makes the constructor use
    // the class default instead.
    var expiresIn: Int? = 0
    var name: String? = null
    var code: String? = null
    var parseApi: String? = null
    var parseSecret: Int? = null
    var subtitleField: String? = null
    var parseAfterConfigEnable: String? = null
    var parseKey: String? = null
    var extraParseApi: String? = null
    var userAgent: String? = null
    var headers: String? = null
    var linkFeatures: String? = null
    var unLinkFeatures: String? = null
    var parseAfterConfigFeatures: String? = null
    var parseAfterConfigUserAgent: String? = null
    var parseAfterConfigHeaders: String? = null
    // All 32 bits start set, and bit i is cleared when key i is read. For example, `{"ticket":…,
    // "url":…}` leaves 0xfffffffc. A repeated key overwrites the earlier value and clears the same
    // bit again.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          ticket = nullableStringAdapter.fromJson(reader)
          // The bit is cleared even when the value is JSON null, so an explicit null is passed
          // through rather than replaced by the default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // `url` is non-null, so a JSON null throws Moshi's unexpected-null error naming both the
          // Kotlin and JSON property names.
          url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          expiresIn = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiresIn",
              "expires_in", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          code = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          parseApi = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          parseSecret = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          subtitleField = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          parseAfterConfigEnable = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          parseKey = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          extraParseApi = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          userAgent = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          headers = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          linkFeatures = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          unLinkFeatures = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          parseAfterConfigFeatures = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          parseAfterConfigUserAgent = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          parseAfterConfigHeaders = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // `skipValue` consumes the whole value, including nested arrays or objects, so the next
          // `hasNext` sees the following key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffc0000 means bits 0–17 are all cleared, so every key was present and no default is
    // needed. With the earlier two-key example, 0xfffffffc fails this test.
    if (mask0 == 0xfffc0000.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return EpisodeTicketDto(
        ticket = ticket,
        url = url as String,
        expiresIn = expiresIn as Int,
        name = name,
        code = code,
        parseApi = parseApi,
        parseSecret = parseSecret,
        subtitleField = subtitleField,
        parseAfterConfigEnable = parseAfterConfigEnable,
        parseKey = parseKey,
        extraParseApi = extraParseApi,
        userAgent = userAgent,
        headers = headers,
        linkFeatures = linkFeatures,
        unLinkFeatures = unLinkFeatures,
        parseAfterConfigFeatures = parseAfterConfigFeatures,
        parseAfterConfigUserAgent = parseAfterConfigUserAgent,
        parseAfterConfigHeaders = parseAfterConfigHeaders
      )
    } else {
      // The synthetic defaults constructor takes the 18 fields, then the mask as a primitive int,
      // then the `DefaultConstructorMarker`. Parameters whose bits are still set get their
      // declared defaults in place of the passed values.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<EpisodeTicketDto> = this.constructorRef ?:
          EpisodeTicketDto::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaPrimitiveType, String::class.java, String::class.java,
          String::class.java, Int::class.javaObjectType, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it }
      // The last two arguments are the bitmask and a null marker, matching the final two parameter
      // types looked up above.
      return localConstructor.newInstance(
          ticket,
          url,
          expiresIn,
          name,
          code,
          parseApi,
          parseSecret,
          subtitleField,
          parseAfterConfigEnable,
          parseKey,
          extraParseApi,
          userAgent,
          headers,
          linkFeatures,
          unLinkFeatures,
          parseAfterConfigFeatures,
          parseAfterConfigUserAgent,
          parseAfterConfigHeaders,
          mask0,          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: EpisodeTicketDto?) {
    // This adapter does not handle a null top-level value. Callers that need it must use
    // `nullSafe()`.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written on every call, with no mask. Whether null-valued entries appear in the
    // output depends on the writer's `serializeNulls` setting.
    writer.beginObject()
    writer.name("ticket")
    nullableStringAdapter.toJson(writer, value_.ticket)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("expires_in")
    intAdapter.toJson(writer, value_.expiresIn)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("code")
    nullableStringAdapter.toJson(writer, value_.code)
    writer.name("parse_api")
    nullableStringAdapter.toJson(writer, value_.parseApi)
    writer.name("parse_secret")
    nullableIntAdapter.toJson(writer, value_.parseSecret)
    writer.name("subtitle_field")
    nullableStringAdapter.toJson(writer, value_.subtitleField)
    writer.name("parse_after_config_enable")
    nullableStringAdapter.toJson(writer, value_.parseAfterConfigEnable)
    writer.name("parse_key")
    nullableStringAdapter.toJson(writer, value_.parseKey)
    writer.name("extra_parse_api")
    nullableStringAdapter.toJson(writer, value_.extraParseApi)
    writer.name("user_agent")
    nullableStringAdapter.toJson(writer, value_.userAgent)
    writer.name("headers")
    nullableStringAdapter.toJson(writer, value_.headers)
    writer.name("link_features")
    nullableStringAdapter.toJson(writer, value_.linkFeatures)
    writer.name("un_link_features")
    nullableStringAdapter.toJson(writer, value_.unLinkFeatures)
    writer.name("parse_after_config_features")
    nullableStringAdapter.toJson(writer, value_.parseAfterConfigFeatures)
    writer.name("parse_after_config_user_agent")
    nullableStringAdapter.toJson(writer, value_.parseAfterConfigUserAgent)
    writer.name("parse_after_config_headers")
    nullableStringAdapter.toJson(writer, value_.parseAfterConfigHeaders)
    writer.endObject()
  }
}
