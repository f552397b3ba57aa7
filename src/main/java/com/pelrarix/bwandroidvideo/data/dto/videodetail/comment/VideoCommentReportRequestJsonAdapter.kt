/*
 * Converts VideoCommentReportRequest to and from JSON. fromJson collects the three fields into
 * locals and uses a bit mask to track whether description appeared. If description appeared, it
 * calls the ordinary constructor. If not, it calls Kotlin's synthetic default-argument
 * constructor, found by reflection and cached in constructorRef. commentId and reason are
 * required, and a missing or null value throws.
 */
package com.pelrarix.bwandroidvideo.data.dto.videodetail.comment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * 视频评论举报请求 DTO 的 Moshi 适配器。
 *
 * - [VideoCommentReportRequest.commentId] / [VideoCommentReportRequest.reason] 缺失或为 null 时抛异常。
 * - [VideoCommentReportRequest.description] 为可空字段；JSON 缺失时取默认值 null。
 */
class VideoCommentReportRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VideoCommentReportRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "comment_id",
        "reason",
        "description",
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "commentId",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "reason",
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "description",
    )

    @Volatile
    private var constructorRef: Constructor<VideoCommentReportRequest>? = null

    override fun fromJson(reader: JsonReader): VideoCommentReportRequest {
        var commentId: Int? = null
        var reason: String? = null
        var description: String? = null
        // With all bits set, every parameter is marked as defaulted; only bit 2, which stands for
        // the third constructor parameter description, is ever cleared.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> commentId = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "commentId",
                        "comment_id",
                        reader,
                    )
                1 -> reason = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("reason", "reason", reader)
                2 -> {
                    // An explicit JSON null stays null but still counts as present, so the default
                    // is not used.
                    description = nullableStringAdapter.fromJson(reader)
                    // 清除 description 的默认值位
                    mask = mask and (1 shl 2).inv()
                }
                -1 -> {
                    // Keys not in options are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A mask equal to ~4 means description appeared; for example,
        // {"comment_id":5,"reason":"spam","description":null} takes this direct path.
        if (mask == (1 shl 2).inv()) {
            return VideoCommentReportRequest(
                commentId = commentId
                    ?: throw Util.missingProperty("commentId", "comment_id", reader),
                reason = reason
                    ?: throw Util.missingProperty("reason", "reason", reader),
                description = description,
            )
        }
        // description 缺失：走带默认参数掩码的合成构造器
        val constructor = constructorRef
            ?: VideoCommentReportRequest::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }
        // For {"comment_id":5,"reason":"spam"} the mask stays -1, and the set bit 2 makes the
        // synthetic constructor use description's declared default, null. The arguments follow the
        // parameter types given to getDeclaredConstructor, and the final null fills the marker
        // slot.
        return constructor.newInstance(
            commentId ?: throw Util.missingProperty("commentId", "comment_id", reader),
            reason ?: throw Util.missingProperty("reason", "reason", reader),
            description,
            mask,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value: VideoCommentReportRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("comment_id")
        // Keys are written in the same order as options; description goes through the nullable
        // adapter so a null value is accepted.
        intAdapter.toJson(writer, value.commentId)
        writer.name("reason")
        stringAdapter.toJson(writer, value.reason)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(47) {
            append("GeneratedJsonAdapter(").append("VideoCommentReportRequest").append(')')
        }
}
