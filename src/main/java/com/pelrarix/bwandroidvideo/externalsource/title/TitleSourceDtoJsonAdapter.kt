/*
 * Reads and writes TitleSourceDto as a JSON object with the keys kind, vod_id, rule_id and url.
 * fromJson records in a bit mask which keys it saw. When all four keys appear, it calls the
 * constructor directly. Otherwise it calls a cached reflective constructor that takes the mask, so
 * unseen fields get the class's default values. toJson writes all four keys in a fixed order.
 */
package com.pelrarix.bwandroidvideo.externalsource.title

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TitleSourceDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TitleSourceDto>() {
    /**
     * The key order here sets the indexes selectName returns: 0 kind, 1 vod_id, 2 rule_id, 3 url.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("kind", "vod_id", "rule_id", "url")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "kind")

    /**
     * Uses the boxed Integer type, so a JSON null gives a null vodId instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "vodId")

    @Volatile
    private var constructorRef: Constructor<TitleSourceDto>? = null

    override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(").append("TitleSourceDto").append(')') }

    override fun fromJson(reader: JsonReader): TitleSourceDto {
        var kind: String? = null
        var vodId: Int? = null
        var ruleId: String? = null
        var url: String? = null
        // Starts with every bit set, and each key read clears its bit. A key that is present with
        // a JSON null still counts as given and keeps the null.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume an unknown name, so the name is skipped here
                    // before its value.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    kind = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000001.inv()
                }

                1 -> {
                    vodId = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x00000002.inv()
                }

                2 -> {
                    ruleId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000004.inv()
                }

                3 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000008.inv()
                }
            }
        }
        reader.endObject()
        // Example: if only kind and url are present, bits 0 and 3 are cleared, giving 0xfffffff6.
        // This check then fails, and the mask passed below leaves bits 1 and 2 set, so vodId and
        // ruleId take their defaults.
        if (mask == 0xfffffff0.toInt()) {
            return TitleSourceDto(
                kind = kind,
                vodId = vodId,
                ruleId = ruleId,
                url = url
            )
        }
        val localMask = mask
        val localConstructor = constructorRef ?:
            TitleSourceDto::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
            constructorRef = it
        }
        return localConstructor.newInstance(
            kind,
            vodId,
            ruleId,
            url,
            localMask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: TitleSourceDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("kind")
        nullableStringAdapter.toJson(writer, value_.kind)
        writer.name("vod_id")
        nullableIntAdapter.toJson(writer, value_.vodId)
        writer.name("rule_id")
        nullableStringAdapter.toJson(writer, value_.ruleId)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }
}
