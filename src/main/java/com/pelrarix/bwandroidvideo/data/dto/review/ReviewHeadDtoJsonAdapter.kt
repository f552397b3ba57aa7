/*
 * Turns a JSON object into a ReviewHeadDto and writes one back out, mapping each snake_case key to
 * its property. fromJson reads fields in any order and records in a bit mask which of the nine
 * keys were seen. When all nine are present it calls the normal constructor. Otherwise it passes
 * the mask to the Kotlin defaults constructor, which it looks up by reflection once and then
 * caches. toJson always writes the same nine names in a fixed order.
 */
package com.pelrarix.bwandroidvideo.data.dto.review

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [ReviewHeadDto]. When some fields are absent from the JSON,
 * the synthetic defaults constructor is used with a bit mask of the missing fields.
 */
class ReviewHeadDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ReviewHeadDto>() {

    /**
     * Positions in this list are the indices selectName returns, so each index in the when below
     * and each mask bit (1 shl index) must stay in step with this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "score",
        "score_count",
        "distribution",
        "my_stars",
        "my_review",
        "tier_counts",
        "can_review",
        "require_watch_seconds",
        "content_max",
    )
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "score")
    /**
     * One Int adapter serves score_count, my_stars and content_max; likewise the map adapter below
     * serves both distribution and tier_counts.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "scoreCount")
    private val nullableMapOfStringIntAdapter: JsonAdapter<Map<String, Int>?> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                Int::class.javaObjectType,
            ),
            emptySet(),
            "distribution",
        )
    private val nullableMyReviewDtoAdapter: JsonAdapter<MyReviewDto?> =
        moshi.adapter(MyReviewDto::class.java, emptySet(), "myReview")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "canReview")
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "requireWatchSeconds")

    /**
     * Filled on the first call that finds a missing key and reused afterwards; two threads racing
     * on that first lookup each resolve the same constructor, and the last write wins.
     */
    @Volatile
    private var constructorRef: Constructor<ReviewHeadDto>? = null

    override fun fromJson(reader: JsonReader): ReviewHeadDto? {
        reader.beginObject()
        // Starts with every bit set. Each key read clears its bit, so all nine keys leave ~0x1FF,
        // which is -0x200. For example, with only score and score_count present the mask is -1 and
        // ~0x03, which is -4.
        var mask = -1
        var score: Double? = null
        var scoreCount: Int? = null
        var distribution: Map<String, Int>? = null
        var myStars: Int? = null
        var myReview: MyReviewDto? = null
        var tierCounts: Map<String, Int>? = null
        var canReview: Boolean? = null
        var requireWatchSeconds: Long? = null
        var contentMax: Int? = null

        while (reader.hasNext()) {
            // A name that is not in options returns -1 without being consumed, which is why both
            // skipName and skipValue are needed there.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null still clears the bit, so the property gets null rather
                    // than its declared default.
                    score = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 0x01.inv()
                }
                1 -> {
                    scoreCount = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x02.inv()
                }
                2 -> {
                    distribution = nullableMapOfStringIntAdapter.fromJson(reader)
                    mask = mask and 0x04.inv()
                }
                3 -> {
                    myStars = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x08.inv()
                }
                4 -> {
                    myReview = nullableMyReviewDtoAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    tierCounts = nullableMapOfStringIntAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    canReview = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    requireWatchSeconds = nullableLongAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    contentMax = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }
            }
        }
        reader.endObject()

        // All nine fields were present
        if (mask == -0x200) {
            return ReviewHeadDto(
                score = score,
                scoreCount = scoreCount,
                distribution = distribution,
                myStars = myStars,
                myReview = myReview,
                tierCounts = tierCounts,
                canReview = canReview,
                requireWatchSeconds = requireWatchSeconds,
                contentMax = contentMax,
            )
        }

        // Reaching here means at least one low bit of mask is still set.
        var ctor = constructorRef
        if (ctor == null) {
            // The defaults constructor takes the nine boxed types (Map erased), then an int mask,
            // then the marker type. The order must match the primary constructor exactly or the
            // lookup throws.
            ctor = ReviewHeadDto::class.java.getDeclaredConstructor(
                Double::class.javaObjectType,
                Int::class.javaObjectType,
                Map::class.java,
                Int::class.javaObjectType,
                MyReviewDto::class.java,
                Map::class.java,
                Boolean::class.javaObjectType,
                Long::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            )
            constructorRef = ctor
        }
        // Set bits in mask make the constructor ignore the passed value for that parameter and use
        // its default; the trailing null fills the marker slot.
        return ctor.newInstance(
            score,
            scoreCount,
            distribution,
            myStars,
            myReview,
            tierCounts,
            canReview,
            requireWatchSeconds,
            contentMax,
            mask,
            null,
        )
    }

    /**
     * Writes all nine names even when a value is null; whether the null pairs appear in the output
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: ReviewHeadDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("score")
        nullableDoubleAdapter.toJson(writer, value_.score)
        writer.name("score_count")
        nullableIntAdapter.toJson(writer, value_.scoreCount)
        writer.name("distribution")
        nullableMapOfStringIntAdapter.toJson(writer, value_.distribution)
        writer.name("my_stars")
        nullableIntAdapter.toJson(writer, value_.myStars)
        writer.name("my_review")
        nullableMyReviewDtoAdapter.toJson(writer, value_.myReview)
        writer.name("tier_counts")
        nullableMapOfStringIntAdapter.toJson(writer, value_.tierCounts)
        writer.name("can_review")
        nullableBooleanAdapter.toJson(writer, value_.canReview)
        writer.name("require_watch_seconds")
        nullableLongAdapter.toJson(writer, value_.requireWatchSeconds)
        writer.name("content_max")
        nullableIntAdapter.toJson(writer, value_.contentMax)
        writer.endObject()
    }

    /**
     * 35 is only the initial builder capacity; the text is a fixed label naming this adapter's
     * type.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("ReviewHeadDto").append(')')
    }
}
