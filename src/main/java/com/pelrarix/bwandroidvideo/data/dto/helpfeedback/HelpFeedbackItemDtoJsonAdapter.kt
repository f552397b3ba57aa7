/*
 * Converts HelpFeedbackItemDto to and from a JSON object with the keys id, question and answer,
 * using adapters that Moshi supplies. fromJson reads the object once and records which keys
 * appeared in a bit mask. If every key appeared, it calls the primary constructor. If any key was
 * absent, it calls the synthetic defaults constructor, which is looked up by reflection and cached
 * in constructorRef. toJson writes all three keys in a fixed order.
 */
package com.pelrarix.bwandroidvideo.data.dto.helpfeedback

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HelpFeedbackItemDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<HelpFeedbackItemDto>() {
    /**
     * The order of names here fixes the selectName results 0, 1 and 2 handled in fromJson, so
     * reordering them would send values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "question", "answer")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaPrimitiveType,
            emptySet(),
            "id",
        )

    /**
     * One adapter serves both question and answer, even though it is requested under the name
     * question.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "question",
        )

    /**
     * Volatile lets a constructor cached by one thread be seen by later fromJson calls on other
     * threads; if two threads race, the lookup simply runs twice.
     */
    @Volatile
    private var constructorRef: Constructor<HelpFeedbackItemDto>? = null

    override fun toString(): String = buildString(41) { append("GeneratedJsonAdapter(HelpFeedbackItemDto)") }

    override fun fromJson(reader: JsonReader): HelpFeedbackItemDto? {
        // Starts with every bit set, and reading id, question or answer clears bit 0, 1 or 2. For
        // example, an object holding only id leaves -1 and ~1, which is -2.
        var completedMask = -1
        var id: Int? = 0
        var question: String? = null
        var answer: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values instead of causing an
                    // error.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for id throws instead of falling back to 0, because id is a
                    // non-null Int.
                    val value =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "id",
                                "id",
                                reader,
                            )
                    id = value
                    completedMask =
                        completedMask and
                        (
                            1 shl
                                0
                        ).inv()
                }
                1 -> {
                    question = nullableStringAdapter.fromJson(reader)
                    completedMask =
                        completedMask and
                        (
                            1 shl
                                1
                        ).inv()
                }
                2 -> {
                    answer = nullableStringAdapter.fromJson(reader)
                    completedMask =
                        completedMask and
                        (
                            1 shl
                                2
                        ).inv()
                }
            }
        }
        reader.endObject()
        // All three fields were read, so no defaults are needed
        if (completedMask == -8) {
            // -8 is -1 with bits 0 through 2 cleared (binary ...11111000), so id holds a parsed
            // value and the cast cannot fail.
            return HelpFeedbackItemDto(
                id = id as Int,
                question = question,
                answer = answer,
            )
        } else {
            // The synthetic constructor takes the three values, the mask and a marker, and applies
            // the default for each parameter whose bit is still set. For example, mask -2 keeps
            // the parsed id and defaults question and answer.
            @Suppress("UNCHECKED_CAST")
            val constructor =
                this.constructorRef
                    ?: HelpFeedbackItemDto::class.java
                        .getDeclaredConstructor(
                            Int::class.javaPrimitiveType,
                            String::class.java,
                            String::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER,
                        ).also {
                            this.constructorRef = it
                        }
            // The local id starts at 0, so an absent id still passes a valid Int; its set bit
            // makes the constructor use the declared default.
            val result =
                constructor.newInstance(
                    id,
                    question,
                    answer,
                    completedMask,
                    null,
                )
            return result
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: HelpFeedbackItemDto?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Null question or answer values go to the adapter instead of being skipped, so the writer
        // decides how they appear.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)

        writer.name("question")
        nullableStringAdapter.toJson(writer, value_.question)

        writer.name("answer")
        nullableStringAdapter.toJson(writer, value_.answer)

        writer.endObject()
    }
}
