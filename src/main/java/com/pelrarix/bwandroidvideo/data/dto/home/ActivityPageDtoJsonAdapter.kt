/*
 * Reads and writes ActivityPageDto as a JSON object with one "images" key. fromJson walks the
 * object's keys and hands the array to an adapter for lists of ActivityPageImageDto. It also
 * records in a bitmask whether the key appeared, while toJson always writes the key. The bitmask
 * chooses between the plain constructor and a default-filling constructor found by reflection,
 * which is cached in a volatile field after first use.
 */
package com.pelrarix.bwandroidvideo.data.dto.home

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JsonAdapter for [ActivityPageDto].
 */
class ActivityPageDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ActivityPageDto>() {

    /**
     * The capacity 37 is the exact length of "GeneratedJsonAdapter(ActivityPageDto)": 21 + 15 + 1
     * characters.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ActivityPageDto").append(')')
    }

    private val options: JsonReader.Options =
            JsonReader.Options.of("images")

    private val nullableListOfActivityPageImageDtoAdapter: JsonAdapter<List<ActivityPageImageDto>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            ActivityPageImageDto::class.java), emptySet(), "images")

    @Volatile
    private var constructorRef: Constructor<ActivityPageDto>? = null

    override fun fromJson(reader: JsonReader): ActivityPageDto? {
        var images: List<ActivityPageImageDto>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
					images = this.nullableListOfActivityPageImageDtoAdapter.fromJson(reader)
                    // Clears bit 0 to record that "images" was present, even when its value was
                    // JSON null, so an explicit null is kept rather than replaced by the default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask equals this value only if bit 0 was cleared, that is, the key was seen. An
        // object without it, such as {}, leaves mask0 at -1 and takes the reflective branch, so
        // images gets its default.
        if (mask0 == 0xfffffffe.toInt()) {
            return ActivityPageDto(
				images = images
            )
        } else {
            // This Kotlin constructor takes the parameters plus an Int mask and a marker argument,
            // and it fills each parameter whose mask bit is set with its declared default. It is
            // looked up once and then reused.
            val localConstructor = this.constructorRef ?:
                ActivityPageDto::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            return localConstructor.newInstance(
				images,
				mask0,
				null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ActivityPageDto?) {
        if (value == null) {
            // Null is rejected here instead of being written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("images")
        this.nullableListOfActivityPageImageDtoAdapter.toJson(writer, value.images)
        writer.endObject()
    }
}
