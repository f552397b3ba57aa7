/*
 * Converts ChannelHeaderTheme to and from JSON with Moshi. fromJson matches each key against a
 * fixed name table and hands each value to a shared nullable Int adapter or to a status bar style
 * adapter. For each field it reads, it clears one bit in a mask. When all eight bits are cleared
 * it calls the constructor directly; otherwise it uses a cached reflected defaults constructor,
 * and the mask makes unread fields take their defaults. toJson writes all eight names in a fixed
 * order.
 */
package com.pelrarix.bwandroidvideo.core.model.home

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class ChannelHeaderThemeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChannelHeaderTheme>() {

    /**
     * The position of each name here is the index selectName returns and the branch number in
     * fromJson, so this order must match the when cases.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "headerBgColor", "searchBgColor", "searchTintColor", "iconTintColor",
        "searchPlaceholderColor", "statusBar", "tabSelectedColor", "tabUnselectedColor"
    )

    /**
     * One adapter serves all seven Int fields; the boxed Int type lets a JSON null become a null
     * field.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(), "headerBgColor"
    )

    private val nullableActivityStatusBarStyleAdapter: JsonAdapter<ActivityStatusBarStyle?> =
        moshi.adapter(
            ActivityStatusBarStyle::class.java, emptySet(), "statusBar"
        )

    /**
     * Caches the reflected defaults constructor across calls. Volatile makes a stored value
     * visible to other threads; two threads racing may each look it up and store the same
     * constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ChannelHeaderTheme>? = null

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ChannelHeaderTheme").append(')')
    }

    override fun fromJson(reader: JsonReader): ChannelHeaderTheme {
        var headerBgColor: Int? = null
        var searchBgColor: Int? = null
        var searchTintColor: Int? = null
        var iconTintColor: Int? = null
        var searchPlaceholderColor: Int? = null
        var statusBar: ActivityStatusBarStyle? = null
        var tabSelectedColor: Int? = null
        var tabUnselectedColor: Int? = null
        // Starts with all 32 bits set; bits 0 to 7 are cleared as their fields are read. A bit
        // still set tells the defaults constructor to use that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matching index in options, or -1 for a name not in the table.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values are skipped, so extra JSON fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    headerBgColor = nullableIntAdapter.fromJson(reader)
                    // Clears bit 0. A key present with value null still clears it, and since the
                    // default is also null the result is the same either way.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    searchBgColor = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    searchTintColor = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    iconTintColor = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    searchPlaceholderColor = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    // The status bar value is read by its own delegate adapter.
                    statusBar = nullableActivityStatusBarStyleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    tabSelectedColor = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    tabUnselectedColor = nullableIntAdapter.fromJson(reader)
                    // Clears bit 7, the last of the eight field bits.
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
            }
        }
        reader.endObject()
        // Example: if all eight keys appeared, mask0 is -1 with its low eight bits cleared, that
        // is 0xffffff00, and the direct call runs. If only headerBgColor appeared, mask0 is
        // 0xfffffffe and the reflective path runs.
        if (mask0 == 0xffffff00.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ChannelHeaderTheme(
                headerBgColor = headerBgColor,
                searchBgColor = searchBgColor,
                searchTintColor = searchTintColor,
                iconTintColor = iconTintColor,
                searchPlaceholderColor = searchPlaceholderColor,
                statusBar = statusBar,
                tabSelectedColor = tabSelectedColor,
                tabUnselectedColor = tabUnselectedColor
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<ChannelHeaderTheme> =
                this.constructorRef ?: ChannelHeaderTheme::class.java.getDeclaredConstructor(
                Int::class.javaObjectType, 
                Int::class.javaObjectType, 
                Int::class.javaObjectType, 
                Int::class.javaObjectType, 
                Int::class.javaObjectType, 
                ActivityStatusBarStyle::class.java, 
                Int::class.javaObjectType, 
                Int::class.javaObjectType, 
                Int::class.javaPrimitiveType, 
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // The mask tells the synthetic constructor which parameters to replace with defaults.
            // The trailing null fills the marker parameter.
            return localConstructor.newInstance(
                headerBgColor,
                searchBgColor,
                searchTintColor,
                iconTintColor,
                searchPlaceholderColor,
                statusBar,
                tabSelectedColor,
                tabUnselectedColor,
                mask0,
                null
            )
        }
    }

    /**
     * Throws on a null value instead of writing a JSON null; to get null output, wrap the adapter
     * with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: ChannelHeaderTheme?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every name is written, even for null fields; the writer's null handling decides whether
        // those entries appear in the output.
        writer.beginObject()
        writer.name("headerBgColor")
        nullableIntAdapter.toJson(writer, value_.headerBgColor)
        writer.name("searchBgColor")
        nullableIntAdapter.toJson(writer, value_.searchBgColor)
        writer.name("searchTintColor")
        nullableIntAdapter.toJson(writer, value_.searchTintColor)
        writer.name("iconTintColor")
        nullableIntAdapter.toJson(writer, value_.iconTintColor)
        writer.name("searchPlaceholderColor")
        nullableIntAdapter.toJson(writer, value_.searchPlaceholderColor)
        writer.name("statusBar")
        nullableActivityStatusBarStyleAdapter.toJson(writer, value_.statusBar)
        writer.name("tabSelectedColor")
        nullableIntAdapter.toJson(writer, value_.tabSelectedColor)
        writer.name("tabUnselectedColor")
        nullableIntAdapter.toJson(writer, value_.tabUnselectedColor)
        writer.endObject()
    }
}
