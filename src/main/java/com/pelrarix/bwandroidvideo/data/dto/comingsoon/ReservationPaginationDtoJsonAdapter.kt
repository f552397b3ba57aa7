/*
 * Reads and writes ReservationPaginationDto as JSON, using one shared Int adapter for all four
 * fields and mapping pageSize and totalPages to the snake_case keys page_size and total_pages.
 * fromJson clears one mask bit per key found and builds the object directly when all four appear.
 * Otherwise it calls Kotlin's default-arguments constructor, looked up by reflection once and
 * cached in constructorRef, so each absent field gets its declared default. toJson writes all four
 * keys every time.
 */
package com.pelrarix.bwandroidvideo.data.dto.comingsoon

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReservationPaginationDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ReservationPaginationDto>() {

    private val options = JsonReader.Options.of("page", "page_size", "total", "total_pages")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Integer.TYPE, emptySet(), "page")

    @Volatile
    private var constructorRef: Constructor<ReservationPaginationDto>? = null

    override fun toString() =
        buildString(46) { append("GeneratedJsonAdapter(ReservationPaginationDto)") }

    override fun fromJson(reader: JsonReader): ReservationPaginationDto {
        // The placeholders start at 0 rather than null because the reflective constructor takes
        // primitive ints, which cannot receive null. A placeholder whose mask bit stays set is
        // ignored in favour of the declared default.
        var page: Int? = 0
        var pageSize: Int? = 0
        var total: Int? = 0
        var totalPages: Int? = 0
        // Each cleared bit marks a field present in the JSON; the rest take their defaults.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> reader.skipName().also { reader.skipValue() }
                0 -> {
                    page = intAdapter.fromJson(reader)
                    // A JSON null is rejected for every field here even though each has a default.
                    // The same check repeats for the other three keys.
                    if (page == null) {
                        throw Util.unexpectedNull(
                            "page",
                            "page",
                            reader,
                        )
                    }
                    mask = mask and 1.inv()
                }
                1 -> {
                    pageSize = intAdapter.fromJson(reader)
                    if (pageSize == null) {
                        throw Util.unexpectedNull(
                            "pageSize",
                            "page_size",
                            reader,
                        )
                    }
                    mask = mask and 2.inv()
                }
                2 -> {
                    total = intAdapter.fromJson(reader)
                    if (total == null) {
                        throw Util.unexpectedNull(
                            "total",
                            "total",
                            reader,
                        )
                    }
                    mask = mask and 4.inv()
                }
                3 -> {
                    totalPages = intAdapter.fromJson(reader)
                    if (totalPages == null) {
                        throw Util.unexpectedNull(
                            "totalPages",
                            "total_pages",
                            reader,
                        )
                    }
                    mask = mask and 8.inv()
                }
            }
        }
        reader.endObject()
        // -16 means the low four bits are all cleared, so every key was read. For example
        // {"page":3} leaves mask at -2, and the reflective path keeps page 3 while pageSize
        // becomes 20, total 0 and totalPages 1.
        if (mask == 0xFFFF_FFF0.toInt()) {
            return ReservationPaginationDto(
                page = page!!,
                pageSize = pageSize!!,
                total = total!!,
                totalPages = totalPages!!,
            )
        }

        // The parameter list is four ints for the properties, one int for the mask, then the
        // marker type, matching the layout of Kotlin's default-arguments constructor.
        val localConstructor =
            constructorRef
                ?: ReservationPaginationDto::class.java
                    .getDeclaredConstructor(
                        Integer.TYPE,
                        Integer.TYPE,
                        Integer.TYPE,
                        Integer.TYPE,
                        Integer.TYPE,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    )
                    .also { constructorRef = it }

        return localConstructor.newInstance(page, pageSize, total, totalPages, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: ReservationPaginationDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written with the same spelling that options accepts, so the output reads back
        // into an equal object through the all-present path.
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
