/*
 * Reads and writes MessageBroadcastPageDto JSON with Moshi and hands the list to an adapter for
 * List<MessageBroadcastItemDto> obtained from Moshi. fromJson records which of the four keys
 * appeared in a bitmask. When all four appeared it calls the constructor directly. Otherwise it
 * goes through the reflective default-argument constructor, so the data class defaults fill the
 * gaps.
 */
package com.pelrarix.bwandroidvideo.data.dto.message

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MessageBroadcastPageDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MessageBroadcastPageDto>() {
    /**
     * Index order here must match the when branches and the mask bits in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("list", "total", "page", "has_more")

    private val listOfMessageBroadcastItemDtoAdapter: JsonAdapter<List<MessageBroadcastItemDto>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, MessageBroadcastItemDto::class.java),
            emptySet(),
            "list",
        )

    /**
     * Shared by total and page.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaPrimitiveType!!,
            emptySet(),
            "total",
        )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType!!,
            emptySet(),
            "hasMore",
        )

    @Volatile
    private var constructorRef: Constructor<MessageBroadcastPageDto>? = null

    override fun toString(): String =
        buildString(capacity = 45) {
            append("GeneratedJsonAdapter(").append("MessageBroadcastPageDto").append(')')
        }

    override fun fromJson(reader: JsonReader): MessageBroadcastPageDto {
        var list: List<MessageBroadcastItemDto>? = null
        var total: Int = 0
        // The zero is only a placeholder. If page is absent, its mask bit stays set and the
        // constructor's default of 1 is used instead.
        var page: Int = 0
        var hasMore: Boolean = false
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                // A JSON null list is rejected rather than defaulted to empty; only an absent key
                // yields emptyList().
                list = listOfMessageBroadcastItemDtoAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("list", "list", reader)
                mask0 = mask0 and 0x1.inv() }
                1 -> {
                total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total", reader)
                mask0 = mask0 and 0x2.inv() }
                2 -> {
                page = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("page", "page", reader)
                mask0 = mask0 and 0x4.inv() }
                3 -> {
                hasMore = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasMore", "has_more", reader)
                mask0 = mask0 and 0x8.inv() }
                -1 -> {
                reader.skipName()
                reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 means bits 0 to 3 were all cleared, so list was assigned and the cast holds.
        // Example: {"list":[],"total":3} leaves mask0 at 0xfffffffc, so page and hasMore take
        // their defaults of 1 and false.
        if (mask0 == 0xfffffff0.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return MessageBroadcastPageDto(
                list = list as List<MessageBroadcastItemDto>,
                total = total,
                page = page,
                hasMore = hasMore,
            )
        }
        // The lookup is cached in constructorRef. The mask tells the Kotlin default-argument
        // constructor which placeholder arguments to replace with declared defaults, and the
        // trailing null fills the marker parameter.
        val constructor = this.constructorRef ?: MessageBroadcastPageDto::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return constructor.newInstance(
                /* list = */
                list,
                /* total = */
                total,
                /* page = */
                page,
                /* hasMore = */
                hasMore,
                /* mask0 = */
                mask0,
                /* constructorMarker = */
                null
                )
    }

    override fun toJson(writer: JsonWriter, value_: MessageBroadcastPageDto?) {
        // Null pages are refused; callers that need null output use nullSafe().
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("list")
        listOfMessageBroadcastItemDtoAdapter.toJson(writer, value_.list)
        writer.name("total")
        intAdapter.toJson(writer, value_.total)
        writer.name("page")
        intAdapter.toJson(writer, value_.page)
        writer.name("has_more")
        booleanAdapter.toJson(writer, value_.hasMore)
        writer.endObject()
    }
}
