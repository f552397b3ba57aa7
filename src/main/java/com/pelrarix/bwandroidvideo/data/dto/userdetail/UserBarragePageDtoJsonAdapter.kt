/*
 * Converts UserBarragePageDto to and from a JSON object with the keys data and total. The list
 * goes to an adapter for List<UserBarrageItemDto> and the count to an Int adapter. fromJson tracks
 * which keys appeared in mask0 and uses the plain constructor only when both did. Otherwise a
 * cached reflective constructor applies the class defaults. toJson writes both keys every time.
 */
package com.pelrarix.bwandroidvideo.data.dto.userdetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class UserBarragePageDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserBarragePageDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data", "total")

    /**
     * Built from a parameterized List type, so each element is read through the adapter Moshi
     * supplies for UserBarrageItemDto.
     */
    private val listOfUserBarrageItemDtoAdapter: JsonAdapter<List<UserBarrageItemDto>> =
        moshi.adapter<List<UserBarrageItemDto>>(
            Types.newParameterizedType(List::class.java, UserBarrageItemDto::class.java),
            emptySet(),
            "data",
        )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "total")

    @Volatile
    private var constructorRef: Constructor<UserBarragePageDto>? = null

    override fun fromJson(reader: JsonReader): UserBarragePageDto {
        var data_: List<UserBarrageItemDto>? = null
        var total: Int? = 0
        // Bit 0 tracks data and bit 1 tracks total; a bit still set at the end means that key was
        // never read.
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    data_ = listOfUserBarrageItemDtoAdapter.fromJson(reader)
                    // A JSON null for data throws instead of falling back to the empty-list
                    // default.
                    if (data_ == null) {
                        throw Util.unexpectedNull("data_", "data", reader)
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    total = intAdapter.fromJson(reader)
                    if (total == null) {
                        throw Util.unexpectedNull("total", "total", reader)
                    }
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The unmatched name is skipped before its value, so unknown keys of any shape
                    // are ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc has bits 0 and 1 clear, so both keys were present.
        if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return UserBarragePageDto(
                data = data_ as List<UserBarrageItemDto>,
                total = total as Int,
            )
        } else {
            // Example: {"total":5} leaves mask0 = 0xfffffffe, so data becomes emptyList() and
            // total is 5; {} leaves -1 and yields an empty list and 0.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<UserBarragePageDto> = this.constructorRef ?: UserBarragePageDto::class.java.getDeclaredConstructor(
                List::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                this.constructorRef = it
            }
            // The second Int parameter receives the mask itself, and the null fills the marker
            // slot.
            return localConstructor.newInstance(
                /* data_ = */ data_,
                /* total = */ total,
                /* mask0 = */ mask0,
                /* DefaultConstructorMarker = */ null
            )
        }
    }

    override fun toString(): String =
        buildString(40) { append("GeneratedJsonAdapter(UserBarragePageDto)") }

    /**
     * Null input throws; both keys are always written, so a default page still emits an empty data
     * array and total 0.
     */
    override fun toJson(writer: JsonWriter, value_: UserBarragePageDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listOfUserBarrageItemDtoAdapter.toJson(writer, value_.data)
        writer.name("total")
        intAdapter.toJson(writer, value_.total)
        writer.endObject()
    }
}
