/*
 * Converts KingKongData to and from a JSON object with the keys config and items, and hands each
 * value to an adapter Moshi supplies for KingKongConfig or for List<KingKongItem>. fromJson
 * records which keys are present in a bit mask. If both are present, it calls the constructor
 * directly; otherwise it calls a cached reflective constructor, so absent values become
 * KingKongConfig() or an empty list. toJson always writes both keys.
 */
package com.pelrarix.bwandroidvideo.core.model

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class KingKongDataJsonAdapter(moshi: Moshi) : com.squareup.moshi.JsonAdapter<KingKongData>() {

    /**
     * Index 0 maps to config and index 1 maps to items in the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "config",
        "items",
    )

    private val kingKongConfigAdapter: com.squareup.moshi.JsonAdapter<KingKongConfig> = moshi.adapter(
        KingKongConfig::class.java,
        emptySet(),
        "config",
    )

    /**
     * The parameterized type makes Moshi return a list adapter that reads each element as a
     * KingKongItem.
     */
    private val listOfKingKongItemAdapter: com.squareup.moshi.JsonAdapter<List<KingKongItem>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, KingKongItem::class.java),
            emptySet(),
            "items",
        )

    /**
     * The constructor is looked up on the first input that lacks a key and then reused; the field
     * is volatile so other threads see the cached value.
     */
    @Volatile
    private var constructorRef: Constructor<KingKongData>? = null

    override fun fromJson(reader: JsonReader): KingKongData {
        var config: KingKongConfig? = null
        var items: List<KingKongItem>? = null
        // -1 has every bit set; bit 0 is cleared once config is read and bit 1 once items is read.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Unknown keys are skipped together with their values.
                    reader.skipValue()
                }

                0 -> {
                    config = kingKongConfigAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("config", "config", reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    items = listOfKingKongItemAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("items", "items", reader)
                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()

        // Both fields present: call the primary constructor directly
        return if (mask == -4) {
            // These casts cannot fail: mask -4 is -1 with bits 0 and 1 cleared, which means both
            // variables were assigned non-null values.
            KingKongData(
                config = config as KingKongConfig,
                items = items as List<KingKongItem>,
            )
        } else {
            // For example, {"items":[]} gives mask -2, so config is passed as null and the
            // constructor substitutes KingKongConfig() because bit 0 is still set.
            val localConstructor = constructorRef
                ?: KingKongData::class.java.getDeclaredConstructor(
                    KingKongConfig::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }
            localConstructor.newInstance(
                config,
                items,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: KingKongData?) {
        // Null is refused here, so callers that need to write null must wrap this adapter with
        // nullSafe().
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("config")
        kingKongConfigAdapter.toJson(writer, value.config)
        writer.name("items")
        listOfKingKongItemAdapter.toJson(writer, value.items)
        writer.endObject()
    }

    /**
     * The capacity 34 matches the length of the result: 21 characters for the prefix, plus 12 for
     * the class name, plus 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("KingKongData").append(')')
    }
}
