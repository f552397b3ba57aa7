/*
 * Reads and writes UserBarrageItemDto as a JSON object with ten snake_case keys, such as vod_id
 * and created_at. Each value is handed to a shared Moshi adapter for its type. fromJson matches
 * keys by index through options and records each key it reads by clearing one bit in mask0. It
 * then builds the object either directly or through a cached reflective constructor that fills
 * unseen fields with their defaults. toJson always writes all ten keys in a fixed order.
 */
package com.pelrarix.bwandroidvideo.data.dto.userdetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * Needs a Moshi instance at construction so the four value adapters are looked up once; after
 * that, constructorRef is the only field that changes.
 */
class UserBarrageItemDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserBarrageItemDto>() {
    /**
     * selectName returns a name's position in this list, so indices 0 to 9 here must line up with
     * the when branches and the mask bits in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "vod_id",
        "episode_id",
        "content",
        "time",
        "type",
        "color",
        "created_at",
        "video_title",
        "episode_title",
    )

    /**
     * Shared by id, vod_id and episode_id.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType, emptySet(), "id")

    /**
     * Shared by content, color, video_title and episode_title.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "content")

    /**
     * Used for both time and created_at, so created_at is read as a floating-point number.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter<Double>(Double::class.javaPrimitiveType, emptySet(), "time")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "type")

    @Volatile
    private var constructorRef: Constructor<UserBarrageItemDto>? = null

    override fun toString(): String =
        buildString(40) { append("GeneratedJsonAdapter(UserBarrageItemDto)") }

    override fun fromJson(reader: JsonReader): UserBarrageItemDto {
        // These starting values are placeholders: a field keeps one only if its key is absent, and
        // then its mask bit stays set so the constructor uses the declared default instead.
        var id: Long? = 0L
        var vodId: Long? = 0L
        var episodeId: Long? = 0L
        var content: String? = null
        var time: Double? = 0.0
        var type: Int? = 0
        var color: String? = null
        var createdAt: Double? = 0.0
        var videoTitle: String? = null
        var episodeTitle: String? = null
        // -1 has all bits set; bit n is cleared when the key at options index n is read, so a bit
        // still set at the end means use the default.
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = longAdapter.fromJson(reader)
                    // An explicit JSON null is rejected rather than treated as missing;
                    // unexpectedNull reports both the property name and the JSON key.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                    // Clears bit 0; a repeated id key just overwrites the value and clears the
                    // same bit again.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    vodId = longAdapter.fromJson(reader)
                    if (vodId == null) {
                        throw Util.unexpectedNull("vodId", "vod_id", reader)
                    }
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    episodeId = longAdapter.fromJson(reader)
                    if (episodeId == null) {
                        throw Util.unexpectedNull("episodeId", "episode_id", reader)
                    }
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    content = stringAdapter.fromJson(reader)
                    if (content == null) {
                        throw Util.unexpectedNull("content", "content", reader)
                    }
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    time = doubleAdapter.fromJson(reader)
                    if (time == null) {
                        throw Util.unexpectedNull("time", "time", reader)
                    }
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    type = intAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    color = stringAdapter.fromJson(reader)
                    if (color == null) {
                        throw Util.unexpectedNull("color", "color", reader)
                    }
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    createdAt = doubleAdapter.fromJson(reader)
                    if (createdAt == null) {
                        throw Util.unexpectedNull("createdAt", "created_at", reader)
                    }
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    videoTitle = stringAdapter.fromJson(reader)
                    if (videoTitle == null) {
                        throw Util.unexpectedNull("videoTitle", "video_title", reader)
                    }
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    episodeTitle = stringAdapter.fromJson(reader)
                    if (episodeTitle == null) {
                        throw Util.unexpectedNull("episodeTitle", "episode_title", reader)
                    }
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unread, so the name is skipped first and
                    // then its value, whatever its shape.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffc00 means bits 0 to 9 are all clear, so every key appeared; the casts then cannot
        // fail because each branch already rejected null.
        if (mask0 == 0xfffffc00.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return UserBarrageItemDto(
                id = id as Long,
                vodId = vodId as Long,
                episodeId = episodeId as Long,
                content = content as String,
                time = time as Double,
                type = type as Int,
                color = color as String,
                createdAt = createdAt as Double,
                videoTitle = videoTitle as String,
                episodeTitle = episodeTitle as String,
            )
        } else {
            // Example: JSON with only id and content gives mask0 = 0xfffffff6, so bits 1, 2 and 4
            // to 9 stay set and those eight parameters take their defaults.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<UserBarrageItemDto> = this.constructorRef ?: UserBarrageItemDto::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, String::class.java, Double::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, Double::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                this.constructorRef = it
            }
            // The placeholder values are still passed in every position because the parameter list
            // is fixed; positions whose bit is set are ignored, and null fills the marker slot.
            return localConstructor.newInstance(
                /* id = */ id,
                /* vod_id = */ vodId,
                /* episode_id = */ episodeId,
                /* content = */ content,
                /* time = */ time,
                /* type = */ type,
                /* color = */ color,
                /* created_at = */ createdAt,
                /* video_title = */ videoTitle,
                /* episode_title = */ episodeTitle,
                /* mask0 = */ mask0,
                /* DefaultConstructorMarker = */ null
            )
        }
    }

    /**
     * Writes every property, including ones equal to their defaults, so the output always has all
     * ten keys; a null value throws, and callers that need null support wrap the adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: UserBarrageItemDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("vod_id")
        longAdapter.toJson(writer, value_.vodId)
        writer.name("episode_id")
        longAdapter.toJson(writer, value_.episodeId)
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)
        writer.name("time")
        doubleAdapter.toJson(writer, value_.time)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("color")
        stringAdapter.toJson(writer, value_.color)
        writer.name("created_at")
        doubleAdapter.toJson(writer, value_.createdAt)
        writer.name("video_title")
        stringAdapter.toJson(writer, value_.videoTitle)
        writer.name("episode_title")
        stringAdapter.toJson(writer, value_.episodeTitle)
        writer.endObject()
    }
}
