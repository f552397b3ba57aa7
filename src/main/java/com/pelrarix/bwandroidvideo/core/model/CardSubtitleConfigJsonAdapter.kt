/*
 * Converts between JSON objects and CardSubtitleConfig for Moshi. fromJson reads the keys mode,
 * fields and showTag, clearing one mask bit for each key it sees. With all three present it calls
 * the constructor directly. Otherwise it passes the mask to CardSubtitleConfig's defaults
 * constructor, which is found by reflection once and cached in constructorRef. Missing keys then
 * take their defaults: CardSubtitleMode.DEFAULT, an empty list and null. toJson writes all three
 * keys.
 */
package com.pelrarix.bwandroidvideo.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CardSubtitleConfigJsonAdapter(moshi: Moshi) : JsonAdapter<CardSubtitleConfig>() {
    private val options: JsonReader.Options = JsonReader.Options.of("mode", "fields", "showTag")

    private val cardSubtitleModeAdapter: JsonAdapter<CardSubtitleMode> =
        moshi.adapter(CardSubtitleMode::class.java, emptySet(), "mode")

    /**
     * Built for the full parameterized type List<CardSubtitleField>, so list elements are decoded
     * by whatever adapter Moshi has for CardSubtitleField.
     */
    private val listOfCardSubtitleFieldAdapter: JsonAdapter<List<CardSubtitleField>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CardSubtitleField::class.java),
        emptySet(), "fields")

    /**
     * Uses the boxed Boolean type because showTag is nullable; the same boxed type appears in the
     * getDeclaredConstructor lookup below.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "showTag")

    @Volatile
    private var constructorRef: Constructor<CardSubtitleConfig>? = null

    public override fun fromJson(reader: JsonReader): CardSubtitleConfig {
        var mode: CardSubtitleMode? = null
        var fields: List<CardSubtitleField>? = null
        var showTag: Boolean? = null
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    mode = this.cardSubtitleModeAdapter.fromJson(reader)
                    // A JSON null for mode or fields fails the parse, while leaving the key out
                    // yields the declared default.
                    if (mode == null) {
                        throw Util.unexpectedNull("mode", "mode", reader)
                    }
                    mask0 = mask0 and 0x0000_0001.inv().toInt()
                }
                1 -> {
                    fields = this.listOfCardSubtitleFieldAdapter.fromJson(reader)
                    if (fields == null) {
                        throw Util.unexpectedNull("fields", "fields", reader)
                    }
                    mask0 = mask0 and 0x0000_0002.inv().toInt()
                }
                2 -> {
                    // An explicit null clears bit 2 just as a value does; here that gives the same
                    // result as the null default.
                    showTag = this.nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0004.inv().toInt()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFF8 is -1 with bits 0 to 2 cleared. For example, an object holding only "mode"
        // gives 0xFFFFFFFE, so fields and showTag come from their defaults. An empty object keeps
        // -1, and every property takes its default.
        if (mask0 == 0xffff_fff8.toInt()) {
            // All parameters were read. Invoke the constructor directly.
            @Suppress("UNCHECKED_CAST")
            return CardSubtitleConfig(
                mode = mode as CardSubtitleMode,
                fields = fields as List<CardSubtitleField>,
                showTag = showTag
            )
        }

        // Reflectively invoke the synthetic defaults constructor.
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<CardSubtitleConfig> = this.constructorRef ?:
                CardSubtitleConfig::class.java.getDeclaredConstructor(CardSubtitleMode::class.java,
                    List::class.java, Boolean::class.javaObjectType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                          this.constructorRef = it}
        // The mask goes into the Int parameter of the defaults constructor, followed by null for
        // the marker parameter.
        return localConstructor.newInstance(
            mode,
            fields,
            showTag,
            mask0,
            null
        )
    }

    public override fun toJson(writer: JsonWriter, value_: CardSubtitleConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("mode")
        this.cardSubtitleModeAdapter.toJson(writer, value_.mode)

        writer.name("fields")
        this.listOfCardSubtitleFieldAdapter.toJson(writer, value_.fields)

        writer.name("showTag")
        this.nullableBooleanAdapter.toJson(writer, value_.showTag)

        writer.endObject()
    }

    public override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("CardSubtitleConfig").append(')')
    }
}
