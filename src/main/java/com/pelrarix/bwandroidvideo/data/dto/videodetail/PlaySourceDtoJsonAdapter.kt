/*
 * Converts PlaySourceDto to and from JSON by hand, matching keys against a fixed option table and
 * delegating each value to one of three adapters taken from the Moshi instance at construction.
 * Reading gathers fields into local variables first and builds the object once the JSON object
 * closes, so defaults fill any key that never appeared. Writing emits all sixteen keys in a fixed
 * order.
 */
package com.pelrarix.bwandroidvideo.data.dto.videodetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Needs a Moshi instance only to obtain the value adapters below, so it must be created before any
 * read or write.
 */
class PlaySourceDtoJsonAdapter(moshi: Moshi) : JsonAdapter<PlaySourceDto>() {

    /**
     * The order of these keys fixes the indexes returned by selectName, so it must stay in step
     * with the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name",
        "code",
        "url",
        "parse_api",
        "parse_secret",
        "subtitle_field",
        "parse_after_config_enable",
        "parse_key",
        "extra_parse_api",
        "user_agent",
        "headers",
        "link_features",
        "un_link_features",
        "parse_after_config_features",
        "parse_after_config_user_agent",
        "parse_after_config_headers",
    )

    /**
     * The last argument is a property name that Moshi uses only in error messages, and this one
     * adapter serves every non-null text field.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "name",
    )

    /**
     * Uses the primitive int type, so a JSON null or a non-numeric value cannot become
     * parseSecret.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "parseSecret",
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "parseKey")

    /**
     * A key given twice keeps its last value, because each branch simply reassigns its variable.
     */
    override fun fromJson(reader: JsonReader): PlaySourceDto {
        // Holding nulls here separates an absent key from a present one until the constructor call
        // supplies the defaults.
        var name: String? = null
        var code: String? = null
        var url: String? = null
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
        reader.beginObject()
        while (reader.hasNext()) {
            // For example, {"name":"A","parse_secret":3,"x":1} sets name to "A" and parseSecret to
            // 3, skips x, and leaves every other field at its default.
            when (reader.selectName(options)) {
                // A key that is present with an explicit JSON null throws JsonDataException naming
                // both the property and the JSON key, unlike a key that is absent.
                0 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> code = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("code", "code", reader)
                2 -> url = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("url", "url", reader)
                3 -> parseApi = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("parseApi", "parse_api", reader)
                4 -> parseSecret = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("parseSecret", "parse_secret", reader)
                5 -> subtitleField = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("subtitleField", "subtitle_field", reader)
                6 -> parseAfterConfigEnable = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("parseAfterConfigEnable", "parse_after_config_enable", reader)
                // Fields 7 to 15 accept JSON null and store it unchanged.
                7 -> parseKey = nullableStringAdapter.fromJson(reader)
                8 -> extraParseApi = nullableStringAdapter.fromJson(reader)
                9 -> userAgent = nullableStringAdapter.fromJson(reader)
                10 -> headers = nullableStringAdapter.fromJson(reader)
                11 -> linkFeatures = nullableStringAdapter.fromJson(reader)
                12 -> unLinkFeatures = nullableStringAdapter.fromJson(reader)
                13 -> parseAfterConfigFeatures = nullableStringAdapter.fromJson(reader)
                14 -> parseAfterConfigUserAgent = nullableStringAdapter.fromJson(reader)
                15 -> parseAfterConfigHeaders = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key has both its name and its value skipped, so the reader stays
                    // aligned for the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Empty text and zero here match the data class defaults, so an absent key gives the same
        // result as constructing PlaySourceDto without that argument.
        return PlaySourceDto(
            name = name ?: "",
            code = code ?: "",
            url = url ?: "",
            parseApi = parseApi ?: "",
            parseSecret = parseSecret ?: 0,
            subtitleField = subtitleField ?: "",
            parseAfterConfigEnable = parseAfterConfigEnable ?: "",
            parseKey = parseKey,
            extraParseApi = extraParseApi,
            userAgent = userAgent,
            headers = headers,
            linkFeatures = linkFeatures,
            unLinkFeatures = unLinkFeatures,
            parseAfterConfigFeatures = parseAfterConfigFeatures,
            parseAfterConfigUserAgent = parseAfterConfigUserAgent,
            parseAfterConfigHeaders = parseAfterConfigHeaders,
        )
    }

    /**
     * Keys are written in the same order as the options table, so a value that is read and then
     * written again keeps its key order.
     */
    override fun toJson(writer: JsonWriter, value_: PlaySourceDto?) {
        // The adapter itself never writes a top-level null; callers must wrap it with nullSafe to
        // allow one.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("parse_api")
        stringAdapter.toJson(writer, value_.parseApi)
        writer.name("parse_secret")
        intAdapter.toJson(writer, value_.parseSecret)
        writer.name("subtitle_field")
        stringAdapter.toJson(writer, value_.subtitleField)
        writer.name("parse_after_config_enable")
        stringAdapter.toJson(writer, value_.parseAfterConfigEnable)
        writer.name("parse_key")
        // A null here is written through nullValue, so whether the key appears at all depends on
        // the writer's serializeNulls setting.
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

    override fun toString(): String {
        // The capacity of 35 equals the length of the fixed text that is appended.
        return buildString(35) {
            append("GeneratedJsonAdapter(PlaySourceDto)")
        }
    }
}
