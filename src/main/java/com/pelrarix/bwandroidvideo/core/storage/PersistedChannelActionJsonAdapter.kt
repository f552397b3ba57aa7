/*
 * Reads and writes PersistedChannelAction field by field through Moshi's streaming API. fromJson
 * matches each name against a fixed options table, decodes the value with an adapter of that
 * field's type, and builds the object once the JSON object ends; toJson writes the nine names in
 * the same order.
 */
package com.pelrarix.bwandroidvideo.core.storage

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PersistedChannelActionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PersistedChannelAction>() {

    /**
     * selectName returns an index into this list, so the when branches in fromJson depend on this
     * order; adding or reordering a name means updating both.
     */
    private val options = JsonReader.Options.of(
        "type", "keyword", "categoryId", "vodId", "url", "title", "docId", "page", "pageId",
    )
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "type")
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "keyword")
    /**
     * javaObjectType asks for the boxed Integer adapter, so a JSON null decodes to null instead of
     * failing.
     */
    private val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "categoryId")
    private val nullableLongAdapter = moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(), "vodId")

    override fun fromJson(reader: JsonReader): PersistedChannelAction {
        // These start values match the data class defaults, so a key absent from the input gives
        // the same field as the default constructor.
        var type = ""
        var keyword: String? = null
        var categoryId: Int? = null
        var vodId: Long? = null
        var url: String? = null
        var title: String? = null
        var docId: Int? = null
        var page: String? = null
        var pageId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present but null type is an error, while null is accepted for every other
                // field.
                0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                1 -> keyword = nullableStringAdapter.fromJson(reader)
                2 -> categoryId = nullableIntAdapter.fromJson(reader)
                3 -> vodId = nullableLongAdapter.fromJson(reader)
                4 -> url = nullableStringAdapter.fromJson(reader)
                5 -> title = nullableStringAdapter.fromJson(reader)
                6 -> docId = nullableIntAdapter.fromJson(reader)
                7 -> page = nullableStringAdapter.fromJson(reader)
                8 -> pageId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PersistedChannelAction(
            type = type,
            keyword = keyword,
            categoryId = categoryId,
            vodId = vodId,
            url = url,
            title = title,
            docId = docId,
            page = page,
            pageId = pageId,
        )
    }

    override fun toJson(writer: JsonWriter, value: PersistedChannelAction?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Whether null fields actually appear in the output depends on the writer's serializeNulls
        // setting.
        writer.beginObject()
        writer.name("type"); stringAdapter.toJson(writer, value.type)
        writer.name("keyword"); nullableStringAdapter.toJson(writer, value.keyword)
        writer.name("categoryId"); nullableIntAdapter.toJson(writer, value.categoryId)
        writer.name("vodId"); nullableLongAdapter.toJson(writer, value.vodId)
        writer.name("url"); nullableStringAdapter.toJson(writer, value.url)
        writer.name("title"); nullableStringAdapter.toJson(writer, value.title)
        writer.name("docId"); nullableIntAdapter.toJson(writer, value.docId)
        writer.name("page"); nullableStringAdapter.toJson(writer, value.page)
        writer.name("pageId"); nullableStringAdapter.toJson(writer, value.pageId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PersistedChannelAction)"
}
