/*
 * Converts EventRankDto to and from JSON by reading keys in any order into locals and recording in
 * a bit mask which keys appeared, then building the object. The reflected default-arguments
 * constructor is looked up once, cached in constructorRef, and reused by later reads.
 */
package com.pelrarix.bwandroidvideo.data.dto.taskcenter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EventRankDtoJsonAdapter(moshi: Moshi) : JsonAdapter<EventRankDto>() {
    /**
     * Volatile so a constructor cached by one thread is seen by others; concurrent first reads may
     * each look it up, and either stored result is equivalent.
     */
    @Volatile
    private var constructorRef: Constructor<EventRankDto>? = null

    /**
     * The index order here must match the when branches in fromJson: rank is 0 and reward is 3.
     */
    private val options =
        JsonReader.Options.of("rank", "nickname", "minutes", "reward")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "rank")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "nickname")

    override fun fromJson(reader: JsonReader): EventRankDto {
        var rank = 0
        var nickname: String? = null
        var minutes = 0
        var reward: String? = null
        // Starts with every bit set; reading field i clears bit i, so bits that stay set mark keys
        // that never appeared.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for rank throws rather than falling back to 0; a duplicate key
                // simply overwrites the earlier value.
                0 -> { rank = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rank", "rank", reader); mask = mask and 1.inv() }
                1 -> { nickname = nullableStringAdapter.fromJson(reader); mask = mask and 2.inv() }
                2 -> { minutes = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minutes", "minutes", reader); mask = mask and 4.inv() }
                3 -> { reward = nullableStringAdapter.fromJson(reader); mask = mask and 8.inv() }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // All four fields present: call the primary constructor; otherwise let the synthetic one apply defaults.
        return if (mask == -16) {
            EventRankDto(rank, nickname, minutes, reward)
        } else {
            // Example: if only rank and minutes are present, -1 and ~1 and ~4 gives -6, so the
            // bits for nickname and reward stay set and the constructor applies their defaults.
            val ctor = this.constructorRef
                ?: EventRankDto::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType, String::class.java,
                    Int::class.javaPrimitiveType, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            ctor.newInstance(rank, nickname, minutes, reward, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: EventRankDto?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("rank"); intAdapter.toJson(writer, value.rank)
        writer.name("nickname"); nullableStringAdapter.toJson(writer, value.nickname)
        writer.name("minutes"); intAdapter.toJson(writer, value.minutes)
        writer.name("reward"); nullableStringAdapter.toJson(writer, value.reward)
        writer.endObject()
    }

    /**
     * Capacity 34 is the exact length: 21 characters of prefix, 12 of name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(").append("EventRankDto").append(')') }
}
