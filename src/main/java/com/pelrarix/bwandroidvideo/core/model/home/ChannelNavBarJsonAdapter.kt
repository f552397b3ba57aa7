/*
 * Converts ChannelNavBar to and from a JSON object while keeping the Kotlin defaults declared on
 * its constructor. fromJson records in a bit mask which of the six fields appeared. When all of
 * them appeared it calls the normal constructor. Otherwise it reflectively calls the constructor
 * variant that takes the mask, which fills each absent parameter with its declared default. That
 * constructor is looked up on first need and then cached. toJson writes every field in a fixed
 * order.
 */
package com.pelrarix.bwandroidvideo.core.model.home

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChannelNavBarJsonAdapter(moshi: Moshi) : JsonAdapter<ChannelNavBar>() {
    private val options: JsonReader.Options = JsonReader.Options.of("style", "title",
        "colorHex", "tabs", "defaultIndex", "search")

    private val channelNavBarStyleAdapter: JsonAdapter<ChannelNavBarStyle> =
            moshi.adapter(ChannelNavBarStyle::class.java, emptySet(), "style")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "title")

    private val listOfChannelNavBarTabAdapter: JsonAdapter<List<ChannelNavBarTab>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ChannelNavBarTab::class.java),
                    emptySet(), "tabs")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "defaultIndex")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "search")

    @Volatile
    private var constructorRef: Constructor<ChannelNavBar>? = null

    override fun toString(): String = buildString(35) {
            append("GeneratedJsonAdapter(").append("ChannelNavBar").append(')') }

    override fun fromJson(reader: JsonReader): ChannelNavBar {
        var style: ChannelNavBarStyle? = null
        var title: String? = null
        var colorHex: String? = null
        var tabs: List<ChannelNavBarTab>? = null
        // These starting values mirror the declared defaults, but in the defaults path the
        // constructor ignores the passed value for any field whose bit is still set.
        var defaultIndex: Int? = 0
        var search: Boolean? = false
        // All bits start set. Bit n is cleared when the field at options index n is read, so a bit
        // that is still set means the field was absent.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    style = channelNavBarStyleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("style",
                            "style", reader)
                    // The bit is cleared only after a non-null value was stored, which is what
                    // makes style!! safe in the all-present branch.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    colorHex = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    // An explicit null for tabs is rejected even though the field has a default;
                    // only an absent key gets emptyList().
                    tabs = listOfChannelNavBarTabAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("tabs", "tabs", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    defaultIndex = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("defaultIndex",
                            "defaultIndex", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    search = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("search", "search",
                        reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffffc0 is -1 with its low six bits cleared, meaning every field was present. For
        // example, {"style":"SOLID","tabs":[]} clears bits 0 and 3, giving 0xfffffff6. The else
        // branch then runs, and title, colorHex, defaultIndex and search take their defaults.
        return if (mask0 == 0xffffffc0.toInt()) {
            ChannelNavBar(
                style = style!!,
                title = title,
                colorHex = colorHex,
                tabs = tabs!!,
                defaultIndex = defaultIndex!!,
                search = search!!
            )
        } else {
            // The parameter types are the six fields followed by the int mask and the marker type
            // of Kotlin's defaults constructor. If ChannelNavBar's properties change, this list
            // must change too, or the lookup throws NoSuchMethodException.
            val localConstructor: Constructor<ChannelNavBar> = this.constructorRef ?:
                    ChannelNavBar::class.java.getDeclaredConstructor(ChannelNavBarStyle::class.java,
                    String::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Null is passed for the marker. Absent fields go in as their local values, and the
            // mask tells the constructor to replace them with defaults.
            localConstructor.newInstance(style, title, colorHex, tabs, defaultIndex, search, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ChannelNavBar?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Defaulted fields are written too, so the output carries explicit keys. A null title or
        // colorHex is emitted or dropped according to the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("style")
        channelNavBarStyleAdapter.toJson(writer, value_.style)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("colorHex")
        nullableStringAdapter.toJson(writer, value_.colorHex)
        writer.name("tabs")
        listOfChannelNavBarTabAdapter.toJson(writer, value_.tabs)
        writer.name("defaultIndex")
        intAdapter.toJson(writer, value_.defaultIndex)
        writer.name("search")
        booleanAdapter.toJson(writer, value_.search)
        writer.endObject()
    }
}
