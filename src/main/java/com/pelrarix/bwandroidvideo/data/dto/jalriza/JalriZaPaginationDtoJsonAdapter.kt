/*
 * Reads and writes JalriZaPaginationDto as a JSON object whose four integer keys all share one Int
 * adapter from Moshi. fromJson stores each matched value, clears that field's bit in mask0 and
 * skips unknown keys. A fully cleared mask selects the plain constructor. Any missing key sends
 * the values and the mask through the defaults constructor, looked up once and kept in
 * constructorRef. toJson always writes all four keys in declaration order.
 */
package com.pelrarix.bwandroidvideo.data.dto.jalriza

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class JalriZaPaginationDtoJsonAdapter(moshi: Moshi) : JsonAdapter<JalriZaPaginationDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("page", "page_size", "total", "total_pages")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "page")

    @Volatile
    private var constructorRef: Constructor<JalriZaPaginationDto>? = null

    override fun toString(): String = buildString(43) { append("GeneratedJsonAdapter(JalriZaPaginationDto)") }

    override fun fromJson(reader: JsonReader): JalriZaPaginationDto {
        // The locals start at 0 rather than null; for a missing key that 0 is passed but ignored,
        // because the key's mask bit stays set.
        var page: Int? = 0
        var pageSize: Int? = 0
        var total: Int? = 0
        var totalPages: Int? = 0
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    page = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("page", "page", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // A JSON null for any of the four integers is rejected through
                    // Util.unexpectedNull, while an absent key is not an error.
                    pageSize = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageSize", "page_size", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    totalPages = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalPages", "total_pages", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // Only the four low bits cleared means every key was read. Example: {"page":3} leaves
        // mask0 at 0xfffffffe, so the reflective call yields page 3, pageSize 20, total 0 and
        // totalPages 1.
        if (mask0 == 0xfffffff0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return JalriZaPaginationDto(
                page = page as Int,
                pageSize = pageSize as Int,
                total = total as Int,
                totalPages = totalPages as Int
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<JalriZaPaginationDto> = this.constructorRef ?:
                JalriZaPaginationDto::class.java.getDeclaredConstructor(Integer.TYPE, Integer.TYPE, Integer.TYPE,
                Integer.TYPE, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The constructor takes the four fields, then the mask as a fifth int, then the
            // marker, which is why Integer.TYPE appears five times and the call ends with null.
            return localConstructor.newInstance(
                page,
                pageSize,
                total,
                totalPages,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: JalriZaPaginationDto?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("page")
        intAdapter.toJson(writer, value_.page)
        writer.name("page_size")
        intAdapter.toJson(writer, value_.pageSize)
        writer.name("total")
        intAdapter.toJson(writer, value_.total)
        writer.name("total_pages")
        intAdapter.toJson(writer, value_.totalPages)
        writer.endObject()
    }
}
