/*
 * Converts ChannelNavBarTab to and from a JSON object with a required title and an optional
 * pageId. fromJson tracks only whether pageId appeared. If it did, fromJson calls the plain
 * constructor; otherwise it uses a cached reflective defaults constructor that supplies pageId's
 * declared default. Both paths fail when title is missing.
 */
package com.pelrarix.bwandroidvideo.core.model.home

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChannelNavBarTabJsonAdapter(moshi: Moshi) : JsonAdapter<ChannelNavBarTab>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "pageId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "title")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "pageId")

    @Volatile
    private var constructorRef: Constructor<ChannelNavBarTab>? = null

    override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("ChannelNavBarTab").append(')') }

    override fun fromJson(reader: JsonReader): ChannelNavBarTab {
        var title: String? = null
        var pageId: String? = null
        // Only bit 1, for pageId, is ever cleared. Title's bit 0 stays set because title has no
        // default and is checked separately.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
                    reader)
                1 -> {
                    pageId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffffd means that only bit 1 was cleared, so pageId appeared, even as an explicit
        // null. For example, {"title":"A","pageId":null} takes this branch and keeps null, while
        // {"title":"A"} takes the reflective branch.
        return if (mask0 == 0xfffffffd.toInt()) {
            ChannelNavBarTab(
                title = title ?: throw Util.missingProperty("title", "title", reader),
                pageId = pageId
            )
        } else {
            // The signature is title, pageId, the int mask and Kotlin's defaults marker, and it
            // must follow the data class's parameters.
            val localConstructor: Constructor<ChannelNavBarTab> = this.constructorRef ?:
                    ChannelNavBarTab::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                            this.constructorRef = it }
            // Title is checked before the call, so a missing title is reported through
            // missingProperty instead of reaching a non-null parameter as null.
            localConstructor.newInstance(title ?: throw Util.missingProperty("title", "title", reader), pageId,
                    mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ChannelNavBarTab?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("pageId")
        nullableStringAdapter.toJson(writer, value_.pageId)
        writer.endObject()
    }
}
