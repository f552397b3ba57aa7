/*
 * Converts NoticeDetailDto to and from JSON by hand, matching snake_case keys to properties
 * through a fixed option table. fromJson reads keys in any order into locals and records in a
 * bitmask which defaulted properties arrived. If every defaulted key is present, the public
 * constructor is used. Otherwise a defaults constructor, found by reflection and cached across
 * calls, fills in the missing ones. toJson hands the four properties to their adapters in a fixed
 * order.
 */
package com.pelrarix.bwandroidvideo.data.dto.app

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NoticeDetailDtoJsonAdapter(moshi: Moshi) : JsonAdapter<NoticeDetailDto>() {
    /**
     * Looked up lazily on the first object that lacks a defaulted key. It is volatile so other
     * threads see the cached value once set, and a race only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<NoticeDetailDto>? = null
    /**
     * The index order here is what selectName returns and what the when branches below rely on, so
     * keys cannot be reordered without renumbering those branches.
     */
    private val options = JsonReader.Options.of("id", "title", "content_html", "created_at")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")
    /**
     * The Long adapter is non-null, so a JSON null for created_at is rejected below rather than
     * defaulted.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "createdAt")

    override fun fromJson(reader: JsonReader): NoticeDetailDto? {
        var id: Int? = null
        var title: String? = null
        var contentHtml: String? = null
        // Zero is only a placeholder: if created_at never arrives, its mask bit stays set and the
        // defaults constructor ignores this value.
        var createdAt: Long? = 0L
        // All bits set means every defaulted property is still missing; reading title,
        // content_html and created_at clears bits 1, 2 and 3, while bit 0 (id) is never touched.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // A JSON null for id fails at once, whereas a missing id is only caught after the
                // loop by missingProperty.
                0 -> id = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                // A JSON null title is kept as null but still counts as seen and clears bit 1.
                1 -> { title = nullableStringAdapter.fromJson(reader); mask = mask and 0xFFFFFFFD.toInt() }
                2 -> { contentHtml = nullableStringAdapter.fromJson(reader); mask = mask and 0xFFFFFFFB.toInt() }
                3 -> {
                    createdAt = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("createdAt", "created_at", reader)
                    mask = mask and 0xFFFFFFF7.toInt()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFF1 is -1 with bits 1 to 3 cleared, meaning all three defaulted keys were read;
        // an object with only id and title leaves mask at 0xFFFFFFFD and takes the reflective
        // path.
        return if (mask == 0xFFFFFFF1.toInt()) {
            NoticeDetailDto(
                id ?: throw Util.missingProperty("id", "id", reader),
                title, contentHtml, createdAt!!,
            )
        } else {
            // Some defaulted properties are absent: go through the synthetic defaults constructor
            val localConstructor: Constructor<NoticeDetailDto> = this.constructorRef
                ?: NoticeDetailDto::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType, String::class.java, String::class.java,
                    Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // The mask goes in the trailing int slot and null fills the marker slot; set bits tell
            // Kotlin's defaults constructor which arguments to replace with declared defaults.
            localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                title, contentHtml, createdAt, mask, null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: NoticeDetailDto?) {
        // Only non-null values are accepted here; wrapping the adapter with nullSafe is the way to
        // write a null object.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Properties are written in the same order as the option table, each through the adapter
        // matching its type.
        writer.name("id"); intAdapter.toJson(writer, value.id)
        writer.name("title"); nullableStringAdapter.toJson(writer, value.title)
        writer.name("content_html"); nullableStringAdapter.toJson(writer, value.contentHtml)
        writer.name("created_at"); longAdapter.toJson(writer, value.createdAt)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NoticeDetailDto)"
}
