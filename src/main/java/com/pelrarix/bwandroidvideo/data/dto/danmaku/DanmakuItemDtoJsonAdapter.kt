/*
 * Converts DanmakuItemDto to and from a JSON object with snake_case keys, reusing one sub-adapter
 * per value type. Reading walks the object once. Each key is matched by its position in options,
 * its value is stored in a local, and that key's bit is cleared in mask0; unknown keys are
 * skipped. Once the object closes, a complete set of keys goes to the plain constructor. If any
 * key was absent, the locals and mask go to a reflective default-argument constructor cached in
 * constructorRef. Writing always emits all fourteen keys in a fixed order.
 */
package com.pelrarix.bwandroidvideo.data.dto.danmaku

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DanmakuItemDtoJsonAdapter(moshi: Moshi) : JsonAdapter<DanmakuItemDto>() {
    /**
     * selectName returns the index of the matched string, so the order of these names must match
     * the branch numbers in fromJson and the bit positions: index n uses bit 1 shl n, from 0x1 for
     * id to 0x2000 for created_at.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "user_id", "content",
        "time", "type", "color", "style_id", "style", "like_count", "is_liked", "is_vip",
        "is_announcement", "must_show", "created_at")

    /**
     * This single Int adapter is reused for id, userId, type, styleId and likeCount, even though
     * the last argument names only one of them.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "content")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "time")

    /**
     * Its result is the only one that fromJson does not null-check, so a JSON null for style is
     * stored as null.
     */
    private val nullableDanmakuStyleDtoAdapter: JsonAdapter<DanmakuStyleDto?> = moshi.adapter(DanmakuStyleDto::class.java, emptySet(), "style")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isLiked")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "createdAt")

    @Volatile
    private var constructorRef: Constructor<DanmakuItemDto>? = null

    /**
     * The capacity of 36 equals the length of the text built here.
     */
    override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(").append("DanmakuItemDto").append(')') }

    override fun fromJson(reader: JsonReader): DanmakuItemDto {
        // Locals start at zero-like placeholders so the casts below succeed. A placeholder only
        // reaches the constructor while its bit is still set, and the constructor then ignores it.
        var id: Int? = 0
        var userId: Int? = 0
        var content: String? = null
        var time: Double? = 0.0
        var type: Int? = 0
        var color: String? = null
        var styleId: Int? = 0
        var style: DanmakuStyleDto? = null
        var likeCount: Int? = 0
        var isLiked: Boolean? = false
        var isVip: Boolean? = false
        var isAnnouncement: Boolean? = false
        var mustShow: Boolean? = false
        var createdAt: Long? = 0L
        // A cleared bit marks a property read from JSON; properties whose bit stays set use their defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // A JSON null for a non-nullable property throws at once instead of falling
                    // back to a default. A repeated key overwrites the earlier value and clears
                    // the same bit again.
                    id = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    userId = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "user_id", reader)
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    content = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content", reader)
                    mask0 = mask0 and 0x4.inv()
                }

                3 -> {
                    time = this.doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time", reader)
                    mask0 = mask0 and 0x8.inv()
                }

                4 -> {
                    type = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    color = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("color", "color", reader)
                    mask0 = mask0 and 0x20.inv()
                }

                6 -> {
                    styleId = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("styleId", "style_id", reader)
                    mask0 = mask0 and 0x40.inv()
                }

                7 -> {
                    // The bit is cleared even for a JSON null, so an explicit null replaces
                    // whatever default style has.
                    style = this.nullableDanmakuStyleDtoAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    likeCount = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("likeCount", "like_count", reader)
                    mask0 = mask0 and 0x100.inv()
                }

                9 -> {
                    isLiked = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isLiked", "is_liked", reader)
                    mask0 = mask0 and 0x200.inv()
                }

                10 -> {
                    isVip = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isVip", "is_vip", reader)
                    mask0 = mask0 and 0x400.inv()
                }

                11 -> {
                    isAnnouncement = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isAnnouncement", "is_announcement", reader)
                    mask0 = mask0 and 0x800.inv()
                }

                12 -> {
                    mustShow = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mustShow", "must_show", reader)
                    mask0 = mask0 and 0x1000.inv()
                }

                13 -> {
                    createdAt = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt", "created_at", reader)
                    mask0 = mask0 and 0x2000.inv()
                }

                -1 -> {
                    // Keys outside options are consumed together with their values, nested objects
                    // included, so they never reach the constructor.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All 14 properties were present.
        if (mask0 == -16384) {
            // On this path every local was read and null-checked, except the nullable style, so
            // none of the casts can fail.
            return DanmakuItemDto(
                id = id as Int,
                userId = userId as Int,
                content = content as String,
                time = time as Double,
                type = type as Int,
                color = color as String,
                styleId = styleId as Int,
                style = style,
                likeCount = likeCount as Int,
                isLiked = isLiked as Boolean,
                isVip = isVip as Boolean,
                isAnnouncement = isAnnouncement as Boolean,
                mustShow = mustShow as Boolean,
                createdAt = createdAt as Long,
            )
        }
        // The lookup signature is the fourteen property types, then an Int for the bit mask, then
        // the marker type. This must follow the constructor's parameter order, or
        // getDeclaredConstructor throws NoSuchMethodException.
        val localConstructor: Constructor<DanmakuItemDto> = this.constructorRef
            ?: DanmakuItemDto::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                Double::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                DanmakuStyleDto::class.java,
                Int::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // mask0 fills the mask slot and null fills the marker slot. Each bit still set tells the
        // constructor to swap the passed placeholder for that property's declared default.
        return localConstructor.newInstance(
            id,
            userId,
            content,
            time,
            type,
            color,
            styleId,
            style,
            likeCount,
            isLiked,
            isVip,
            isAnnouncement,
            mustShow,
            createdAt,
            mask0,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value: DanmakuItemDto?) {
        // A null value is rejected here rather than written as a JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every key is written on each call, defaults included, in the same order as options.
        // style goes through its own adapter, which receives null when the item has none.
        writer.beginObject()
        writer.name("id")
        this.intAdapter.toJson(writer, value.id)
        writer.name("user_id")
        this.intAdapter.toJson(writer, value.userId)
        writer.name("content")
        this.stringAdapter.toJson(writer, value.content)
        writer.name("time")
        this.doubleAdapter.toJson(writer, value.time)
        writer.name("type")
        this.intAdapter.toJson(writer, value.type)
        writer.name("color")
        this.stringAdapter.toJson(writer, value.color)
        writer.name("style_id")
        this.intAdapter.toJson(writer, value.styleId)
        writer.name("style")
        this.nullableDanmakuStyleDtoAdapter.toJson(writer, value.style)
        writer.name("like_count")
        this.intAdapter.toJson(writer, value.likeCount)
        writer.name("is_liked")
        this.booleanAdapter.toJson(writer, value.isLiked)
        writer.name("is_vip")
        this.booleanAdapter.toJson(writer, value.isVip)
        writer.name("is_announcement")
        this.booleanAdapter.toJson(writer, value.isAnnouncement)
        writer.name("must_show")
        this.booleanAdapter.toJson(writer, value.mustShow)
        writer.name("created_at")
        this.longAdapter.toJson(writer, value.createdAt)
        writer.endObject()
    }
}
