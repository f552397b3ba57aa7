/*
 * Converts VideoChapter objects to and from JSON objects with five keys through Moshi. Reading
 * matches each key against a fixed option list, decodes it with a shared value adapter and clears
 * one mask bit per key found. With every key present the primary constructor is called directly;
 * otherwise Kotlin's defaults constructor is looked up once, cached, and supplies declared
 * defaults for absent keys. Writing emits all five keys in the same spelling the reader matches.
 */
package com.pelrarix.bwandroidvideo.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VideoChapterJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VideoChapter>() {
    /**
     * Positions here are the indices selectName returns, so this order must match the fromJson
     * branches and their bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("chapter_id", "number", "title",
        "url", "duration")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "chapterId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "number")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "title")

    @Volatile
    private var constructorRef: Constructor<VideoChapter>? = null

    /**
     * 34 is the exact length: 21 prefix characters, 12 for VideoChapter and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("VideoChapter").append(')')
    }

    override fun fromJson(reader: JsonReader): VideoChapter {
        var chapterId: Long? = 0L
        var number: Int? = 0
        var title: String? = null
        var url: String? = null
        var duration: Int? = 0
        // Bit n is cleared once option n is read; bits still set mark keys the JSON lacked.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are consumed with their values so parsing continues at the next
                    // key.
                    reader.skipValue()
                }
                0 -> {
                    // A null value for any of these non-null properties throws via
                    // Util.unexpectedNull; a duplicated key keeps its last value.
                    chapterId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chapterId",
                        "chapter_id", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    number = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("number",
                        "number", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
                        reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    duration = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration",
                        "duration", reader)
                    mask = mask and 16.inv()
                }
            }
        }
        reader.endObject()
        // -32 is ~0x1F, all five low bits cleared. Example: only chapter_id and url present gives
        // -1 and ~1 and ~8 = -10, so the defaults constructor runs.
        if (mask == -32) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return VideoChapter(
                chapterId = chapterId as Long,
                number = number as Int,
                title = title as String,
                url = url as String,
                duration = duration as Int
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST", "RETURN_TYPE_MISMATCH")
            val constructor: Constructor<VideoChapter> = this.constructorRef ?:
                VideoChapter::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Passes the five values, the mask and a null DefaultConstructorMarker; each parameter
            // whose bit is set gets its declared default.
            return constructor.newInstance(chapterId, number, title, url, duration, mask,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: VideoChapter?) {
        if (value_ == null) {
            // Null is refused instead of written; nullSafe() must wrap this adapter for nullable
            // values.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("chapter_id")
        longAdapter.toJson(writer, value_.chapterId)
        writer.name("number")
        intAdapter.toJson(writer, value_.number)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("duration")
        intAdapter.toJson(writer, value_.duration)
        writer.endObject()
    }
}
