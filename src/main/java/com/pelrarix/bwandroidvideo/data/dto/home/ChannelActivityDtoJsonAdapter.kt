/*
 * Converts ChannelActivityDto to and from JSON. fromJson reads keys in any order, matches them
 * against a fixed name table, keeps each value in a local and records in a bitmask which keys were
 * seen. It then builds the object directly if all nine were seen, or through Kotlin's
 * default-argument constructor otherwise, so absent keys take their declared defaults. toJson
 * writes the nine keys in a fixed order using the same two delegate adapters.
 */
package com.pelrarix.bwandroidvideo.data.dto.home

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChannelActivityDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ChannelActivityDto>() {
    /**
     * Holds the default-argument constructor, found by reflection the first time a key is missing
     * and reused after that; volatile so a value stored by one thread is visible to others.
     */
    @Volatile
    private var constructorRef: Constructor<ChannelActivityDto>? = null

    /**
     * A name's position here is both its case number in fromJson and the bit it clears, so
     * reordering or adding names means updating both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("activity_id", "header_bg_color", "search_bg_color", "search_tint_color", "icon_tint_color", "search_placeholder_color", "status_bar", "tab_selected_color", "tab_unselected_color")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "activityId")

    /**
     * Serves all eight string properties, not only the one named in its last argument.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "headerBgColor")

    override fun fromJson(reader: JsonReader): ChannelActivityDto {
        var activityId: Int? = null
        var headerBgColor: String? = null
        var searchBgColor: String? = null
        var searchTintColor: String? = null
        var iconTintColor: String? = null
        var searchPlaceholderColor: String? = null
        var statusBar: String? = null
        var tabSelectedColor: String? = null
        var tabUnselectedColor: String? = null
        // Each cleared bit marks a property that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for an unlisted key, whose name
            // and value are then skipped so unknown keys are ignored.
            when (reader.selectName(options)) {
                0 -> {
                    activityId = nullableIntAdapter.fromJson(reader)
                    // An explicit JSON null still clears the bit, and a repeated key clears it
                    // again with the last value kept.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    headerBgColor = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    searchBgColor = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    searchTintColor = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    iconTintColor = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    searchPlaceholderColor = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    statusBar = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    tabSelectedColor = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    tabUnselectedColor = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing nine bits from -1 leaves -512 (0xFFFFFE00), reached only when every key
        // appeared; an object with just activity_id leaves -2 and goes to the constructor below.
        if (mask0 == -512) {
            return ChannelActivityDto(
                activityId = activityId,
                headerBgColor = headerBgColor,
                searchBgColor = searchBgColor,
                searchTintColor = searchTintColor,
                iconTintColor = iconTintColor,
                searchPlaceholderColor = searchPlaceholderColor,
                statusBar = statusBar,
                tabSelectedColor = tabSelectedColor,
                tabUnselectedColor = tabUnselectedColor,
            )
        }
        // Missing properties fall back to their defaults through the synthetic constructor
        val localConstructor: Constructor<ChannelActivityDto> = this.constructorRef
            ?: ChannelActivityDto::class.java.getDeclaredConstructor(
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // In the mask argument, a bit still set tells the constructor to use that parameter's
        // default; the trailing null fills the marker parameter.
        return localConstructor.newInstance(
            activityId,
            headerBgColor,
            searchBgColor,
            searchTintColor,
            iconTintColor,
            searchPlaceholderColor,
            statusBar,
            tabSelectedColor,
            tabUnselectedColor,
            mask0,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ChannelActivityDto?,
    ) {
        // Null objects are rejected here; nullable values must go through nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null properties are written too, so null output depends on the delegate adapters and the
        // writer's settings.
        writer.beginObject()
        writer.name("activity_id")
        nullableIntAdapter.toJson(writer, value_.activityId)
        writer.name("header_bg_color")
        nullableStringAdapter.toJson(writer, value_.headerBgColor)
        writer.name("search_bg_color")
        nullableStringAdapter.toJson(writer, value_.searchBgColor)
        writer.name("search_tint_color")
        nullableStringAdapter.toJson(writer, value_.searchTintColor)
        writer.name("icon_tint_color")
        nullableStringAdapter.toJson(writer, value_.iconTintColor)
        writer.name("search_placeholder_color")
        nullableStringAdapter.toJson(writer, value_.searchPlaceholderColor)
        writer.name("status_bar")
        nullableStringAdapter.toJson(writer, value_.statusBar)
        writer.name("tab_selected_color")
        nullableStringAdapter.toJson(writer, value_.tabSelectedColor)
        writer.name("tab_unselected_color")
        nullableStringAdapter.toJson(writer, value_.tabUnselectedColor)
        writer.endObject()
    }

    /**
     * The label is 21 + 18 + 1 = 40 characters, so it fits the initial capacity of 40 exactly.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ChannelActivityDto").append(')')
    }
}
