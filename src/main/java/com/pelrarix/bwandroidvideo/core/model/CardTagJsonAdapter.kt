/*
 * Converts CardTag to and from a JSON object with Moshi. fromJson matches each key to an index in
 * options, reads the seven string fields through one shared String adapter and inset through an
 * Int adapter, and clears one bit of mask0 for each field it sees. When all eight fields are
 * present it calls the primary constructor. Otherwise it finds CardTag's defaults constructor by
 * reflection, caches it in constructorRef, and passes the mask so that absent fields take their
 * declared defaults. toJson writes all eight fields in a fixed order.
 */
package com.pelrarix.bwandroidvideo.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CardTagJsonAdapter(moshi: Moshi) : JsonAdapter<CardTag>() {
    /**
     * The order of these names fixes the indices that selectName returns and the when branches
     * use: position is 0 and inset is 7.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("position", "text", "subText",
            "style", "color", "color2", "textColor", "inset")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "position")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "inset")

    /**
     * Lazily cached constructor; concurrent first calls may each look it up, and a later write
     * just replaces an identical value.
     */
    @Volatile
    private var constructorRef: Constructor<CardTag>? = null

    /**
     * The capacity of 29 equals the length of the text built here.
     */
    override fun toString(): String = buildString(29) {
            append("GeneratedJsonAdapter(").append("CardTag").append(')') }

    override fun fromJson(reader: JsonReader): CardTag {
        var position: String? = null
        var text: String? = null
        var subText: String? = null
        var style: String? = null
        var color: String? = null
        var color2: String? = null
        var textColor: String? = null
        // inset starts at 0 instead of null because the reflective call cannot pass null for its
        // primitive int parameter; when the key is absent, the mask still makes the default apply.
        var inset: Int? = 0
        // Every bit starts set, and each field that is read clears its own bit, so a bit still set
        // later marks that field for its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws instead of falling back to the default, and a
                    // repeated key overwrites the earlier value.
                    position = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("position",
                            "position", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text",
                            "text", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    subText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subText",
                            "subText", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    style = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("style",
                            "style", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    color = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("color",
                            "color", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    color2 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("color2",
                            "color2", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    textColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "textColor", "textColor", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    inset = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("inset",
                            "inset", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All properties were present: call the primary constructor directly
        if (mask0 == -256) {
            // Clearing the eight low bits leaves 0xFFFFFF00, which is -256.
            return CardTag(
            position = position  as String,
            text = text  as String,
            subText = subText  as String,
            style = style  as String,
            color = color  as String,
            color2 = color2  as String,
            textColor = textColor  as String,
            inset = inset  as Int
            )
        } else {
            // Missing properties fall back to their defaults via the synthetic defaults constructor
            val localConstructor = constructorRef
                ?: CardTag::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Example: if only position and text were read, the mask is -1 with 0x3 cleared, which
            // is -4; bits 2 to 7 stay set, so subText through inset take their defaults. The final
            // null fills the marker parameter.
            return localConstructor.newInstance(
                position, 
                text, 
                subText, 
                style, 
                color, 
                color2, 
                textColor, 
                inset,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CardTag?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is written even when it holds its default, so reading this output back takes
        // the primary constructor path.
        writer.beginObject()
        writer.name("position")
        stringAdapter.toJson(writer, value_.position)
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.name("subText")
        stringAdapter.toJson(writer, value_.subText)
        writer.name("style")
        stringAdapter.toJson(writer, value_.style)
        writer.name("color")
        stringAdapter.toJson(writer, value_.color)
        writer.name("color2")
        stringAdapter.toJson(writer, value_.color2)
        writer.name("textColor")
        stringAdapter.toJson(writer, value_.textColor)
        writer.name("inset")
        intAdapter.toJson(writer, value_.inset)
        writer.endObject()
    }
}
