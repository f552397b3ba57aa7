/*
 * Reads and writes ReservationTypeItemDto as JSON. It shares one Int adapter between typeId and
 * count and uses a nullable String adapter for typeName. fromJson clears a mask bit for each of
 * the three keys it finds. With all three present it calls the constructor directly; otherwise
 * Kotlin's default-arguments constructor, looked up by reflection once and cached, fills in
 * defaults for the missing ones. toJson always writes all three keys.
 */
package com.pelrarix.bwandroidvideo.data.dto.comingsoon

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReservationTypeItemDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ReservationTypeItemDto>() {

    private val options = JsonReader.Options.of("typeId", "typeName", "count")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Integer.TYPE, emptySet(), "typeId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "typeName")

    @Volatile
    private var constructorRef: Constructor<ReservationTypeItemDto>? = null

    override fun toString() =
        buildString(44) { append("GeneratedJsonAdapter(ReservationTypeItemDto)") }

    override fun fromJson(reader: JsonReader): ReservationTypeItemDto {
        // The Int placeholders start at 0 because the reflective constructor takes primitive ints.
        // A value whose bit stays set is ignored.
        var typeId: Int? = 0
        var typeName: String? = null
        var count: Int? = 0
        // Each cleared bit marks a field present in the JSON; the rest take their defaults.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> reader.skipName().also { reader.skipValue() }
                0 -> {
                    typeId = intAdapter.fromJson(reader)
                    if (typeId == null) {
                        throw Util.unexpectedNull(
                            "typeId",
                            "typeId",
                            reader,
                        )
                    }
                    mask = mask and 1.inv()
                }
                1 -> {
                    // Unlike the Int fields, an explicit null for typeName is accepted and stored,
                    // and it clears its bit just as a real string would.
                    typeName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    count = intAdapter.fromJson(reader)
                    if (count == null) {
                        throw Util.unexpectedNull(
                            "count",
                            "count",
                            reader,
                        )
                    }
                    mask = mask and 4.inv()
                }
            }
        }
        reader.endObject()
        // -8 means bits 0 to 2 are all cleared. JSON holding only typeName leaves mask at -3, with
        // bits 0 and 2 still set, so the reflective path gives typeId and count their default 0.
        if (mask == 0xFFFF_FFF8.toInt()) {
            return ReservationTypeItemDto(
                typeId = typeId!!,
                typeName = typeName,
                count = count!!,
            )
        }

        val localConstructor =
            constructorRef
                ?: ReservationTypeItemDto::class.java
                    .getDeclaredConstructor(
                        Integer.TYPE,
                        String::class.java,
                        Integer.TYPE,
                        Integer.TYPE,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    )
                    .also { constructorRef = it }

        // The arguments follow the constructor's parameter order: the three properties, the mask,
        // then null for the marker.
        return localConstructor.newInstance(typeId, typeName, count, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: ReservationTypeItemDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("typeId")
        intAdapter.toJson(writer, value_.typeId)
        writer.name("typeName")
        nullableStringAdapter.toJson(writer, value_.typeName)
        writer.name("count")
        intAdapter.toJson(writer, value_.count)
        writer.endObject()
    }
}
