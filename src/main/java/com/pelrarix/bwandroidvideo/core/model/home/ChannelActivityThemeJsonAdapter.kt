/*
 * Reads and writes ChannelActivityTheme as a JSON object for Moshi. fromJson matches each name
 * against options and collects the values into locals. It also keeps a bit mask of which optional
 * fields were present, and it skips unknown names. If every optional field was present, it calls
 * the primary constructor. Otherwise it calls the synthetic Kotlin defaults constructor, which it
 * finds by reflection once and then caches, and passes the mask so missing fields take their
 * defaults. toJson writes all nine properties in declaration order.
 */
package com.pelrarix.bwandroidvideo.core.model.home

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class ChannelActivityThemeJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ChannelActivityTheme>() {
    /**
     * The order of names here fixes the selectName results 0 to 8 used in fromJson, so reordering
     * the names means reordering the when branches and mask bits too.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("activityId", "headerBgColor", "searchBgColor", "searchTintColor",
            "iconTintColor", "searchPlaceholderColor", "statusBar", "tabSelectedColor",
            "tabUnselectedColor")

    /**
     * Backs the required activityId; a null result in fromJson is reported through
     * Util.unexpectedNull.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "activityId")

    /**
     * Shared by all seven nullable colour fields, so a JSON null is accepted and stored as null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "headerBgColor")

    private val nullableActivityStatusBarStyleAdapter:
            JsonAdapter<ActivityStatusBarStyle?> = moshi.adapter(ActivityStatusBarStyle::class.java,
        emptySet(), "statusBar")

    @Volatile
    private var constructorRef: Constructor<ChannelActivityTheme>? = null

    /**
     * The literal is 42 characters long, which matches the builder's initial capacity.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(ChannelActivityTheme)")
    }

    override fun fromJson(reader: JsonReader): ChannelActivityTheme {
        reader.beginObject()
        // Starts with every bit set, meaning "use the default". Bit n is cleared when the
        // parameter at position n is read, and activityId at bit 0 is never cleared.
        var constructorMask: Int = -1
        // Kept nullable so that a missing activityId can be detected after the loop and reported
        // by missingProperty.
        var activityId: kotlin.Int? = null
        var headerBgColor: kotlin.Int? = null
        var searchBgColor: kotlin.Int? = null
        var searchTintColor: kotlin.Int? = null
        var iconTintColor: kotlin.Int? = null
        var searchPlaceholderColor: kotlin.Int? = null
        var statusBar: ActivityStatusBarStyle? = null
        var tabSelectedColor: kotlin.Int? = null
        var tabUnselectedColor: kotlin.Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    activityId = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("activityId", "activityId", reader)
                }
                1 -> {
                    headerBgColor = nullableIntAdapter.fromJson(reader)
                    // An explicit JSON null still clears the bit, so the field counts as supplied
                    // with the value null.
                    constructorMask = constructorMask and 2.inv()
                }
                2 -> {
                    searchBgColor = nullableIntAdapter.fromJson(reader)
                    constructorMask = constructorMask and 4.inv()
                }
                3 -> {
                    searchTintColor = nullableIntAdapter.fromJson(reader)
                    constructorMask = constructorMask and 8.inv()
                }
                4 -> {
                    iconTintColor = nullableIntAdapter.fromJson(reader)
                    constructorMask = constructorMask and 16.inv()
                }
                5 -> {
                    searchPlaceholderColor = nullableIntAdapter.fromJson(reader)
                    constructorMask = constructorMask and 32.inv()
                }
                6 -> {
                    statusBar = nullableActivityStatusBarStyleAdapter.fromJson(reader)
                    constructorMask = constructorMask and 64.inv()
                }
                7 -> {
                    tabSelectedColor = nullableIntAdapter.fromJson(reader)
                    constructorMask = constructorMask and 128.inv()
                }
                8 -> {
                    tabUnselectedColor = nullableIntAdapter.fromJson(reader)
                    constructorMask = constructorMask and 256.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skips a nested object or array whole, so the reader is left at the next
                    // name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFE01 is the mask with bits 1 to 8 all cleared. For example, JSON with only
        // activityId and statusBar leaves the mask at -1 and not 64, which is 0xFFFFFFBF. The
        // reflective branch then runs, and the seven omitted colours take their defaults.
        if (constructorMask == 0xFFFFFE01.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ChannelActivityTheme(
                activityId = activityId ?: throw Util.missingProperty("activityId", "activityId",
                    reader),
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
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ChannelActivityTheme> = this.constructorRef ?:
                    ChannelActivityTheme::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
                    ActivityStatusBarStyle::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it }
            // Arguments follow the declared parameter order, then the mask, then null for the
            // DefaultConstructorMarker slot. A missing activityId throws before the constructor is
            // invoked.
            return localConstructor.newInstance(
                activityId ?: throw Util.missingProperty("activityId", "activityId", reader),
                headerBgColor,
                searchBgColor,
                searchTintColor,
                iconTintColor,
                searchPlaceholderColor,
                statusBar,
                tabSelectedColor,
                tabUnselectedColor,
                constructorMask,
                null
            )
        }
    }

    /**
     * Rejects a null value; callers that need to write null must wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: ChannelActivityTheme?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes every property in constructor order, passing null ones through their nullable
        // adapters.
        writer.beginObject()
        writer.name("activityId")
        intAdapter.toJson(writer, value_.activityId)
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
