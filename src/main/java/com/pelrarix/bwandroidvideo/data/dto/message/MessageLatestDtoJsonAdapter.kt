/*
 * Maps MessageLatestDto to and from JSON with the keys preview and created_at. fromJson notes each
 * key it sees in a two-bit mask. It uses the primary constructor when both appear, or a cached
 * defaults-aware constructor otherwise. toJson writes both keys every time.
 */
package com.pelrarix.bwandroidvideo.data.dto.message

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class MessageLatestDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MessageLatestDto>() {
    @Volatile
    private var constructorRef: Constructor<MessageLatestDto>? = null

    /**
     * Index 0 is preview and index 1 is created_at, matching the when branches and mask bits 1 and
     * 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("preview", "created_at")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "preview")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            emptySet(), "createdAt")

    override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("MessageLatestDto").append(')')
            }

    override fun fromJson(reader: JsonReader): MessageLatestDto {
        var preview: String? = null
        var createdAt: Long = 0L
        // Each cleared bit marks a property read from JSON; set bits fall back to constructor defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null preview is kept as null and still counts as present.
                    preview = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    // created_at must be a number; a JSON null throws via unexpectedNull instead
                    // of defaulting to 0.
                    createdAt =
                            longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
                            "created_at", reader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means both bits are clear; {"preview":null} leaves 0xfffffffd, so the
        // reflective path runs and createdAt takes its default 0.
        if (mask0 == 0xfffffffc.toInt()) {
            return MessageLatestDto(
                preview = preview,
                createdAt = createdAt
            )
        }
        // The looked-up signature is the two properties, the Int default mask and the marker type;
        // the cache avoids repeating this lookup on later partial objects.
        val localConstructor: Constructor<MessageLatestDto> = this.constructorRef
                ?: MessageLatestDto::class.java.getDeclaredConstructor(String::class.java,
                Long::class.java, Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // null is passed for the marker parameter, which only distinguishes this constructor's
        // signature.
        return localConstructor.newInstance(preview, createdAt, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: MessageLatestDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("preview")
        nullableStringAdapter.toJson(writer, value_.preview)
        writer.name("created_at")
        longAdapter.toJson(writer, value_.createdAt)
        writer.endObject()
    }
}
