/*
 * Decodes and encodes SubtitleTag objects as JSON with Moshi. fromJson reads each known key into a
 * local variable and clears that key's bit in a mask. When all eight keys are present it calls the
 * ordinary constructor. Otherwise it passes the mask to the Kotlin default-argument constructor,
 * which it looks up once and caches. toJson always writes all eight keys in a fixed order.
 */
package com.pelrarix.bwandroidvideo.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SubtitleTagJsonAdapter(moshi: Moshi) : JsonAdapter<SubtitleTag>() {

    /**
     * The index of each name here is the selectName result handled in fromJson and the bit it
     * clears, so 0 is bit 0x1 and 7 is bit 0x80; reordering this list means changing both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type", "text", "style", "color", "bgColor", "showArrow",
        "targetType", "targetId",
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "showArrow")

    /**
     * Volatile so a constructor stored by one thread is visible to the others; threads racing on
     * the first lookup each find an equivalent constructor.
     */
    @Volatile private var constructorRef: Constructor<SubtitleTag>? = null

    override fun toString(): String = buildString { append("GeneratedJsonAdapter(SubtitleTag)") }

    override fun fromJson(reader: JsonReader): SubtitleTag {
        var type: String? = null
        var text: String? = null
        var style: String? = null
        var color: String? = null
        var bgColor: String? = null
        var showArrow = false
        var targetType: String? = null
        var targetId: String? = null
        // For example, JSON holding every key except "style" leaves only bit 2 set among bits 0-7,
        // so mask ends as 0xFFFFFF04.
        var mask = -1  // bits 0-7 stay set for fields not read from the JSON

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null on any key throws the exception built by
                    // Util.unexpectedNull rather than falling back to a default.
                    type = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    text = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("text", "text", reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    style = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("style", "style", reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    color = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("color", "color", reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    bgColor = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("bgColor", "bgColor", reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    showArrow = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("showArrow", "showArrow", reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    targetType = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("targetType", "targetType", reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    targetId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("targetId", "targetId", reader)
                    mask = mask and 0x80.inv()
                }
                -1 -> {
                    // Unknown keys are skipped name and value, so extra fields sent by the server
                    // do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Bits 0-7 all cleared means every key was read, so the non-null assertions below cannot
        // fail.
        if (mask == 0xFF.inv()) {
            return SubtitleTag(type!!, text!!, style!!, color!!, bgColor!!, showArrow, targetType!!, targetId!!)
        }

        val ctor = constructorRef ?: SubtitleTag::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, Boolean::class.javaPrimitiveType,
            String::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }

        // Kotlin's default-argument constructor uses the declared default for each parameter whose
        // mask bit is still set, ignoring the null passed for it; the trailing null fills the
        // marker parameter.
        return ctor.newInstance(
            type, text, style, color, bgColor, showArrow, targetType, targetId, mask, null,
        )
    }

    override fun toJson(writer: JsonWriter, value: SubtitleTag?) {
        // Only non-null values can be written; nullable fields must go through nullSafe().
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("type"); stringAdapter.toJson(writer, value.type)
        writer.name("text"); stringAdapter.toJson(writer, value.text)
        writer.name("style"); stringAdapter.toJson(writer, value.style)
        writer.name("color"); stringAdapter.toJson(writer, value.color)
        writer.name("bgColor"); stringAdapter.toJson(writer, value.bgColor)
        writer.name("showArrow"); booleanAdapter.toJson(writer, value.showArrow)
        writer.name("targetType"); stringAdapter.toJson(writer, value.targetType)
        writer.name("targetId"); stringAdapter.toJson(writer, value.targetId)
        writer.endObject()
    }
}
