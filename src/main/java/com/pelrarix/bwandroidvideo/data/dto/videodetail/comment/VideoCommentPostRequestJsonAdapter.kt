/*
 * Converts VideoCommentPostRequest to and from JSON using the keys video_id, content, reply_to_id
 * and location. fromJson reads keys in any order and skips unknown ones. video_id and content must
 * be present and non-null, or it fails with a missing-property or unexpected-null error, while the
 * two optional keys accept JSON null. Only the optional keys take part in the bit mask that
 * chooses between the primary constructor and the cached default-argument constructor.
 */
package com.pelrarix.bwandroidvideo.data.dto.videodetail.comment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class VideoCommentPostRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VideoCommentPostRequest>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("video_id", "content", "reply_to_id", "location")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(
            Long::class.java,
            emptySet(),
            "videoId"
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "content"
        )

    /**
     * Int::class.javaObjectType asks for the boxed Integer adapter, so reply_to_id can be read and
     * written as null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "replyToId"
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "location"
        )

    @Volatile
    private var constructorRef: Constructor<VideoCommentPostRequest>? = null

    override fun toString(): String =
        buildString(45) { append("GeneratedJsonAdapter(").append("VideoCommentPostRequest").append(')') }

    override fun fromJson(reader: JsonReader): VideoCommentPostRequest {
        // videoId and content have no defaults, so null here only means the key has not been seen
        // yet; missingProperty checks them after the loop.
        var videoId: Long? = null
        var content: String? = null
        var replyToId: Int? = null
        var location: String? = null
        // Bits 0 and 1 belong to videoId and content and are never cleared; the default-argument
        // constructor only consults bits of parameters that declare defaults.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    videoId = longAdapter.fromJson(reader)
                    if (videoId == null) {
                        throw unexpectedNull("videoId", "video_id", reader)
                    }
                }

                1 -> {
                    content = stringAdapter.fromJson(reader)
                    if (content == null) {
                        throw unexpectedNull("content", "content", reader)
                    }
                }

                2 -> {
                    // JSON null is accepted and still clears bit 2, so an explicit null is passed
                    // through as a value rather than defaulted.
                    replyToId = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x0000004.inv()
                }

                3 -> {
                    location = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x0000008.inv()
                }
            }
        }

        reader.endObject()

        // Every defaulted property was present, so the primary constructor can be used
        return if (mask == -13) {
            // -13 is -1 with bits 2 and 3 cleared; a required key absent from the object throws
            // missingProperty here rather than reaching the constructor.
            VideoCommentPostRequest(
                videoId = videoId ?: throw missingProperty("videoId", "video_id", reader),
                content = content ?: throw missingProperty("content", "content", reader),
                replyToId = replyToId,
                location = location,
            )
        } else {
            // Example: {"video_id": 7, "content": "hi"} leaves mask at -1; bits 2 and 3 stay set,
            // so replyToId and location take their null defaults.
            val constructor = constructorRef ?: VideoCommentPostRequest::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaObjectType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }

            // The required values are null-checked before the reflective call, because the
            // constructor takes a primitive long for videoId.
            constructor.newInstance(
                videoId ?: throw missingProperty("videoId", "video_id", reader),
                content ?: throw missingProperty("content", "content", reader),
                replyToId,
                location,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: VideoCommentPostRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("video_id")
        longAdapter.toJson(writer, value_.videoId)

        writer.name("content")
        stringAdapter.toJson(writer, value_.content)

        writer.name("reply_to_id")
        // replyToId and location may be null here; whether a null key is emitted at all depends on
        // the writer's serializeNulls setting.
        nullableIntAdapter.toJson(writer, value_.replyToId)

        writer.name("location")
        nullableStringAdapter.toJson(writer, value_.location)

        writer.endObject()
    }
}
