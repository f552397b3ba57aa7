/*
 * Moshi adapter for UserRatingPageDto, which reads a data array of UserRatingItemDto (each element
 * parsed by the adapter Moshi resolves for that type) and an integer total. fromJson records which
 * of the two keys it saw in a two-bit mask. With both keys present it uses the plain constructor;
 * otherwise it uses the reflective default-argument constructor, cached in constructorRef, to fill
 * in what is missing.
 */
package com.pelrarix.bwandroidvideo.data.dto.userdetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserRatingPageDtoJsonAdapter(moshi: Moshi) : JsonAdapter<UserRatingPageDto>() {

    private val options: JsonReader.Options = JsonReader.Options.of("data", "total")

    /**
     * Types.newParameterizedType builds List<UserRatingItemDto>, so Moshi returns a list adapter
     * that delegates each element to the item adapter.
     */
    private val listOfUserRatingItemDtoAdapter: JsonAdapter<List<UserRatingItemDto>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, UserRatingItemDto::class.java),
        emptySet(), "data",
    )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(), "total",
    )

    @Volatile
    private var constructorRef: Constructor<UserRatingPageDto>? = null

    override fun toString(): String = "GeneratedJsonAdapter(UserRatingPageDto)"

    override fun fromJson(reader: JsonReader): UserRatingPageDto {
        // data starts as null rather than empty. When the key is absent, bit 0 stays set, and the
        // constructor substitutes the property default, emptyList(), ignoring this null.
        var data: List<UserRatingItemDto>? = null
        var total: Int? = 0
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for data or total throws JsonDataException instead of falling
                    // back to the default.
                    data = listOfUserRatingItemDtoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("data_", "data", reader)
                    mask = mask and -2
                }
                1 -> {
                    total = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("total", "total", reader)
                    mask = mask and -3
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -4 is -1 with bits 0 and 1 cleared, so both keys were read. For example, {"total":5}
        // leaves the mask at -3 (bit 0 still set), so the reflective path builds a page with an
        // empty list and a total of 5.
        if (mask == -4) {
            return UserRatingPageDto(data = data!!, total = total!!)
        }

        // The parameters are the list, the primitive total, the default mask and the marker. The
        // lookup runs on the first partial object and is cached afterward.
        val localCtor = constructorRef ?: UserRatingPageDto::class.java.getDeclaredConstructor(
            List::class.java,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }

        return localCtor.newInstance(data, total, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: UserRatingPageDto?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("data"); listOfUserRatingItemDtoAdapter.toJson(writer, value_.data)
        writer.name("total"); intAdapter.toJson(writer, value_.total)
        writer.endObject()
    }
}
