/*
 * Reads and writes EventStageDto JSON, collecting the three keys into locals and a presence mask.
 * It then builds the object directly, or through a default-arguments constructor found by
 * reflection and cached for later calls.
 */
package com.pelrarix.bwandroidvideo.data.dto.taskcenter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EventStageDtoJsonAdapter(moshi: Moshi) : JsonAdapter<EventStageDto>() {
    @Volatile
    private var constructorRef: Constructor<EventStageDto>? = null

    /**
     * These are wire names, not property names; selectName returns the index that the when
     * branches use.
     */
    private val options =
        JsonReader.Options.of("min_minutes", "reward", "state")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "minMinutes")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "reward")

    override fun fromJson(reader: JsonReader): EventStageDto {
        var minMinutes = 0
        var reward: String? = null
        var state: String? = null
        // -1 sets all bits; each field read clears its own bit, 1, 2 or 4.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null min_minutes is an error, reported with both the property name and the
                // JSON name.
                0 -> { minMinutes = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minMinutes", "min_minutes", reader); mask = mask and 1.inv() }
                1 -> { reward = nullableStringAdapter.fromJson(reader); mask = mask and 2.inv() }
                2 -> { state = nullableStringAdapter.fromJson(reader); mask = mask and 4.inv() }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // All three fields present: call the primary constructor; otherwise let the synthetic one apply defaults.
        return if (mask == -8) {
            EventStageDto(minMinutes, reward, state)
        } else {
            // With only state present, the mask is -1 and ~4 = -5, which leaves the bits for
            // minMinutes and reward set so both take their declared defaults.
            val ctor = this.constructorRef
                ?: EventStageDto::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The arguments follow the looked-up signature: the three fields, then the mask, then
            // null for the marker.
            ctor.newInstance(minMinutes, reward, state, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: EventStageDto?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("min_minutes"); intAdapter.toJson(writer, value.minMinutes)
        writer.name("reward"); nullableStringAdapter.toJson(writer, value.reward)
        writer.name("state"); nullableStringAdapter.toJson(writer, value.state)
        writer.endObject()
    }

    /**
     * 35 is the exact length: a 21-character prefix, a 13-character name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(").append("EventStageDto").append(')') }
}
