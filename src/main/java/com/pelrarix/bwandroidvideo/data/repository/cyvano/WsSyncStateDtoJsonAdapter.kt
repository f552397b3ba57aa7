/*
 * Reads and writes WsSyncStateDto as a JSON object of six keys, from position_ms to server_ts.
 * fromJson maps each key to a when branch through options and reads it with the shared Long,
 * Boolean or Int adapter. It rejects JSON null and clears one mask bit per key. A fully cleared
 * mask builds the object directly; otherwise a cached reflective constructor fills defaults for
 * the missing keys. toJson writes all six keys in the same order.
 */
package com.pelrarix.bwandroidvideo.data.repository.cyvano

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused", "ConstructorParameterNaming", "RedundantVisibilityModifier", "RedundantUnitReturnType", "LocalVariableName", "PrivatePropertyName", "LongLine", "ReplaceArrayOfWithLiteral")
class WsSyncStateDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WsSyncStateDto>() {
    /**
     * A key's position here is its branch number in fromJson; reordering this list without the
     * when branches would store values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("position_ms", "is_playing",
    "chapter_id", "chapter_index", "source_index", "server_ts")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
    emptySet(), "positionMs")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
    emptySet(), "isPlaying")

    /**
     * This one Int adapter serves both chapter_index and source_index, just as longAdapter serves
     * all three Long fields.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
    emptySet(), "chapterIndex")

    @Volatile
    private var constructorRef: Constructor<WsSyncStateDto>? = null

    /**
     * The capacity of 36 is the exact length of the text built here.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("WsSyncStateDto").append(')')
    }

    override fun fromJson(reader: JsonReader): WsSyncStateDto {
        var positionMs: Long = 0L
        var isPlaying: Boolean = false
        var chapterId: Long = 0L
        var chapterIndex: Int = 0
        var sourceIndex: Int = 0
        var serverTs: Long = 0L
        reader.beginObject()
        // Key n clears bit n, from position_ms at bit 0 to server_ts at bit 5; a key seen twice
        // clears the same bit and keeps its last value.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Unknown keys are skipped along with their values.
                    reader.skipValue()
                }
                0 -> {
                    val _v = longAdapter.fromJson(reader)
                    // A JSON null for a non-null field throws a JsonDataException instead of
                    // leaving the zero default in place.
                    if (_v == null) {
                        throw Util.unexpectedNull("positionMs", "position_ms", reader)
                    }
                    positionMs = _v
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    val _v = booleanAdapter.fromJson(reader)
                    if (_v == null) {
                        throw Util.unexpectedNull("isPlaying", "is_playing", reader)
                    }
                    isPlaying = _v
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    val _v = longAdapter.fromJson(reader)
                    if (_v == null) {
                        throw Util.unexpectedNull("chapterId", "chapter_id", reader)
                    }
                    chapterId = _v
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    val _v = intAdapter.fromJson(reader)
                    if (_v == null) {
                        throw Util.unexpectedNull("chapterIndex", "chapter_index", reader)
                    }
                    chapterIndex = _v
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    val _v = intAdapter.fromJson(reader)
                    if (_v == null) {
                        throw Util.unexpectedNull("sourceIndex", "source_index", reader)
                    }
                    sourceIndex = _v
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    val _v = longAdapter.fromJson(reader)
                    if (_v == null) {
                        throw Util.unexpectedNull("serverTs", "server_ts", reader)
                    }
                    serverTs = _v
                    mask = mask and 0xffffffdf.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffffc0 means the low six bits are all cleared, so every key was present and no
        // defaults are needed.
        if (mask == 0xffffffc0.toInt()) {
            return WsSyncStateDto(
                positionMs = positionMs,
                isPlaying = isPlaying,
                chapterId = chapterId,
                chapterIndex = chapterIndex,
                sourceIndex = sourceIndex,
                serverTs = serverTs
            )
        }
        // With keys missing, for example only position_ms and is_playing read, the mask is
        // 0xfffffffc, and bits 2 to 5 make this constructor use 0L, 0, 0 and 0L for the rest. The
        // trailing Int and marker parameters carry the mask and a null.
        @Suppress("UNCHECKED_CAST")
        val localConstructor = constructorRef ?: WsSyncStateDto::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(
            positionMs,
            isPlaying,
            chapterId,
            chapterIndex,
            sourceIndex,
            serverTs,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: WsSyncStateDto?) {
        // A null input throws; callers writing optional values must wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is written on each call, so explicit zero and false values are kept in the
        // output rather than left out.
        writer.beginObject()
        writer.name("position_ms")
        longAdapter.toJson(writer, value_.positionMs)
        writer.name("is_playing")
        booleanAdapter.toJson(writer, value_.isPlaying)
        writer.name("chapter_id")
        longAdapter.toJson(writer, value_.chapterId)
        writer.name("chapter_index")
        intAdapter.toJson(writer, value_.chapterIndex)
        writer.name("source_index")
        intAdapter.toJson(writer, value_.sourceIndex)
        writer.name("server_ts")
        longAdapter.toJson(writer, value_.serverTs)
        writer.endObject()
    }
}
