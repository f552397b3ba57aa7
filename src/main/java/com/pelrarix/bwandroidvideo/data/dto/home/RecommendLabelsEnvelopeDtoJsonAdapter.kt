/*
 * Converts RecommendLabelsEnvelopeDto to and from a JSON object with the keys code, msg, data and
 * ui_config, and hands each value to an adapter taken from the Moshi instance. fromJson records
 * the keys it saw in a bit mask. When all four are present it calls the primary constructor.
 * Otherwise it calls the Kotlin default-arguments constructor, which it looks up once by
 * reflection and caches, so absent properties get their declared defaults.
 */
package com.pelrarix.bwandroidvideo.data.dto.home

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RecommendLabelsEnvelopeDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RecommendLabelsEnvelopeDto>() {
    /**
     * Positions here are the indexes that selectName returns: 0 is code, 1 is msg, 2 is data and 3
     * is ui_config.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("code", "msg", "data", "ui_config")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(Int::class.java, emptySet(), "code")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "msg")

    private val nullableListOfRecommendLabelDtoAdapter: JsonAdapter<List<RecommendLabelDto>?> =
        moshi.adapter<List<RecommendLabelDto>?>(Types.newParameterizedType(List::class.java, RecommendLabelDto::class.java), emptySet(), "data")

    private val nullableChannelUiConfigDtoAdapter: JsonAdapter<ChannelUiConfigDto?> =
        moshi.adapter<ChannelUiConfigDto?>(ChannelUiConfigDto::class.java, emptySet(), "uiConfig")

    @Volatile
    private var constructorRef: Constructor<RecommendLabelsEnvelopeDto>? = null

    override fun toString(): String = "GeneratedJsonAdapter(RecommendLabelsEnvelopeDto)"

    override fun fromJson(reader: JsonReader): RecommendLabelsEnvelopeDto {
        // The 0 is only a placeholder; if code is absent, bit 0 stays set and the constructor
        // substitutes the declared default.
        var code: Int? = 0
        var msg: String?
        var data: List<RecommendLabelDto>?
        var uiConfig: ChannelUiConfigDto?
        var mask0 = -1
        reader.beginObject()
        msg = null
        data = null
        uiConfig = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for code throws instead of being stored, because code
                    // is a non-null Int.
                    code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    msg = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    data = nullableListOfRecommendLabelDtoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    uiConfig = nullableChannelUiConfigDtoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown keys are skipped, both name and value, without failing the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This is true only when bits 0 to 3 are all cleared. For example, an object with just
        // code and msg leaves 0xfffffffc, so the else branch gives data and uiConfig their
        // defaults.
        if (mask0 == 0xfffffff0.toInt()) {
            return RecommendLabelsEnvelopeDto(code as Int, msg, data, uiConfig)
        } else {
            // The constructor is looked up on the first partial object and reused afterwards;
            // concurrent first calls may each look it up and store it.
            val localConstructor: Constructor<RecommendLabelsEnvelopeDto> = this.constructorRef ?:
                RecommendLabelsEnvelopeDto::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, List::class.java, ChannelUiConfigDto::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                code,
                msg,
                data,
                uiConfig,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: RecommendLabelsEnvelopeDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is written even when its value is null; the writer's serializeNulls setting
        // decides whether null pairs appear in the output.
        writer.name("code")
        intAdapter.toJson(writer, value_.code)
        writer.name("msg")
        nullableStringAdapter.toJson(writer, value_.msg)
        writer.name("data")
        nullableListOfRecommendLabelDtoAdapter.toJson(writer, value_.data)
        writer.name("ui_config")
        nullableChannelUiConfigDtoAdapter.toJson(writer, value_.uiConfig)
        writer.endObject()
    }
}
