/*
 * Reads and writes NavBarUiConfigDto as a JSON object with six keys, handing each value to a
 * nullable adapter taken from the Moshi instance. fromJson walks the object once, matching names
 * against the options table, keeping values in locals and clearing one mask bit per key seen. When
 * every key was present it calls the primary constructor directly. Otherwise it uses the synthetic
 * default-arguments constructor, looked up by reflection once and cached in constructorRef, so
 * absent properties take their declared defaults.
 */
package com.pelrarix.bwandroidvideo.data.dto.home

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NavBarUiConfigDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NavBarUiConfigDto>() {
    /**
     * Cached synthetic constructor; volatile so a lookup made on one thread is seen by others, and
     * a race between threads only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<NavBarUiConfigDto>? = null

    /**
     * selectName returns the position of the name in this list, so the order here must match the
     * when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("style",
        "title",
        "color",
        "tabs",
        "default_index",
        "search")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "style")

    private val nullableListOfNavBarTabUiConfigDtoAdapter:
            JsonAdapter<List<NavBarTabUiConfigDto>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
        NavBarTabUiConfigDto::class.java), emptySet(), "tabs")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "defaultIndex")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "search")

    /**
     * Capacity 39 is the exact length of the built text.
     */
    public override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("NavBarUiConfigDto").append(')')
    }

    public override fun fromJson(reader: JsonReader): NavBarUiConfigDto {
        var style: String? = null
        var title: String? = null
        var color: String? = null
        var tabs: List<NavBarTabUiConfigDto>? = null
        var defaultIndex: Int? = null
        var search: Boolean? = null
        // Bits stay set for properties absent from the JSON, so their defaults apply
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value; an explicit JSON null sets the property
            // to null and still clears its bit.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed, name and value, so reading carries on past them.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    style = nullableStringAdapter.fromJson(reader)
                    mask = (mask and 1.inv())
                }
                1 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask = (mask and 2.inv())
                }
                2 -> {
                    color = nullableStringAdapter.fromJson(reader)
                    mask = (mask and 4.inv())
                }
                3 -> {
                    tabs = nullableListOfNavBarTabUiConfigDtoAdapter.fromJson(reader)
                    mask = (mask and 8.inv())
                }
                4 -> {
                    defaultIndex = nullableIntAdapter.fromJson(reader)
                    mask = (mask and 16.inv())
                }
                5 -> {
                    search = nullableBooleanAdapter.fromJson(reader)
                    mask = (mask and 32.inv())
                }
            }
        }
        reader.endObject()
        // 0xffffffc0 is -1 with its six low bits cleared, which happens only when all six keys
        // were read. Example: JSON holding just title leaves mask 0xfffffffd, so the else branch
        // runs.
        if (mask == 0xffffffc0.toInt()) {
            return NavBarUiConfigDto(
                style = style,
                title = title,
                color = color,
                tabs = tabs,
                defaultIndex = defaultIndex,
                search = search,
            )
        } else {
            var localConstructor: Constructor<NavBarUiConfigDto>? = this.constructorRef
            if (localConstructor == null) {
                // The synthetic constructor takes the six properties, then the Int mask and a
                // DefaultConstructorMarker; each set bit tells it to use the default for that
                // position.
                localConstructor = (NavBarUiConfigDto::class.java).getDeclaredConstructor(java.lang.String::class.java,
                    java.lang.String::class.java, java.lang.String::class.java, java.util.List::class.java,
                    java.lang.Integer::class.javaObjectType, java.lang.Boolean::class.javaObjectType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            // The marker slot is passed null; mask keeps set only the bits for keys missing from
            // the JSON.
            return localConstructor!!.newInstance(style, title, color, tabs, defaultIndex, search, mask, null)
        }
    }

    public override fun toJson(writer: JsonWriter, value_: NavBarUiConfigDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its value is null; whether the null appears in output
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("style")
        nullableStringAdapter.toJson(writer, value_.style)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("color")
        nullableStringAdapter.toJson(writer, value_.color)
        writer.name("tabs")
        nullableListOfNavBarTabUiConfigDtoAdapter.toJson(writer, value_.tabs)
        writer.name("default_index")
        nullableIntAdapter.toJson(writer, value_.defaultIndex)
        writer.name("search")
        nullableBooleanAdapter.toJson(writer, value_.search)
        writer.endObject()
    }
}
