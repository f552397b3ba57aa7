/*
 * Reads and writes the `ProbeEnvelope` wrapper, delegating `code` to Moshi's boxed-integer adapter
 * and `data` to whatever adapter Moshi supplies for `ProbeData`. Parsing tracks which of the two
 * keys appeared in a bit mask and picks the constructor from it; writing emits both keys in a
 * fixed order.
 */
package com.pelrarix.bwandroidvideo.core.network.origin

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class ProbeEnvelopeJsonAdapter(moshi: Moshi) : JsonAdapter<ProbeEnvelope>() {

    private val options: JsonReader.Options = JsonReader.Options.of("code", "data")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "code")

    private val nullableProbeDataAdapter: JsonAdapter<ProbeData?> = moshi.adapter<ProbeData?>(ProbeData::class.java, emptySet(), "data")

    @Volatile
    private var constructorRef: Constructor<ProbeEnvelope>? = null

    override fun fromJson(reader: JsonReader): ProbeEnvelope? {
        var code: Int? = null
        var data: ProbeData? = null
        // Bit 0 stands for `code` and bit 1 for `data`; each is cleared when its key is read, so
        // both present gives 0xfffffffc. A repeated key overwrites the earlier value.
        var mask0 = 0xffffffff.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    code = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    data = nullableProbeDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: JSON with only `code` leaves mask 0xfffffffe with bit 1 still set, so this
        // branch is skipped and the reflective path fills `data` from its default.
        return if (mask0 == 0xfffffffc.toInt()) {
            ProbeEnvelope(
                code = code,
                data = data
            )
        } else {
            // The constructor lookup is cached in the volatile field; two threads racing on first
            // use may each look it up, and either result is kept.
            val localConstructor: Constructor<ProbeEnvelope> = this.constructorRef ?: ProbeEnvelope::class.java.getDeclaredConstructor(
                Int::class.javaObjectType, ProbeData::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            localConstructor.newInstance(
                code,
                data,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ProbeEnvelope?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        nullableIntAdapter.toJson(writer, value_.code)
        writer.name("data")
        nullableProbeDataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("ProbeEnvelope").append(')')
    }
}
