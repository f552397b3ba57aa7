/*
 * Converts TaskCountDto to and from a JSON object holding one integer "count". fromJson records in
 * a mask whether the key was read. It then uses the primary constructor or the cached
 * default-argument constructor, so an absent count takes the class default. toJson always writes
 * the key.
 */
package com.pelrarix.bwandroidvideo.data.dto.taskcenter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TaskCountDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TaskCountDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("count")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "count")

    @Volatile
    private var constructorRef: Constructor<TaskCountDto>? = null

    override fun toString(): String = "GeneratedJsonAdapter(TaskCountDto)"

    override fun fromJson(reader: JsonReader): TaskCountDto {
        // The 0 is only a placeholder: when the key is missing, the set mask bit makes the
        // constructor ignore it.
        var count: Int? = 0
        // A cleared bit means the value was read from JSON.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    count =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count", reader)
                    // With only bit 0 in use, assigning the cleared pattern equals clearing that
                    // bit. A JSON null throws before this line is reached.
                    mask = 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        return if (mask == 0xfffffffe.toInt()) {
            TaskCountDto(count!!)
        } else {
            // Example: {} leaves mask at -1, so this path runs with count 0 and bit 0 set, and the
            // class default of 0 is used.
            val localConstructor =
                constructorRef
                    ?: TaskCountDto::class.java
                        .getDeclaredConstructor(
                            Integer.TYPE,
                            Integer.TYPE,
                            Util.DEFAULT_CONSTRUCTOR_MARKER,
                        ).also { constructorRef = it }
            localConstructor.newInstance(
                count,
                mask,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: TaskCountDto?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("count")
        intAdapter.toJson(writer, value_.count)
        writer.endObject()
    }
}
