/*
 * Converts NoticePopupDto to and from JSON, mapping its seven snake_case keys onto properties by
 * index. fromJson reads keys in any order, rejects a null for any non-nullable field, and marks
 * each defaulted property it sees by clearing a bit in a mask. If all six defaulted keys arrived,
 * it calls the public constructor directly; otherwise it uses a cached reflective defaults
 * constructor that substitutes declared defaults for the unseen ones. toJson passes all seven
 * properties to their adapters in option-table order.
 */
package com.pelrarix.bwandroidvideo.data.dto.app

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NoticePopupDtoJsonAdapter(moshi: Moshi) : JsonAdapter<NoticePopupDto>() {
    /**
     * Filled on the first object missing a defaulted key and reused afterwards; a race between
     * threads only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<NoticePopupDto>? = null
    /**
     * selectName returns these indexes, and the when branches below are numbered to match, so
     * order matters.
     */
    private val options = JsonReader.Options.of(
        "id", "title", "intro", "cover_url", "content_ver", "frequency", "has_detail",
    )
    /**
     * Shared by id, contentVer and frequency; since it is non-null, a JSON null for any of them is
     * rejected below.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "hasDetail")

    override fun fromJson(reader: JsonReader): NoticePopupDto? {
        var id: Int? = null
        var title: String? = null
        var intro: String? = null
        var coverUrl: String? = null
        // These placeholders only reach the direct constructor when their keys were actually read,
        // so their starting values never leak into a result.
        var contentVer: Int? = 0
        var frequency: Int? = 0
        var hasDetail: Boolean? = false
        // Bits 1 to 6 stand for title, intro, cover_url, content_ver, frequency and has_detail;
        // bit 0 (id) stays set.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // A null id fails here, while an absent id only fails after the loop via
                // missingProperty.
                0 -> id = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> { title = nullableStringAdapter.fromJson(reader); mask = mask and 0xFFFFFFFD.toInt() }
                2 -> { intro = nullableStringAdapter.fromJson(reader); mask = mask and 0xFFFFFFFB.toInt() }
                // A null cover_url stays null but still counts as seen.
                3 -> { coverUrl = nullableStringAdapter.fromJson(reader); mask = mask and 0xFFFFFFF7.toInt() }
                4 -> {
                    contentVer = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("contentVer", "content_ver", reader)
                    mask = mask and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    frequency = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("frequency", "frequency", reader)
                    mask = mask and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    hasDetail = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("hasDetail", "has_detail", reader)
                    mask = mask and 0xFFFFFFBF.toInt()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFF81 has bits 1 to 6 cleared, so all six defaulted keys were read. For example,
        // {"id":1,"frequency":3} clears only bit 5, giving 0xFFFFFFDF, so the reflective path
        // supplies defaults for title, intro, coverUrl, contentVer and hasDetail.
        return if (mask == 0xFFFFFF81.toInt()) {
            NoticePopupDto(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                title = title, intro = intro, coverUrl = coverUrl,
                contentVer = contentVer!!, frequency = frequency!!, hasDetail = hasDetail!!,
            )
        } else {
            // Some defaulted properties are absent: go through the synthetic defaults constructor
            val localConstructor: Constructor<NoticePopupDto> = this.constructorRef
                ?: NoticePopupDto::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // Placeholders for unseen properties are passed here, and their still-set mask bits
            // make the constructor use declared defaults instead.
            localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                title, intro, coverUrl, contentVer, frequency, hasDetail, mask, null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: NoticePopupDto?) {
        // Only non-null values are accepted; nullSafe is needed to write a null object.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Keys are written in option-table order, each through the adapter matching its property
        // type.
        writer.name("id"); intAdapter.toJson(writer, value.id)
        writer.name("title"); nullableStringAdapter.toJson(writer, value.title)
        writer.name("intro"); nullableStringAdapter.toJson(writer, value.intro)
        writer.name("cover_url"); nullableStringAdapter.toJson(writer, value.coverUrl)
        writer.name("content_ver"); intAdapter.toJson(writer, value.contentVer)
        writer.name("frequency"); intAdapter.toJson(writer, value.frequency)
        writer.name("has_detail"); booleanAdapter.toJson(writer, value.hasDetail)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NoticePopupDto)"
}
