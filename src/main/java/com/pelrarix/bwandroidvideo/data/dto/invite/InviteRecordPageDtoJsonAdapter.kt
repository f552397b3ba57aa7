/*
 * Converts invite-record page JSON to InviteRecordPageDto and back, reading list through a
 * List<InviteRecordItemDto> adapter obtained from Moshi. fromJson records which of the five keys
 * appeared in a bitmask. When all five are present it calls the primary constructor. Otherwise it
 * calls the defaults-aware constructor by reflection, so missing keys take the DTO's defaults.
 */
package com.pelrarix.bwandroidvideo.data.dto.invite

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InviteRecordPageDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<InviteRecordPageDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("list", "total", "page",
            "page_size", "has_more")

    private val listOfInviteRecordItemDtoAdapter: JsonAdapter<List<InviteRecordItemDto>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, InviteRecordItemDto::class.java),
            emptySet(), "list")

    /**
     * Shared by total, page and page_size.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "total")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "hasMore")

    @Volatile
    private var constructorRef: Constructor<InviteRecordPageDto>? = null

    /**
     * 41 is the 21-character prefix, plus the 19-character class name, plus the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("InviteRecordPageDto").append(')')
        }

    override fun fromJson(reader: JsonReader): InviteRecordPageDto {
        var list: List<InviteRecordItemDto>? = null
        var total: Int? = 0
        // Zero is only a placeholder: if page is missing, its bit stays set and the default of 1
        // is used instead.
        var page: Int? = 0
        var pageSize: Int? = 0
        var hasMore: Boolean? = false
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Unlike a missing key, an explicit null list throws instead of falling back
                    // to the empty-list default; the same holds for the numeric and boolean keys.
                    list = listOfInviteRecordItemDtoAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("list", "list", reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total",
                            "total", reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    page = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("page",
                            "page", reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    pageSize = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageSize",
                            "page_size", reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    hasMore = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasMore",
                            "has_more", reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 is -1 with the low five bits cleared, meaning every key was present.
        return if (mask0 == 0xffffffe0.toInt()) {
            InviteRecordPageDto(
                list = list!!,
                total = total!!,
                page = page!!,
                pageSize = pageSize!!,
                hasMore = hasMore!!,
            )
        } else {
            // The signature is the five properties, an int mask and a marker. For
            // {"list":[],"total":3} the mask is 0xfffffffc, so bits 2 to 4 give page 1, pageSize
            // 20 and hasMore false.
            val localConstructor: Constructor<InviteRecordPageDto> = this.constructorRef ?: InviteRecordPageDto::class.java.getDeclaredConstructor(List::class.java,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                list,
                total,
                page,
                pageSize,
                hasMore,
                mask0,
                null,
            )
        }
    }

    /**
     * Throws on null rather than writing JSON null; wrap with nullSafe() for nullable values. All
     * five keys are always written, in the same order as options.
     */
    override fun toJson(writer: JsonWriter, value_: InviteRecordPageDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listOfInviteRecordItemDtoAdapter.toJson(writer, value_.list)
        writer.name("total")
        intAdapter.toJson(writer, value_.total)
        writer.name("page")
        intAdapter.toJson(writer, value_.page)
        writer.name("page_size")
        intAdapter.toJson(writer, value_.pageSize)
        writer.name("has_more")
        booleanAdapter.toJson(writer, value_.hasMore)
        writer.endObject()
    }
}
