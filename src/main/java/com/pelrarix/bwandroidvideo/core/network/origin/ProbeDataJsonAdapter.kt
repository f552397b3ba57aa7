/*
 * Converts the single-field `ProbeData` object to and from JSON through Moshi's streaming reader
 * and writer. Reading collects the `app` value and records in a bit mask whether it was present.
 * It then builds the object with the plain constructor, or, when the field was absent, through a
 * cached reflective constructor that lets Kotlin apply the declared default.
 */
package com.pelrarix.bwandroidvideo.core.network.origin

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class ProbeDataJsonAdapter(moshi: Moshi) : JsonAdapter<ProbeData>() {

    private val options: JsonReader.Options = JsonReader.Options.of("app")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "app")

    @Volatile
    private var constructorRef: Constructor<ProbeData>? = null

    override fun fromJson(reader: JsonReader): ProbeData? {
        var app: String? = null
        // All bits start set; bit 0 is cleared once `app` is read, so a present key yields
        // 0xfffffffe.
        var mask0 = 0xffffffff.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    app = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Keys other than `app` are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return if (mask0 == 0xfffffffe.toInt()) {
            ProbeData(
                app = app
            )
        } else {
            // Reached when `app` was missing; the still-set bit 0 makes the default constructor
            // use the declared default for `app`.
            val localConstructor: Constructor<ProbeData> = this.constructorRef ?: ProbeData::class.java.getDeclaredConstructor(
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            localConstructor.newInstance(
                app,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ProbeData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("app")
        nullableStringAdapter.toJson(writer, value_.app)
        writer.endObject()
    }

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("ProbeData").append(')')
    }
}
