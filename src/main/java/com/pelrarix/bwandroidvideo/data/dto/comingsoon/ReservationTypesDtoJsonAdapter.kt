/*
 * Reads and writes the JSON object for ReservationTypesDto, whose one known key "types" holds a
 * list handled by a list adapter obtained from Moshi. fromJson records in a bitmask whether
 * "types" was read. If it was, the object comes from the plain constructor; if not, it comes from
 * a defaults constructor that is looked up by reflection and cached after first use. toJson always
 * writes the "types" key.
 */
package com.pelrarix.bwandroidvideo.data.dto.comingsoon

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReservationTypesDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ReservationTypesDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("types")
    /**
     * Resolved once here, so every fromJson and toJson call reuses the same adapter for
     * List<ReservationTypeItemDto>.
     */
    private val listOfReservationTypeItemDtoAdapter: JsonAdapter<List<ReservationTypeItemDto>> =
        moshi.adapter(
            @Suppress("UNCHECKED_CAST")
            (Types.newParameterizedType(List::class.java, ReservationTypeItemDto::class.java)) as java.lang.reflect.Type,
            emptySet(), "types",
        )

    /**
     * Filled on the first decode that lacks "types". Concurrent first calls may each perform the
     * lookup and store it.
     */
    @Volatile private var constructorRef: Constructor<ReservationTypesDto>? = null

    override fun toString(): String = buildString(41) { append("GeneratedJsonAdapter(ReservationTypesDto)") }

    override fun fromJson(reader: JsonReader): ReservationTypesDto? {
        reader.beginObject()
        var types: List<ReservationTypeItemDto>? = null
        // Each bit that stays set marks a property missing from the JSON
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    types = listOfReservationTypeItemDtoAdapter.fromJson(reader)
                    if (types == null) {
                        // An explicit JSON null throws here instead of being treated as a missing
                        // key, so it never falls back to a default.
                        throw Util.unexpectedNull("types_", "types", reader)
                    }
                    mask = mask and 0x00000001.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFFE is -1 with only bit 0 cleared, which means "types" was read and checked
        // non-null, so types!! holds.
        if (mask == 0xFFFFFFFE.toInt()) {
            return ReservationTypesDto(types!!)
        } else {
            val localConstructor: Constructor<ReservationTypesDto> =
                this.constructorRef ?: ReservationTypesDto::class.java.getDeclaredConstructor(
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }
            // Bit 0 is still set, so the Kotlin defaults constructor replaces the null passed for
            // types with the declared default.
            return localConstructor.newInstance(types, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ReservationTypesDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("types")
        listOfReservationTypeItemDtoAdapter.toJson(writer, value_.types)
        writer.endObject()
    }
}
