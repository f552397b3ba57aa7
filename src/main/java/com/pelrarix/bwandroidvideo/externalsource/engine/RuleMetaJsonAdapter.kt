/*
 * Reads and writes RuleMeta as a flat JSON object with seven keys. Each value type uses one
 * adapter, which is obtained once from the Moshi instance. Reading matches each key against a
 * fixed name table and fills locals that start at RuleMeta's own defaults. Writing always emits
 * all seven keys in the same order.
 */
package com.pelrarix.bwandroidvideo.externalsource.engine

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class RuleMetaJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RuleMeta>() {
    /**
     * The index order here is the branch order in fromJson, so id is 0 and hasDetailRequest is 6.
     * Adding or reordering a name means changing the matching when branch too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "baseUrl", "kind",
            "participateInMainSearch", "parserCount", "hasDetailRequest")

    /**
     * This one adapter serves id, name, baseUrl and kind.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(),
            "participateInMainSearch")

    /**
     * Moshi's int reading turns 3.0 into 3, but 3.5 or a value beyond the Int range fails instead
     * of being truncated.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
            emptySet(), "parserCount")

    /**
     * Capacity 30 is the exact length of GeneratedJsonAdapter(RuleMeta), which is 21 + 8 + 1
     * characters.
     */
    override fun toString(): String = buildString(30) {
            append("GeneratedJsonAdapter(").append("RuleMeta").append(')')
        }

    override fun fromJson(reader: JsonReader): RuleMeta {
        // Each local starts at the same default as RuleMeta, so a key missing from the JSON keeps
        // that default. For example, {"id":"a"} yields parserCount 0 and participateInMainSearch
        // false.
        var id: String = ""
        var name: String = ""
        var baseUrl: String = ""
        var kind: String = ""
        var participateInMainSearch: Boolean = false
        var parserCount: Int = 0
        var hasDetailRequest: Boolean = false

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last one wins. A key that is
            // present but holds JSON null throws instead of falling back to the default.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                        reader)
                2 -> baseUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("baseUrl",
                        "baseUrl", reader)
                3 -> kind = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("kind", "kind",
                        reader)
                4 -> participateInMainSearch = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("participateInMainSearch", "participateInMainSearch",
                        reader)
                5 -> parserCount = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("parserCount", "parserCount", reader)
                6 -> hasDetailRequest = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("hasDetailRequest", "hasDetailRequest", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The value is built only after the closing brace is consumed, so an error above leaves no
        // partial RuleMeta.
        return RuleMeta(
            id = id,
            name = name,
            baseUrl = baseUrl,
            kind = kind,
            participateInMainSearch = participateInMainSearch,
            parserCount = parserCount,
            hasDetailRequest = hasDetailRequest
        )
    }

    override fun toJson(writer: JsonWriter, value_: RuleMeta?) {
        // Null is refused here, so writing an optional RuleMeta needs this adapter wrapped with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Defaults are written too, so reading the output back gives an equal RuleMeta.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("baseUrl")
        stringAdapter.toJson(writer, value_.baseUrl)
        writer.name("kind")
        stringAdapter.toJson(writer, value_.kind)
        writer.name("participateInMainSearch")
        booleanAdapter.toJson(writer, value_.participateInMainSearch)
        writer.name("parserCount")
        intAdapter.toJson(writer, value_.parserCount)
        writer.name("hasDetailRequest")
        booleanAdapter.toJson(writer, value_.hasDetailRequest)
        writer.endObject()
    }
}
