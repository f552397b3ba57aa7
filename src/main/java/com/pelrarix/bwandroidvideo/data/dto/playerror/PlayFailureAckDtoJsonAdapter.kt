/*
 * Converts PlayFailureAckDto to and from a JSON object with Moshi, passing the accepted value to
 * Moshi's Int adapter. fromJson records in a bit mask whether accepted appeared. It then calls the
 * primary constructor, or the reflected default-argument constructor when accepted is missing, so
 * that the Kotlin default applies. toJson always writes accepted.
 */
package com.pelrarix.bwandroidvideo.data.dto.playerror

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.Volatile

internal class PlayFailureAckDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PlayFailureAckDto>() {
    /**
     * Matching keys through Options lets selectName return 0 for accepted and -1 for any other
     * name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("accepted")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "accepted")

    // Cached synthetic constructor used when default values must be applied.
    @Volatile
    private var constructorRef: Constructor<PlayFailureAckDto>? = null

    override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(").append("PlayFailureAckDto").append(')') }

    override fun fromJson(reader: JsonReader): PlayFailureAckDto {
        var accepted: Int? = 0
        // Each set bit marks a parameter still waiting for its default; bit 0 stands for accepted,
        // so -1 means nothing has been read yet.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    accepted = intAdapter.fromJson(reader)
                    // A JSON null for accepted is rejected rather than replaced by the default.
                    if (accepted == null) {
                        throw Util.unexpectedNull("accepted", "accepted", reader)
                    }
                    // Clearing bit 0 tells the constructor below that accepted came from the JSON
                    // and must be kept.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown keys and their values are consumed so the loop can move on to the
                    // next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"accepted":3} leaves mask0 at -2 and takes this direct path, while {} keeps it
        // at -1 and goes to the reflective branch.
        if (mask0 == 0xfffffffe.toInt()) {
            return PlayFailureAckDto(
                accepted = accepted!!,
            )
        } else {
            // The default-argument constructor takes the value, the mask and a marker; with bit 0
            // set it ignores the passed 0 and uses the declared default.
            val localConstructor: Constructor<PlayFailureAckDto> = this.constructorRef ?:
                PlayFailureAckDto::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                accepted,
                mask0,
                null,
            )
        }
    }

    /**
     * Nullable values must go through nullSafe(), because a bare null here throws.
     */
    override fun toJson(writer: JsonWriter, value_: PlayFailureAckDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accepted")
        intAdapter.toJson(writer, value_.accepted)
        writer.endObject()
    }
}
