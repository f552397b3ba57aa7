/*
 * Converts JSON to and from MyReservationListDto with Moshi. fromJson reads list, total and
 * has_more through typed adapters, clears a bit in mask0 for each key seen and skips unknown keys.
 * With all three present it calls the constructor directly; otherwise it uses the cached defaults
 * constructor so the class defaults fill the missing ones. toJson always writes all three keys.
 */
package com.pelrarix.bwandroidvideo.data.dto.mycollection

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MyReservationListDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MyReservationListDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("list", "total", "has_more")

    /**
     * Parameterized List type, so each element is read by Moshi's adapter for
     * MyReservationItemDto.
     */
    private val listOfMyReservationItemDtoAdapter: JsonAdapter<List<MyReservationItemDto>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, MyReservationItemDto::class.java),
        emptySet(), "list")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "total")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "hasMore")

    @Volatile
    private var constructorRef: Constructor<MyReservationListDto>? = null

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("MyReservationListDto").append(')')
    }

    override fun fromJson(reader: JsonReader): MyReservationListDto {
        var list: List<MyReservationItemDto>? = null
        // Placeholders rather than null, because the defaults constructor takes primitive int and
        // boolean; they are ignored when the key is absent.
        var total: Int? = 0
        var hasMore: Boolean? = false
        // Example: JSON with only list clears bit 0, giving -2; total and has_more then come from
        // the defaults 0 and false.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A present but null list, total or has_more throws here instead of falling
                    // back to its default.
                    list = listOfMyReservationItemDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list",
                        "list", reader)

                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total",
                        "total", reader)

                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    hasMore = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasMore",
                        "has_more", reader)

                    mask0 = mask0 and (4.inv())
                }
            }
        }
        reader.endObject()
        // Every property was read, so no defaults are needed.
        if (mask0 == 0xfffffff8.toInt()) {
            return MyReservationListDto(
                list = list!!,
                total = total!!,
                hasMore = hasMore!!
            )
        }
        // Missing properties: use the synthetic defaults constructor with the mask.
        var localConstructor: Constructor<MyReservationListDto>? = constructorRef
        if (localConstructor == null) {
            // The signature must be list, int, boolean, then the int mask and the marker, matching
            // the Kotlin defaults constructor.
            localConstructor = MyReservationListDto::class.java.getDeclaredConstructor(List::class.java,
                Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)

            constructorRef = localConstructor
        }
        // Primitive values are boxed for newInstance; null goes in the marker slot.
        return localConstructor.newInstance(list, total, hasMore, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: MyReservationListDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("list")
        listOfMyReservationItemDtoAdapter.toJson(writer, value_.list)
        writer.name("total")
        intAdapter.toJson(writer, value_.total)
        writer.name("has_more")
        booleanAdapter.toJson(writer, value_.hasMore)
        writer.endObject()
    }
}
