/*
 * Converts MessageInteractionPageDto to and from JSON, reading has_more into hasMore and
 * delegating list to an adapter for List<MessageInteractionItemDto>. fromJson records present keys
 * in a bitmask and takes the primary constructor only when all four appear. Otherwise a cached
 * reflective constructor fills in the declared defaults: emptyList, 0, 1 and false. toJson always
 * writes the four keys in the order list, total, page, has_more.
 */
package com.pelrarix.bwandroidvideo.data.dto.message

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class MessageInteractionPageDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MessageInteractionPageDto>() {
    @Volatile
    private var constructorRef: Constructor<MessageInteractionPageDto>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("list", "total", "page",
            "has_more")

    /**
     * Built from a parameterized List type so Moshi supplies an adapter that decodes each element
     * as a MessageInteractionItemDto.
     */
    private val listOfMessageInteractionItemDtoAdapter:
            JsonAdapter<List<MessageInteractionItemDto>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            MessageInteractionItemDto::class.java), emptySet(), "list")

    /**
     * One Int adapter serves both total and page.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "total")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "hasMore")

    override fun toString(): String = buildString(47) {
            append("GeneratedJsonAdapter(").append("MessageInteractionPageDto").append(')')
            }

    override fun fromJson(reader: JsonReader): MessageInteractionPageDto {
        var list: List<MessageInteractionItemDto>? = null
        var total: Int = 0
        // This 0 is only a placeholder: if page is absent its bit stays set and the constructor
        // applies the declared default of 1 instead.
        var page: Int = 0
        var hasMore: Boolean = false
        // Each cleared bit marks a property read from JSON; set bits fall back to constructor defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null list throws rather than falling back to the empty default.
                    list =
                            listOfMessageInteractionItemDtoAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("list", "list",
                            reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    total = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("total", "total", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    page = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("page", "page", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    hasMore =
                            booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasMore",
                            "has_more", reader)
                    mask0 = mask0 and 8.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 means the four low bits are all clear, so every key was read.
        if (mask0 == 0xfffffff0.toInt()) {
            return MessageInteractionPageDto(
                list = list as List<MessageInteractionItemDto>,
                total = total,
                page = page,
                hasMore = hasMore
            )
        }
        val localConstructor: Constructor<MessageInteractionPageDto> = this.constructorRef
                ?: MessageInteractionPageDto::class.java.getDeclaredConstructor(List::class.java,
                Int::class.java, Int::class.java, Boolean::class.java, Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // For {"total":3} mask0 is 0xfffffffd, so the null list and placeholder page are replaced,
        // giving emptyList, total 3, page 1, hasMore false.
        return localConstructor.newInstance(list, total, page, hasMore, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: MessageInteractionPageDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listOfMessageInteractionItemDtoAdapter.toJson(writer, value_.list)
        writer.name("total")
        intAdapter.toJson(writer, value_.total)
        writer.name("page")
        intAdapter.toJson(writer, value_.page)
        writer.name("has_more")
        booleanAdapter.toJson(writer, value_.hasMore)
        writer.endObject()
    }
}
