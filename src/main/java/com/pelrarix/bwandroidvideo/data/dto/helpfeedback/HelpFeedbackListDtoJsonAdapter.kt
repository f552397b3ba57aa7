/*
 * Reads and writes HelpFeedbackListDto as a JSON object with a single list key, handing the array
 * to the adapter Moshi resolves for List<HelpFeedbackItemDto>. fromJson records in a one-bit mask
 * whether list was read. When list is absent, it builds the object through a defaults constructor,
 * found by reflection and cached in constructorRef, so the empty-list default applies.
 */
package com.pelrarix.bwandroidvideo.data.dto.helpfeedback

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HelpFeedbackListDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<HelpFeedbackListDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("list")

    /**
     * The parameterized type makes Moshi return a list adapter that reads and writes each element
     * with the HelpFeedbackItemDto adapter.
     */
    private val listOfHelpFeedbackItemDtoAdapter: JsonAdapter<List<HelpFeedbackItemDto>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                HelpFeedbackItemDto::class.java,
            ),
            emptySet(),
            "list",
        )

    @Volatile
    private var constructorRef: Constructor<HelpFeedbackListDto>? = null

    override fun toString(): String = buildString(41) { append("GeneratedJsonAdapter(HelpFeedbackListDto)") }

    override fun fromJson(reader: JsonReader): HelpFeedbackListDto? {
        // Bit 0 still set means list was not seen; reading list turns -1 into -2, the value
        // checked after endObject.
        var completedMask = -1
        var list: List<HelpFeedbackItemDto>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys other than list are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null list throws instead of becoming empty; only a missing key
                    // produces the default.
                    val value =
                        listOfHelpFeedbackItemDtoAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "list",
                                "list",
                                reader,
                            )
                    list = value
                    completedMask =
                        completedMask and
                        (
                            1 shl
                                0
                        ).inv()
                }
            }
        }
        reader.endObject()
        // The list field was read, so no default is needed
        if (completedMask == -2) {
            return HelpFeedbackListDto(
                list = list as List<HelpFeedbackItemDto>,
            )
        } else {
            // Reached only when list was absent: the mask stays -1, so the synthetic constructor
            // replaces the null it receives with emptyList().
            @Suppress("UNCHECKED_CAST")
            val constructor =
                this.constructorRef
                    ?: HelpFeedbackListDto::class.java
                        .getDeclaredConstructor(
                            List::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER,
                        ).also {
                            this.constructorRef = it
                        }
            val result =
                constructor.newInstance(
                    list,
                    completedMask,
                    null,
                )
            return result
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: HelpFeedbackListDto?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("list")
        // value_.list is non-null, so the list key always carries an array, possibly an empty one.
        listOfHelpFeedbackItemDtoAdapter.toJson(writer, value_.list)

        writer.endObject()
    }
}
