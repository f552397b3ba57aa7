/*
 * Converts between JSON objects with snake_case keys and MessageBroadcastItemDto using Moshi.
 * fromJson walks the object once, matching each key to an index in options, passing its value to
 * the adapter for that field's type and clearing that field's bit in a mask. Once the object ends,
 * the mask decides between calling the primary constructor directly and calling the reflective
 * default-argument constructor. toJson writes all nine keys in a fixed order.
 */
package com.pelrarix.bwandroidvideo.data.dto.message

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MessageBroadcastItemDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MessageBroadcastItemDto>() {
    /**
     * Key order fixes the index that selectName returns in fromJson, so a key added here needs a
     * matching when branch and mask bit at the same position.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "category",
            "title",
            "content_text",
            "content_html",
            "cover_url",
            "sender",
            "created_at",
            "is_read",
        )

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(
            Long::class.javaPrimitiveType!!,
            emptySet(), "id",
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(), "category",
        )

    private val nullableMessageSenderDtoAdapter: JsonAdapter<MessageSenderDto?> =
        moshi.adapter(
            MessageSenderDto::class.java,
            emptySet(), "sender",
        )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType!!,
            emptySet(), "isRead",
        )

    @Volatile
    private var constructorRef: Constructor<MessageBroadcastItemDto>? = null

    override fun toString(): String =
        buildString(capacity = 45) {
            append("GeneratedJsonAdapter(").append("MessageBroadcastItemDto").append(')')
        }

    override fun fromJson(reader: JsonReader): MessageBroadcastItemDto {
        var id: Long = 0L
        var category: String? = null
        var title: String? = null
        var contentText: String? = null
        var contentHtml: String? = null
        var coverUrl: String? = null
        var sender: MessageSenderDto? = null
        var createdAt: Long = 0L
        var isRead: Boolean = false
        // Bit n stays set until the key at options index n is read, so bits 0 to 8 track the nine
        // fields. The value -1 starts with all of them set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key, where selectName returns -1, is skipped with its value, so
                    // extra fields do not fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                // id, created_at and is_read are non-null in the DTO, so a JSON null for them
                // becomes a JsonDataException naming both the Kotlin name and the JSON name. The
                // string and sender fields accept null.
                id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                mask0 = mask0 and 0x1.inv() }
                1 -> {
                category = nullableStringAdapter.fromJson(reader)
                mask0 = mask0 and 0x2.inv() }
                2 -> {
                title = nullableStringAdapter.fromJson(reader)
                mask0 = mask0 and 0x4.inv() }
                3 -> {
                contentText = nullableStringAdapter.fromJson(reader)
                mask0 = mask0 and 0x8.inv() }
                4 -> {
                contentHtml = nullableStringAdapter.fromJson(reader)
                mask0 = mask0 and 0x10.inv() }
                5 -> {
                coverUrl = nullableStringAdapter.fromJson(reader)
                mask0 = mask0 and 0x20.inv() }
                6 -> {
                sender = nullableMessageSenderDtoAdapter.fromJson(reader)
                mask0 = mask0 and 0x40.inv() }
                7 -> {
                createdAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt", "created_at", reader)
                mask0 = mask0 and 0x80.inv() }
                8 -> {
                isRead = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isRead", "is_read", reader)
                mask0 = mask0 and 0x100.inv() }
            }
        }
        reader.endObject()
        // 0xfffffe00 is -1 with bits 0 to 8 cleared, so it means all nine keys were present. If
        // only is_read were missing, mask0 would be 0xffffff00 and control would fall through to
        // the reflective path.
        if (mask0 == 0xfffffe00.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return MessageBroadcastItemDto(
                id = id,
                category = category,
                title = title,
                contentText = contentText,
                contentHtml = contentHtml,
                coverUrl = coverUrl,
                sender = sender,
                createdAt = createdAt,
                isRead = isRead,
            )
        }
        // Parameters are the nine fields plus the mask and the marker. The Kotlin default-argument
        // constructor uses the declared default for each parameter whose bit is still set and
        // ignores the placeholder local passed for it.
        val constructor = this.constructorRef ?: MessageBroadcastItemDto::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, MessageSenderDto::class.java, Long::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return constructor.newInstance(
                id,
                category,
                title,
                contentText,
                contentHtml,
                coverUrl,
                sender,
                createdAt,
                isRead,
                mask0,
                null
                )
    }

    override fun toJson(writer: JsonWriter, value_: MessageBroadcastItemDto?) {
        // Only non-null values are accepted; nullSafe() wraps the adapter when null must be
        // written.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Every key is written even when its field is null. In that case the nullable adapter
        // emits a JSON null, which the writer keeps or drops along with the key according to its
        // serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("category")
        nullableStringAdapter.toJson(writer, value_.category)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("content_text")
        nullableStringAdapter.toJson(writer, value_.contentText)
        writer.name("content_html")
        nullableStringAdapter.toJson(writer, value_.contentHtml)
        writer.name("cover_url")
        nullableStringAdapter.toJson(writer, value_.coverUrl)
        writer.name("sender")
        nullableMessageSenderDtoAdapter.toJson(writer, value_.sender)
        writer.name("created_at")
        longAdapter.toJson(writer, value_.createdAt)
        writer.name("is_read")
        booleanAdapter.toJson(writer, value_.isRead)
        writer.endObject()
    }
}
