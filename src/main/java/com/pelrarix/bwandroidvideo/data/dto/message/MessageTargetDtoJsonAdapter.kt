/*
 * Converts MessageTargetDto to and from a JSON object with the keys type, id, video_id,
 * video_title and content_preview. fromJson accepts the keys in any order and records which ones
 * appeared in a bit mask. It then builds the object through the plain constructor or through the
 * constructor that fills in defaults. toJson writes all five keys. The only state kept between
 * calls is the cached constructor.
 */
package com.pelrarix.bwandroidvideo.data.dto.message

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MessageTargetDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MessageTargetDto>() {
    /**
     * Each name's position here is the number selectName returns and the when in fromJson matches,
     * so reordering it would send values to the wrong properties.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("type", "id", "video_id", "video_title", "content_preview")

    /**
     * Shared by all three string properties: type, video_title and content_preview.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "type",
        )

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(
            Long::class.javaPrimitiveType,
            emptySet(),
            "id",
        )

    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(
            Long::class.javaObjectType,
            emptySet(),
            "videoId",
        )

    @Volatile
    private var constructorRef: Constructor<MessageTargetDto>? = null

    override fun toString(): String =
        buildString(38) { append("GeneratedJsonAdapter(").append("MessageTargetDto").append(')') }

    override fun fromJson(reader: JsonReader): MessageTargetDto? {
        var type: String? = null
        var id: Long = 0
        var videoId: Long? = null
        var videoTitle: String? = null
        var contentPreview: String? = null

        // Each property read clears its bit; bits left set make the constructor use its default value
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null still clears the bit, leaving the same null the
                    // default would give.
                    type = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    // A JSON null for id throws an unexpected-null error naming the field, while
                    // an absent id falls back to the default 0.
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    videoId = nullableLongAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    videoTitle = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    contentPreview = nullableStringAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
                -1 -> reader.run {
                    // Keys not in options select -1; the name and its whole value, nested or not,
                    // are discarded.
                    skipName()
                    skipValue()
                }
                else -> Unit
            }
        }
        reader.endObject()
        // Reading all five properties clears bits 0 to 4, and -1 with 31 cleared is -32. Example:
        // if only type and id appear, the mask is -4, so the else branch runs.
        @Suppress("KotlinConstantConditions")
        return if (mask == -32) {
            MessageTargetDto(
                type,
                id,
                videoId,
                videoTitle,
                contentPreview,
            )
        } else {
            // Kotlin's defaults constructor takes the five values, the mask and a marker. For each
            // set bit it ignores the passed value and uses the declared default.
            val localConstructor = constructorRef ?: MessageTargetDto::class.java.getDeclaredConstructor(
                String::class.java, Long::class.javaPrimitiveType,
                Long::class.javaObjectType, String::class.java,
                String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            localConstructor.newInstance(
                type,
                id,
                videoId,
                videoTitle,
                contentPreview,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: MessageTargetDto?) {
        // Null input fails fast; nullSafe() wraps the adapter so that null is written instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("video_id")
        nullableLongAdapter.toJson(writer, value_.videoId)
        writer.name("video_title")
        nullableStringAdapter.toJson(writer, value_.videoTitle)
        writer.name("content_preview")
        nullableStringAdapter.toJson(writer, value_.contentPreview)
        writer.endObject()
    }
}
