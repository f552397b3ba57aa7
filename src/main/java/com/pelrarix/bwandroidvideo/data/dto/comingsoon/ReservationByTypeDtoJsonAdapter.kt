/*
 * Reads and writes ReservationByTypeDto as JSON, passing the video list and the pagination object
 * to adapters taken from the given Moshi. fromJson records in a bit mask which keys appeared. When
 * both did, it uses the plain constructor. Otherwise it uses Kotlin's default-arguments
 * constructor, found by reflection once and cached, so missing properties keep their declared
 * defaults. toJson always writes both keys.
 */
package com.pelrarix.bwandroidvideo.data.dto.comingsoon

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReservationByTypeDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ReservationByTypeDto>() {

    private val options = JsonReader.Options.of("videos", "pagination")

    private val listOfReservationVideoItemDtoAdapter: JsonAdapter<List<ReservationVideoItemDto>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ReservationVideoItemDto::class.java),
            emptySet(),
            "videos",
        )

    private val nullableReservationPaginationDtoAdapter: JsonAdapter<ReservationPaginationDto?> =
        moshi.adapter(ReservationPaginationDto::class.java, emptySet(), "pagination")

    @Volatile
    private var constructorRef: Constructor<ReservationByTypeDto>? = null

    override fun toString() =
        buildString(42) { append("GeneratedJsonAdapter(ReservationByTypeDto)") }

    override fun fromJson(reader: JsonReader): ReservationByTypeDto {
        var videos: List<ReservationVideoItemDto>? = null
        var pagination: ReservationPaginationDto? = null
        // Each cleared bit marks a field present in the JSON; the rest take their defaults.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Index i of options maps to mask bit i. Unknown keys give -1 and are skipped with
            // their value, and a repeated key overwrites the earlier one.
            when (reader.selectName(options)) {
                -1 -> reader.skipName().also { reader.skipValue() }
                0 -> {
                    videos = listOfReservationVideoItemDtoAdapter.fromJson(reader)
                    // An explicit JSON null for videos throws instead of falling back to the
                    // empty-list default.
                    if (videos == null) {
                        throw Util.unexpectedNull(
                            "videos",
                            "videos",
                            reader,
                        )
                    }
                    mask = mask and 1.inv()
                }
                1 -> {
                    pagination = nullableReservationPaginationDtoAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()
        // -4 means bits 0 and 1 are both cleared, so both keys were read. JSON with only
        // pagination leaves mask at -3, and the reflective path then gives videos its emptyList()
        // default.
        if (mask == 0xFFFF_FFFC.toInt()) {
            return ReservationByTypeDto(
                videos = videos!!,
                pagination = pagination,
            )
        }

        val localConstructor =
            constructorRef
                ?: ReservationByTypeDto::class.java
                    .getDeclaredConstructor(List::class.java, ReservationPaginationDto::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { constructorRef = it }

        // videos can be null here only while its mask bit is still set, which makes the
        // constructor ignore it. The final null fills the marker parameter.
        return localConstructor.newInstance(videos, pagination, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: ReservationByTypeDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("videos")
        listOfReservationVideoItemDtoAdapter.toJson(writer, value_.videos)
        writer.name("pagination")
        nullableReservationPaginationDtoAdapter.toJson(writer, value_.pagination)
        writer.endObject()
    }
}
