/*
 * Converts KingKongConfig to and from a JSON object with the keys style, itemsPerRow, scrollable
 * and showText, and reads them with Moshi's int and boolean adapters. As fromJson reads each key,
 * it clears one bit of a mask. If all four keys are present, fromJson calls the constructor
 * directly. Otherwise it calls a cached reflective constructor, so the missing fields take their
 * Kotlin defaults. toJson always writes all four keys.
 */
package com.pelrarix.bwandroidvideo.core.model

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class KingKongConfigJsonAdapter(moshi: Moshi) : com.squareup.moshi.JsonAdapter<KingKongConfig>() {

    /**
     * The order here fixes the index selectName returns: 0 is style, 1 is itemsPerRow, 2 is
     * scrollable and 3 is showText.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "style",
        "itemsPerRow",
        "scrollable",
        "showText",
    )

    private val intAdapter: com.squareup.moshi.JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "style",
    )

    private val booleanAdapter: com.squareup.moshi.JsonAdapter<Boolean> = moshi.adapter(
        BooleanArray::class.java.componentType!!,
        emptySet(),
        "scrollable",
    )

    /**
     * The constructor is looked up on the first input that lacks a field and then reused; the
     * field is volatile so other threads see the cached value.
     */
    @Volatile
    private var constructorRef: Constructor<KingKongConfig>? = null

    override fun fromJson(reader: JsonReader): KingKongConfig {
        var style = 0
        var itemsPerRow = 0
        var scrollable = false
        var showText = false
        // Bit n stays set while field n is absent, and a set bit tells the defaults constructor to
        // use that parameter's default value.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped together with their values, so extra JSON fields do
                    // not make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null here throws instead of falling back to the default, and a
                    // repeated key overwrites the earlier value.
                    style = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("style", "style", reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    itemsPerRow = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("itemsPerRow", "itemsPerRow", reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    scrollable = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("scrollable", "scrollable", reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    showText = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("showText", "showText", reader)
                    mask = mask and 8.inv()
                }
            }
        }
        reader.endObject()

        // All four fields present: call the primary constructor directly
        return if (mask == -16) {
            KingKongConfig(
                style = style,
                itemsPerRow = itemsPerRow,
                scrollable = scrollable,
                showText = showText,
            )
        } else {
            // For example, {"style":2} gives mask -1 and 1.inv() = -2, so this path runs with mask
            // -2. The placeholder 0 and false values passed for the other three parameters are
            // then replaced by their defaults.
            val localConstructor = constructorRef
                ?: KingKongConfig::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }
            localConstructor.newInstance(
                style,
                itemsPerRow,
                scrollable,
                showText,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: KingKongConfig?) {
        // Null is refused here, so callers that need to write null must wrap this adapter with
        // nullSafe().
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("style")
        intAdapter.toJson(writer, value.style)
        writer.name("itemsPerRow")
        intAdapter.toJson(writer, value.itemsPerRow)
        writer.name("scrollable")
        booleanAdapter.toJson(writer, value.scrollable)
        writer.name("showText")
        booleanAdapter.toJson(writer, value.showText)
        writer.endObject()
    }

    /**
     * The capacity 36 is exactly the length of the result: 21 characters for the prefix, plus 14
     * for the class name, plus 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("KingKongConfig").append(')')
    }
}
