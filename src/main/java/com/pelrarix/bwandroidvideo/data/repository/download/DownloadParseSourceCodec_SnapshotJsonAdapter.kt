/*
 * Reads and writes a Snapshot as a flat JSON object. Construction looks up one Moshi adapter per
 * value kind. fromJson matches each key to a slot by its index in options and holds the values in
 * nullable locals, then builds the Snapshot only after the object closes. toJson writes every
 * property in a fixed order. Six properties are required and nine may be null.
 */
package com.pelrarix.bwandroidvideo.data.repository.download

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DownloadParseSourceCodec_SnapshotJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<`DownloadParseSourceCodec$Snapshot`>() {
    /**
     * The position of each name here is the number matched in fromJson's when, so reordering or
     * inserting a name means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name",
        "code",
        "parseApi",
        "parseSecret",
        "subtitleField",
        "parseAfterConfigEnable",
        "parseKey",
        "extraParseApi",
        "userAgent",
        "headers",
        "linkFeatures",
        "unLinkFeatures",
        "parseAfterConfigFeatures",
        "parseAfterConfigUserAgent",
        "parseAfterConfigHeaders",
    )

    /**
     * Adapters are looked up once per instance and shared by every property of the same kind, so
     * stringAdapter serves all four required strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "parseSecret")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "parseAfterConfigEnable")
    /**
     * The same String lookup backs the nine optional properties; they differ from the
     * stringAdapter ones only in that their branches accept a null result.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "parseKey")

    override fun toString(): String = "GeneratedJsonAdapter(DownloadParseSourceCodec.Snapshot)"

    override fun fromJson(reader: JsonReader): `DownloadParseSourceCodec$Snapshot` {
        // Every local starts as null, even for non-null properties, so after the loop a null still
        // means the key never appeared.
        var name: String? = null
        var code: String? = null
        var parseApi: String? = null
        var parseSecret: Int? = null
        var subtitleField: String? = null
        var parseAfterConfigEnable: Boolean? = null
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
        // If a key appears twice, its branch just overwrites the local, so the last value in the
        // object wins.
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 when the key isn't listed; for
            // a listed key the name is already consumed.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key must have both its name and its value skipped to keep the
                    // reader on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A key that is present with a JSON null value fails at once with
                    // unexpectedNull, rather than later as a missing property.
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                }
                1 -> {
                    code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                }
                2 -> {
                    parseApi = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("parseApi", "parseApi", reader)
                }
                3 -> {
                    // parseSecret here, and parseAfterConfigEnable below, use primitive adapters
                    // but still reject a JSON null through the elvis throw.
                    parseSecret = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("parseSecret", "parseSecret", reader)
                }
                4 -> {
                    subtitleField = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subtitleField", "subtitleField", reader)
                }
                5 -> {
                    parseAfterConfigEnable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("parseAfterConfigEnable", "parseAfterConfigEnable", reader)
                }
                6 -> {
                    // Optional properties take whatever the adapter returns, so an explicit null
                    // and an absent key both end as null.
                    parseKey = nullableStringAdapter.fromJson(reader)
                }
                7 -> {
                    extraParseApi = nullableStringAdapter.fromJson(reader)
                }
                8 -> {
                    userAgent = nullableStringAdapter.fromJson(reader)
                }
                9 -> {
                    headers = nullableStringAdapter.fromJson(reader)
                }
                10 -> {
                    linkFeatures = nullableStringAdapter.fromJson(reader)
                }
                11 -> {
                    unLinkFeatures = nullableStringAdapter.fromJson(reader)
                }
                12 -> {
                    parseAfterConfigFeatures = nullableStringAdapter.fromJson(reader)
                }
                13 -> {
                    parseAfterConfigUserAgent = nullableStringAdapter.fromJson(reader)
                }
                14 -> {
                    parseAfterConfigHeaders = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        // endObject comes before the checks below, so the closing brace is consumed before any
        // missing-property error is raised.
        reader.endObject()

        // A required local that is still null here means its key was absent, and missingProperty
        // reports it. For example, an object with only name and code fails on parseApi, the first
        // missing property in argument order.
        return `DownloadParseSourceCodec$Snapshot`(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            code = code ?: throw Util.missingProperty("code", "code", reader),
            parseApi = parseApi ?: throw Util.missingProperty("parseApi", "parseApi", reader),
            parseSecret = parseSecret ?: throw Util.missingProperty("parseSecret", "parseSecret", reader),
            subtitleField = subtitleField ?: throw Util.missingProperty("subtitleField", "subtitleField", reader),
            parseAfterConfigEnable = parseAfterConfigEnable ?: throw Util.missingProperty("parseAfterConfigEnable", "parseAfterConfigEnable", reader),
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

    override fun toJson(
        writer: JsonWriter,
        value_: `DownloadParseSourceCodec$Snapshot`?,
    ) {
        // A null value is refused instead of written as JSON null; a caller that needs null output
        // must wrap the adapter, as the message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options.
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("parseApi")
        stringAdapter.toJson(writer, value_.parseApi)
        writer.name("parseSecret")
        intAdapter.toJson(writer, value_.parseSecret)
        writer.name("subtitleField")
        stringAdapter.toJson(writer, value_.subtitleField)
        writer.name("parseAfterConfigEnable")
        booleanAdapter.toJson(writer, value_.parseAfterConfigEnable)
        writer.name("parseKey")
        // Optional properties go through the nullable adapter, which passes a null on to the
        // writer rather than rejecting it.
        nullableStringAdapter.toJson(writer, value_.parseKey)
        writer.name("extraParseApi")
        nullableStringAdapter.toJson(writer, value_.extraParseApi)
        writer.name("userAgent")
        nullableStringAdapter.toJson(writer, value_.userAgent)
        writer.name("headers")
        nullableStringAdapter.toJson(writer, value_.headers)
        writer.name("linkFeatures")
        nullableStringAdapter.toJson(writer, value_.linkFeatures)
        writer.name("unLinkFeatures")
        nullableStringAdapter.toJson(writer, value_.unLinkFeatures)
        writer.name("parseAfterConfigFeatures")
        nullableStringAdapter.toJson(writer, value_.parseAfterConfigFeatures)
        writer.name("parseAfterConfigUserAgent")
        nullableStringAdapter.toJson(writer, value_.parseAfterConfigUserAgent)
        writer.name("parseAfterConfigHeaders")
        nullableStringAdapter.toJson(writer, value_.parseAfterConfigHeaders)
        writer.endObject()
    }
}
