/*
 * Converts JalriZaListDto to and from a JSON object with the keys videos and pagination. Each
 * value is handed to an adapter obtained from the Moshi instance passed in. fromJson matches names
 * against options, skips unknown keys and records in mask0 which keys appeared. It then calls the
 * plain constructor, or, if a key was missing, the reflective defaults constructor cached in
 * constructorRef.
 */
package com.pelrarix.bwandroidvideo.data.dto.jalriza

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class JalriZaListDtoJsonAdapter(moshi: Moshi) : JsonAdapter<JalriZaListDto>() {
    /**
     * The index of each name here is what selectName returns, so it must match the when branches
     * and the mask bit each branch clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("videos", "pagination")

    private val listOfJalriZaVideoDtoAdapter: JsonAdapter<List<JalriZaVideoDto>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, JalriZaVideoDto::class.java), emptySet(), "videos")

    private val nullableJalriZaPaginationDtoAdapter: JsonAdapter<JalriZaPaginationDto?> =
        moshi.adapter(JalriZaPaginationDto::class.java, emptySet(), "pagination")

    /**
     * Filled on the first use of the reflective branch and reused afterwards; two threads racing
     * may both look it up, and either result works.
     */
    @Volatile
    private var constructorRef: Constructor<JalriZaListDto>? = null

    override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(JalriZaListDto)") }

    override fun fromJson(reader: JsonReader): JalriZaListDto {
        var videos: List<JalriZaVideoDto>? = null
        var pagination: JalriZaPaginationDto? = null
        // Every bit starts set, and reading a key clears its bit (videos is bit 0, pagination is
        // bit 1); a bit still set tells the defaults constructor to use that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for videos fails through Util.unexpectedNull rather than being
                    // stored; a repeated key just overwrites the value and clears the same bit
                    // again.
                    videos = listOfJalriZaVideoDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("videos", "videos", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    pagination = nullableJalriZaPaginationDtoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // This is equal only when both low bits were cleared. Example: input with only videos
        // leaves mask0 at 0xfffffffe, so the reflective branch runs and pagination takes its
        // constructor default.
        if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return JalriZaListDto(
                videos = videos as List<JalriZaVideoDto>,
                pagination = pagination
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<JalriZaListDto> = this.constructorRef ?:
                JalriZaListDto::class.java.getDeclaredConstructor(List::class.java, JalriZaPaginationDto::class.java,
                Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                videos,
                pagination,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: JalriZaListDto?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("videos")
        listOfJalriZaVideoDtoAdapter.toJson(writer, value_.videos)
        writer.name("pagination")
        nullableJalriZaPaginationDtoAdapter.toJson(writer, value_.pagination)
        writer.endObject()
    }
}
