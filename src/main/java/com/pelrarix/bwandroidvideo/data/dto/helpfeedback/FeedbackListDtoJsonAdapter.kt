/*
 * Converts FeedbackListDto to and from JSON with Moshi, passing the list to an adapter for
 * FeedbackRecordDto lists and passing total to Moshi's int adapter. fromJson walks the object once
 * and records in mask0 which keys it has seen. If both keys were present, it calls the constructor
 * directly. Otherwise it uses a cached reflective constructor, so Kotlin's default arguments fill
 * in the missing values. toJson always writes both keys in a fixed order.
 */
package com.pelrarix.bwandroidvideo.data.dto.helpfeedback

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "ReplaceJavaStaticMethodWithKotlinAnalog")
class FeedbackListDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FeedbackListDto>() {

    /**
     * The position of each key here is the index selectName returns, so this list must stay in
     * step with the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "list",
        "total",
    )

    @Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
    private val listOfFeedbackRecordDtoAdapter: JsonAdapter<List<FeedbackRecordDto>> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java,
            FeedbackRecordDto::class.java,
        ),
        emptySet(),
        "list",
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "total",
    )

    /**
     * The reflective constructor is cached after first use. Volatile lets other threads see the
     * stored value, and a race between threads only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<FeedbackListDto>? = null

    override fun toString(): String = "GeneratedJsonAdapter(FeedbackListDto)"

    override fun fromJson(reader: JsonReader): FeedbackListDto {
        var list: List<FeedbackRecordDto>? = null
        var total: Int? = 0
        // Starts with all bits set; clearing bit 0 marks list as read and clearing bit 1 marks
        // total as read.
        var mask0 = -1

        reader.beginObject()
        // A repeated key overwrites the earlier value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    list = listOfFeedbackRecordDtoAdapter.fromJson(reader)
                    if (list == null) {
                        throw Util.unexpectedNull("list", "list", reader)
                    }
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }

                1 -> {
                    total = intAdapter.fromJson(reader)
                    if (total == null) {
                        throw Util.unexpectedNull("total", "total", reader)
                    }
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
            }
        }
        reader.endObject()

        @Suppress("UNCHECKED_CAST")
        if (mask0 == 0xFFFFFFFC.toInt()) {
            return FeedbackListDto(
                list = list as List<FeedbackRecordDto>,
                total = total ?: 0,
            )
        } else {
            // Example: {"total":3} leaves mask0 at 0xFFFFFFFD. Bit 0 is still set, which tells
            // Kotlin's default-arguments constructor to ignore the null list and use emptyList().
            val localConstructor: Constructor<FeedbackListDto> =
                this.constructorRef ?: FeedbackListDto::class.java.getDeclaredConstructor(
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }

            return localConstructor.newInstance(
                list,
                total,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: FeedbackListDto?) {
        if (value_ == null) {
            // Null input throws here; callers wrap the adapter with nullSafe() to allow null.
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("list")
        listOfFeedbackRecordDtoAdapter.toJson(writer, value_.list)
        writer.name("total")
        intAdapter.toJson(writer, value_.total)
        writer.endObject()
    }
}
