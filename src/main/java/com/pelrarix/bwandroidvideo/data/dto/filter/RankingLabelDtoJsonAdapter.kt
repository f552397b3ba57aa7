/*
 * Maps a JSON object with "type" and "value" keys to and from RankingLabelDto. fromJson decodes
 * each known key with a String adapter and clears one bit of a mask for every key it sees. With
 * both keys present it calls the constructor directly; otherwise it passes the mask to a
 * defaults-filling constructor cached in constructorRef. toJson writes both keys in the same
 * order.
 */
package com.pelrarix.bwandroidvideo.data.dto.filter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RankingLabelDtoJsonAdapter(moshi: Moshi) : JsonAdapter<RankingLabelDto>() {

    private val options: JsonReader.Options = JsonReader.Options.of("type", "value")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "value")

    @Volatile
    private var constructorRef: Constructor<RankingLabelDto>? = null

    override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(RankingLabelDto)") }

    override fun fromJson(reader: JsonReader): RankingLabelDto {
        var type: String? = null
        var valueText: String? = null
        // One bit per property, cleared when the property is present in the JSON.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for a key not listed there.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for "type" throws rather than leaving type unset.
                    type = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    // A JSON null is kept as null here, because bit 2 is still cleared.
                    valueText = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()

        // All properties present: no defaults needed.
        if (mask == -4) {
            // -4 is -1 with its two low bits cleared. The cast holds because bit 1 is cleared only
            // after a non-null type is stored.
            return RankingLabelDto(type = type as String, value = valueText)
        }

        // Example: with only "value" present the mask is -1 & ~2 = -3, so bit 1 stays set. Set
        // bits mark the parameters the constructor fills from their declared defaults. The
        // reflective lookup runs once and is then reused.
        val constructor = constructorRef ?: RankingLabelDto::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }
        return constructor.newInstance(type, valueText, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: RankingLabelDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("value")
        nullableStringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
