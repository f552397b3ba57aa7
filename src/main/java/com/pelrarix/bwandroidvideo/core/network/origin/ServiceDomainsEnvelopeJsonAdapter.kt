/*
 * Parses and writes `ServiceDomainsEnvelope`, whose `code` is a primitive Int rather than
 * nullable. Reading matches `code` and `data` and records which appeared in a bit mask. It then
 * chooses between the primary constructor and a cached reflective default-argument constructor;
 * writing emits both keys.
 */
package com.pelrarix.bwandroidvideo.core.network.origin

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class ServiceDomainsEnvelopeJsonAdapter(moshi: Moshi) :
    JsonAdapter<ServiceDomainsEnvelope>() {

    private val options: JsonReader.Options = JsonReader.Options.of("code", "data")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet<Annotation>(), "code")

    private val nullableServiceDomainsDataAdapter: JsonAdapter<ServiceDomainsData?> =
        moshi.adapter(ServiceDomainsData::class.java, emptySet<Annotation>(), "data")

    @Volatile
    private var constructorRef: Constructor<ServiceDomainsEnvelope>? = null

    override fun fromJson(reader: JsonReader): ServiceDomainsEnvelope? {
        var code: Int? = 0
        var data: ServiceDomainsData? = null
        // -1 has every bit set, the same start value as 0xffffffff in the other adapters; bit 0
        // tracks `code` and bit 1 tracks `data`.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for `code` is rejected with an exception naming the
                    // field, since the property cannot hold null; an absent key is not an error.
                    code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    data = nullableServiceDomainsDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The `!!` cannot fail here, because reaching this branch means bit 0 was cleared, which
        // only happens after a non-null `code` was assigned.
        return if (mask0 == 0xfffffffc.toInt()) {
            ServiceDomainsEnvelope(
                code = code!!,
                data = data,
            )
        } else {
            // Example: `{"data":{}}` leaves mask 0xfffffffe, so this constructor receives the
            // placeholder 0 for `code` plus the mask, and the set bit 0 makes Kotlin use the
            // declared default 0.
            val localConstructor: Constructor<ServiceDomainsEnvelope> = this.constructorRef
                ?: ServiceDomainsEnvelope::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType, ServiceDomainsData::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                code,
                data,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ServiceDomainsEnvelope?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value_.code)
        writer.name("data")
        nullableServiceDomainsDataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ServiceDomainsEnvelope)"
}
