/*
 * Maps the JSON key `domain_file` to the `domainFile` property of `ServiceDomainsData` and back.
 * The read path uses the same mask scheme as the other adapters here. Presence of the key clears
 * bit 0, and a missing key routes construction through a reflective default-argument constructor
 * that is looked up once and cached.
 */
package com.pelrarix.bwandroidvideo.core.network.origin

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class ServiceDomainsDataJsonAdapter(moshi: Moshi) : JsonAdapter<ServiceDomainsData>() {

    /**
     * The options list holds the wire name, not the Kotlin property name, so `selectName` returns
     * 0 only for `domain_file`.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("domain_file")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "domainFile")

    @Volatile
    private var constructorRef: Constructor<ServiceDomainsData>? = null

    override fun fromJson(reader: JsonReader): ServiceDomainsData? {
        var domainFile: String? = null
        var mask0 = 0xffffffff.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    domainFile = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    reader.skipName()
                    // Unrecognised keys and their values are consumed so the reader stays
                    // positioned for the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return if (mask0 == 0xfffffffe.toInt()) {
            ServiceDomainsData(
                domainFile = domainFile
            )
        } else {
            val localConstructor: Constructor<ServiceDomainsData> = this.constructorRef
                ?: ServiceDomainsData::class.java.getDeclaredConstructor(
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                domainFile,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ServiceDomainsData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Writing uses the same wire name; whether a null value appears depends on the writer's
        // null-serialization setting.
        writer.name("domain_file")
        nullableStringAdapter.toJson(writer, value_.domainFile)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ServiceDomainsData").append(')')
    }
}
