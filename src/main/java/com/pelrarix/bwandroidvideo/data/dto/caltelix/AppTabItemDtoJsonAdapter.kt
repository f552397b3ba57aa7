/*
 * Converts AppTabItemDto to and from a JSON object with Moshi, mapping eleven snake_case keys to
 * its properties. fromJson reads the object once, stores each known key in a local, and clears
 * that key's bit in an int mask. If every key appeared, it builds the DTO through the plain
 * constructor; otherwise it uses the mask-taking constructor so that absent keys get their
 * defaults. toJson writes all eleven keys in a fixed order through the same delegate adapters.
 */
package com.pelrarix.bwandroidvideo.data.dto.caltelix

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class AppTabItemDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AppTabItemDto>() {
    /**
     * The order of these keys fixes the indices that selectName returns, and the when branches and
     * mask bits depend on them: index n clears bit 1 shl n.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "icon_normal",
        "icon_selected", "icon_normal_dark", "icon_selected_dark", "icon_mode", "icon_url",
        "target_type", "target_params", "ui_config")

    /**
     * One nullable String adapter serves all nine string keys; the last argument only names the
     * property for Moshi's error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "id")

    /**
     * Map values are left as whatever Moshi decodes for arbitrary JSON, so target_params stays
     * untyped.
     */
    private val nullableMapOfStringNullableAnyAdapter: JsonAdapter<Map<String, Any?>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            Any::class.java), emptySet(), "targetParams")

    private val nullableAppTabUiConfigDtoAdapter: JsonAdapter<AppTabUiConfigDto?> =
        moshi.adapter(AppTabUiConfigDto::class.java, emptySet(), "uiConfig")

    /**
     * Volatile so that a constructor cached by one thread is seen by others; two threads may both
     * do the first lookup, which only repeats equivalent reflection work.
     */
    @Volatile
    private var constructorRef: Constructor<AppTabItemDto>? = null

    public override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("AppTabItemDto").append(')') }

    public override fun fromJson(reader: JsonReader): AppTabItemDto {
        var id: String? = null
        var title: String? = null
        var iconNormal: String? = null
        var iconSelected: String? = null
        var iconNormalDark: String? = null
        var iconSelectedDark: String? = null
        var iconMode: String? = null
        var iconUrl: String? = null
        var targetType: String? = null
        var targetParams: Map<String, Any?>? = null
        var uiConfig: AppTabUiConfigDto? = null
        // All 32 bits start set, so any of the low eleven bits still set after the loop marks a
        // key that never appeared.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    // A key present with a JSON null value still clears its bit, so the explicit
                    // null replaces the default instead of falling back to it.
                    mask = mask and 1.inv()
                }

                1 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    iconNormal = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    iconSelected = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }

                4 -> {
                    iconNormalDark = nullableStringAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }

                5 -> {
                    iconSelectedDark = nullableStringAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }

                6 -> {
                    iconMode = nullableStringAdapter.fromJson(reader)
                    mask = mask and 64.inv()
                }

                7 -> {
                    iconUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 128.inv()
                }

                8 -> {
                    targetType = nullableStringAdapter.fromJson(reader)
                    mask = mask and 256.inv()
                }

                9 -> {
                    targetParams = nullableMapOfStringNullableAnyAdapter.fromJson(reader)
                    mask = mask and 512.inv()
                }

                10 -> {
                    uiConfig = nullableAppTabUiConfigDtoAdapter.fromJson(reader)
                    mask = mask and 1024.inv()
                }

                -1 -> {
                    // Unknown keys are consumed, both name and value, so the reader stays aligned
                    // on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffff800 is the mask with exactly the low eleven bits cleared, meaning every key was
        // present and no defaults are needed.
        if (mask == 0xfffff800.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return AppTabItemDto(id, title, iconNormal, iconSelected, iconNormalDark,
                iconSelectedDark, iconMode, iconUrl, targetType, targetParams, uiConfig)
        } else {
            // For example, JSON with only id and title leaves the mask at 0xfffffffc, so this path
            // runs with bits still set for the other nine keys. Kotlin's defaults constructor
            // takes the parameters, then the int mask, then a marker, and substitutes defaults for
            // those nine. The first lookup is cached in constructorRef.
            val localConstructor: Constructor<AppTabItemDto> = this.constructorRef ?:
            AppTabItemDto::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, Map::class.java,
                AppTabUiConfigDto::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // The trailing null fills the marker slot, which is always passed as null.
            return localConstructor.newInstance(id, title, iconNormal, iconSelected, iconNormalDark,
                iconSelectedDark, iconMode, iconUrl, targetType, targetParams, uiConfig, mask,
                null)
        }
    }

    /**
     * A null input throws instead of writing JSON null; callers who want null written wrap this
     * adapter with nullSafe.
     */
    public override fun toJson(writer: JsonWriter, value_: AppTabItemDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written in the same order as in options, and null properties are handed to
        // the delegates rather than skipped.
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("icon_normal")
        nullableStringAdapter.toJson(writer, value_.iconNormal)
        writer.name("icon_selected")
        nullableStringAdapter.toJson(writer, value_.iconSelected)
        writer.name("icon_normal_dark")
        nullableStringAdapter.toJson(writer, value_.iconNormalDark)
        writer.name("icon_selected_dark")
        nullableStringAdapter.toJson(writer, value_.iconSelectedDark)
        writer.name("icon_mode")
        nullableStringAdapter.toJson(writer, value_.iconMode)
        writer.name("icon_url")
        nullableStringAdapter.toJson(writer, value_.iconUrl)
        writer.name("target_type")
        nullableStringAdapter.toJson(writer, value_.targetType)
        writer.name("target_params")
        nullableMapOfStringNullableAnyAdapter.toJson(writer, value_.targetParams)
        writer.name("ui_config")
        nullableAppTabUiConfigDtoAdapter.toJson(writer, value_.uiConfig)
        writer.endObject()
    }
}
