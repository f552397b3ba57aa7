/*
 * Converts HistoryRecordDto to and from JSON, reading five keys in any order into locals and
 * clearing one mask bit per key seen. When all five keys appear, the primary constructor is used.
 * Otherwise a reflected default-arguments constructor, cached after its first use, fills the
 * unseen properties with their declared defaults. Writing emits the same five keys in a fixed
 * order.
 */
package com.pelrarix.bwandroidvideo.data.dto.taskcenter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HistoryRecordDtoJsonAdapter(moshi: Moshi) : JsonAdapter<HistoryRecordDto>() {
    @Volatile
    private var constructorRef: Constructor<HistoryRecordDto>? = null

    private val options =
        JsonReader.Options.of("id", "type", "category", "when", "amount")

    /**
     * A non-null adapter for id, kept separate from the nullable one so that a JSON null id can be
     * rejected.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "type")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "amount")

    override fun fromJson(reader: JsonReader): HistoryRecordDto {
        var id = ""
        var type: String? = null
        var category: String? = null
        // Named whenVal because when is a keyword and cannot be used as a plain local name.
        var whenVal: String? = null
        var amount = 0
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unlike the other strings, id must not be null in JSON; an absent id still gets
                // its default through the mask.
                0 -> { id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader); mask = mask and 1.inv() }
                1 -> { type = nullableStringAdapter.fromJson(reader); mask = mask and 2.inv() }
                2 -> { category = nullableStringAdapter.fromJson(reader); mask = mask and 4.inv() }
                3 -> { whenVal = nullableStringAdapter.fromJson(reader); mask = mask and 8.inv() }
                // 16 is the fifth flag; with all five cleared the mask is -1 and ~31 = -32.
                4 -> { amount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount", reader); mask = mask and 16.inv() }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // All five fields present: call the primary constructor; otherwise let the synthetic one apply defaults.
        return if (mask == -32) {
            HistoryRecordDto(id, type, category, whenVal, amount)
        } else {
            // Example: a record without category and when gives -1 and ~1 and ~2 and ~16 = -20, so
            // bits 4 and 8 stay set and those two take their defaults.
            val ctor = this.constructorRef
                ?: HistoryRecordDto::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            ctor.newInstance(id, type, category, whenVal, amount, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: HistoryRecordDto?) {
        // The parameter is nullable only to fit the JsonAdapter signature; a null value throws
        // here.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id"); stringAdapter.toJson(writer, value.id)
        writer.name("type"); nullableStringAdapter.toJson(writer, value.type)
        writer.name("category"); nullableStringAdapter.toJson(writer, value.category)
        writer.name("when"); nullableStringAdapter.toJson(writer, value.`when`)
        writer.name("amount"); intAdapter.toJson(writer, value.amount)
        writer.endObject()
    }

    /**
     * 38 is the exact length: a 21-character prefix, a 16-character name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(38) { append("GeneratedJsonAdapter(").append("HistoryRecordDto").append(')') }
}
