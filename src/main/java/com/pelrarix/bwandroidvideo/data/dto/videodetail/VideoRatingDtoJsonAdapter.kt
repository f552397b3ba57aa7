/*
 * Converts VideoRatingDto to and from JSON. fromJson reads keys into locals and clears one mask
 * bit for each key seen. It then picks the plain constructor when all four keys appeared, or a
 * cached reflective defaults constructor otherwise. toJson writes the four keys in order.
 */
package com.pelrarix.bwandroidvideo.data.dto.videodetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class VideoRatingDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VideoRatingDto>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "score",
            "score_count",
            "distribution",
            "my_stars",
        )

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "score")

    /**
     * Shared by score_count and my_stars.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "scoreCount")

    /**
     * Built as a parameterized Map<String, Int> type so the map adapter decodes keys as strings
     * and values through the boxed Int adapter.
     */
    private val nullableMapOfStringIntAdapter: JsonAdapter<Map<String, Int>?> =
        moshi.adapter<Map<String, Int>?>(Types.newParameterizedType(kotlin.collections.Map::class.java,
            String::class.java, Int::class.javaObjectType), emptySet(), "distribution")

    @Volatile
    private var constructorRef: Constructor<VideoRatingDto>? = null

    public override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(").append("VideoRatingDto").append(')') }

    /**
     * An explicit null is rejected for score, score_count and my_stars but allowed for
     * distribution. Unknown keys are skipped.
     */
    public override fun fromJson(reader: JsonReader): VideoRatingDto {
        // These starting values matter only when the matching key is read. When a key is absent,
        // its mask bit makes the constructor use the property default instead.
        var score: Double? = 0.0
        var scoreCount: Int? = 0
        var distribution: Map<String, Int>? = null
        var myStars: Int? = 0
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    score = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("score", "score", reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    scoreCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scoreCount", "score_count", reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    distribution = nullableMapOfStringIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    myStars = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("myStars", "my_stars", reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 means all four keys were read. With only score and my_stars present, mask0
        // ends as 0xfffffff6 and bits 1 and 2 stay set, so the constructor falls back to
        // scoreCount 0 and distribution null.
        if (mask0 == 0xfffffff0.toInt()) {
            return VideoRatingDto(
                score = score!!,
                scoreCount = scoreCount!!,
                distribution = distribution,
                myStars = myStars!!,
            )
        }
        val localConstructorRef = this.constructorRef
        // Looked up once with the four property types plus the int mask and the marker, then
        // cached in the volatile field for later calls.
        val constructorRef: Constructor<VideoRatingDto> =
            localConstructorRef ?: VideoRatingDto::class.java.getDeclaredConstructor(Double::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Map::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
        return constructorRef.newInstance(score, scoreCount, distribution, myStars, mask0, null)
    }

    /**
     * Throws on a null value. The distribution map may be null and is passed to its nullable
     * adapter as is.
     */
    public override fun toJson(writer: JsonWriter, value_: VideoRatingDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("score")
        doubleAdapter.toJson(writer, value_.score)
        writer.name("score_count")
        intAdapter.toJson(writer, value_.scoreCount)
        writer.name("distribution")
        nullableMapOfStringIntAdapter.toJson(writer, value_.distribution)
        writer.name("my_stars")
        intAdapter.toJson(writer, value_.myStars)
        writer.endObject()
    }
}
