/*
 * Converts between JSON objects and ReservationToggleResponseDto with Moshi, using the keys
 * reservationStatus and reservationCount. fromJson records in a bitmask which keys appeared. When
 * both appear it calls the primary constructor directly. Otherwise it looks up the Kotlin defaults
 * constructor by reflection, caches it in constructorRef, and passes the mask so absent properties
 * take their declared defaults. toJson writes both keys in a fixed order.
 */
package com.pelrarix.bwandroidvideo.data.dto.mycollection

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReservationToggleResponseDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ReservationToggleResponseDto>() {
    /**
     * selectName returns the position of a key in this list, so indexes 0 and 1 must match the
     * when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("reservationStatus",
        "reservationCount")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
        "reservationStatus")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "reservationCount")

    /**
     * Volatile so that a constructor found on one thread is visible to others; racing threads may
     * each look it up, but they look up the same signature.
     */
    @Volatile
    private var constructorRef: Constructor<ReservationToggleResponseDto>? = null

    override fun toString(): String = buildString(50) { append("GeneratedJsonAdapter(").append("ReservationToggleResponseDto").append(')') }

    override fun fromJson(reader: JsonReader): ReservationToggleResponseDto {
        // The 0 is only a placeholder: if the key is absent, its mask bit stays set and the
        // defaults constructor ignores this value.
        var reservationStatus: Int? = 0
        var reservationCount: String? = null
        // A bit stays set while its property is absent; the defaults constructor then fills it in.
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
                    // An explicit JSON null is rejected with a JsonDataException, while an absent
                    // key falls back to the default.
                    reservationStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reservationStatus", "reservationStatus", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    reservationCount = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reservationCount", "reservationCount",
                            reader)
                    // Bit 1 is cleared here; after both keys are read, -1 & ~1 & ~2 = -4.
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        // -4 means both keys were read, so both casts hold; a duplicate key just overwrites the
        // earlier value.
        if (mask0 == -4) {
            return ReservationToggleResponseDto(
                reservationStatus = reservationStatus as Int,
                reservationCount = reservationCount as String,
            )
        }
        val localConstructor: Constructor<ReservationToggleResponseDto> = this.constructorRef
            ?: ReservationToggleResponseDto::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // For example, with only reservationStatus present, mask0 is -2, so bit 1 makes
        // reservationCount take its default.
        return localConstructor.newInstance(reservationStatus, reservationCount, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: ReservationToggleResponseDto?) {
        if (value_ == null) {
            // Null values are refused here; callers that need null handling must wrap this adapter
            // with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reservationStatus")
        intAdapter.toJson(writer, value_.reservationStatus)
        writer.name("reservationCount")
        stringAdapter.toJson(writer, value_.reservationCount)
        writer.endObject()
    }
}
