/*
 * Converts PlaybackErrorRecord to and from JSON objects with Moshi. Reading collects each key into
 * a nullable local, chosen by the key's index in options. It throws on an explicit null for a
 * required field or on a required key that never appears, and it skips unknown keys. A bit mask
 * records which of the three optional fields were seen. When all three were seen, the primary
 * constructor is called directly; otherwise a cached reflective call to Kotlin's default-argument
 * constructor lets the missing fields take their null defaults. Writing emits every property in
 * declaration order, the optional ones included.
 */
package com.pelrarix.bwandroidvideo.core.model.playerror

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Each sub-adapter is resolved once from the given Moshi instance when the adapter is built, then
 * reused for every read and write.
 */
class PlaybackErrorRecordJsonAdapter(moshi: Moshi) : JsonAdapter<PlaybackErrorRecord>() {

    /**
     * Each name's position in this list is the index that selectName returns. The when branches in
     * fromJson and the mask bits 13, 14 and 15 for the optional fields depend on this order, which
     * matches the constructor's parameter order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "timeMs",
        "videoTitle",
        "episodeName",
        "sourceName",
        "sourceCode",
        "kernel",
        "code",
        "extra",
        "videoFormat",
        "model",
        "os",
        "appVersion",
        "outcome",
        "fallbackResult",
        "stage",
        "detail",
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(),
        "timeMs",
    )

    /**
     * Shared by all ten non-null String properties. A JSON null read through it yields null, which
     * fromJson turns into an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "videoTitle",
    )

    /**
     * Shared by code and extra.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "code",
    )

    /**
     * Used for fallbackResult, stage and detail, where a JSON null is accepted and stored as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "fallbackResult",
    )

    @Volatile
    private var constructorRef: Constructor<PlaybackErrorRecord>? = null

    override fun fromJson(reader: JsonReader): PlaybackErrorRecord? {
        var timeMs: Long? = null
        var videoTitle: String? = null
        var episodeName: String? = null
        var sourceName: String? = null
        var sourceCode: String? = null
        var kernel: String? = null
        var code: Int? = null
        var extra: Int? = null
        var videoFormat: String? = null
        var model: String? = null
        var os: String? = null
        var appVersion: String? = null
        var outcome: String? = null
        var fallbackResult: String? = null
        var stage: String? = null
        var detail: String? = null
        // A set bit i tells the synthetic constructor to use the default for parameter i. Starting
        // from -1 (all bits set), reading fallbackResult, stage and detail clears bits 0x2000,
        // 0x4000 and 0x8000, so seeing all three leaves 0xFFFF1FFF.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A duplicate key overwrites the earlier value. An unknown key gives -1, and both its
            // name and its value are skipped.
            when (reader.selectName(options)) {
                // An explicit JSON null on a required field throws at once. An absent required key
                // is reported only after the whole object has been read.
                0 -> timeMs = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("timeMs", "timeMs", reader)
                1 -> videoTitle = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("videoTitle", "videoTitle", reader)
                2 -> episodeName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("episodeName", "episodeName", reader)
                3 -> sourceName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("sourceName", "sourceName", reader)
                4 -> sourceCode = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("sourceCode", "sourceCode", reader)
                5 -> kernel = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("kernel", "kernel", reader)
                6 -> code = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("code", "code", reader)
                7 -> extra = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("extra", "extra", reader)
                8 -> videoFormat = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("videoFormat", "videoFormat", reader)
                9 -> model = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("model", "model", reader)
                10 -> os = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("os", "os", reader)
                11 -> appVersion = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("appVersion", "appVersion", reader)
                12 -> outcome = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("outcome", "outcome", reader)
                // The bit is cleared even when the value is JSON null, so a null that is present
                // counts as supplied rather than defaulted.
                13 -> {
                    fallbackResult = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x2000.inv()
                }
                14 -> {
                    stage = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x4000.inv()
                }
                15 -> {
                    detail = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x8000.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All three optional fields were present: no defaults needed
        if (mask == 0xffff1fff.toInt()) {
            // Example: with fallbackResult, stage and detail all present, mask is 0xFFFF1FFF and
            // control lands here. The primary constructor is called without reflection.
            return PlaybackErrorRecord(
                timeMs = timeMs ?: throw Util.missingProperty("timeMs", "timeMs", reader),
                videoTitle = videoTitle ?: throw Util.missingProperty(
                    "videoTitle",
                    "videoTitle",
                    reader,
                ),
                episodeName = episodeName ?: throw Util.missingProperty(
                    "episodeName",
                    "episodeName",
                    reader,
                ),
                sourceName = sourceName ?: throw Util.missingProperty(
                    "sourceName",
                    "sourceName",
                    reader,
                ),
                sourceCode = sourceCode ?: throw Util.missingProperty(
                    "sourceCode",
                    "sourceCode",
                    reader,
                ),
                kernel = kernel ?: throw Util.missingProperty("kernel", "kernel", reader),
                code = code ?: throw Util.missingProperty("code", "code", reader),
                extra = extra ?: throw Util.missingProperty("extra", "extra", reader),
                videoFormat = videoFormat ?: throw Util.missingProperty(
                    "videoFormat",
                    "videoFormat",
                    reader,
                ),
                model = model ?: throw Util.missingProperty("model", "model", reader),
                os = os ?: throw Util.missingProperty("os", "os", reader),
                appVersion = appVersion ?: throw Util.missingProperty(
                    "appVersion",
                    "appVersion",
                    reader,
                ),
                outcome = outcome ?: throw Util.missingProperty("outcome", "outcome", reader),
                fallbackResult = fallbackResult,
                stage = stage,
                detail = detail,
            )
        }
        // Reached when at least one optional key was absent. For example, if only stage was
        // present, mask is 0xFFFFBFFF: bits 13 and 15 stay set, so fallbackResult and detail take
        // their defaults.
        val localRef = constructorRef
        // The parameter list is the 16 properties, then an Int mask, then the
        // DefaultConstructorMarker that Kotlin adds to its synthetic default-argument constructor.
        // This list must change whenever PlaybackErrorRecord's properties change.
        val constructor = localRef ?: PlaybackErrorRecord::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            )
            .also { constructorRef = it }
        // Required fields are still checked here. The nulls passed for absent optional fields are
        // ignored, because their mask bits make the constructor use the defaults. The trailing
        // null fills the marker parameter.
        return constructor.newInstance(
            timeMs ?: throw Util.missingProperty("timeMs", "timeMs", reader),
            videoTitle ?: throw Util.missingProperty("videoTitle", "videoTitle", reader),
            episodeName ?: throw Util.missingProperty("episodeName", "episodeName", reader),
            sourceName ?: throw Util.missingProperty("sourceName", "sourceName", reader),
            sourceCode ?: throw Util.missingProperty("sourceCode", "sourceCode", reader),
            kernel ?: throw Util.missingProperty("kernel", "kernel", reader),
            code ?: throw Util.missingProperty("code", "code", reader),
            extra ?: throw Util.missingProperty("extra", "extra", reader),
            videoFormat ?: throw Util.missingProperty("videoFormat", "videoFormat", reader),
            model ?: throw Util.missingProperty("model", "model", reader),
            os ?: throw Util.missingProperty("os", "os", reader),
            appVersion ?: throw Util.missingProperty("appVersion", "appVersion", reader),
            outcome ?: throw Util.missingProperty("outcome", "outcome", reader),
            fallbackResult,
            stage,
            detail,
            mask,
            null,
        )
    }

    /**
     * Keys are written in the same order as options, and each value goes through the same adapter
     * used when reading it.
     */
    override fun toJson(writer: JsonWriter, value_: PlaybackErrorRecord?) {
        // A null record is rejected here. Wrapping this adapter with nullSafe() lets a null record
        // be written as JSON null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("timeMs")
        longAdapter.toJson(writer, value_.timeMs)
        writer.name("videoTitle")
        stringAdapter.toJson(writer, value_.videoTitle)
        writer.name("episodeName")
        stringAdapter.toJson(writer, value_.episodeName)
        writer.name("sourceName")
        stringAdapter.toJson(writer, value_.sourceName)
        writer.name("sourceCode")
        stringAdapter.toJson(writer, value_.sourceCode)
        writer.name("kernel")
        stringAdapter.toJson(writer, value_.kernel)
        writer.name("code")
        intAdapter.toJson(writer, value_.code)
        writer.name("extra")
        intAdapter.toJson(writer, value_.extra)
        writer.name("videoFormat")
        stringAdapter.toJson(writer, value_.videoFormat)
        writer.name("model")
        stringAdapter.toJson(writer, value_.model)
        writer.name("os")
        stringAdapter.toJson(writer, value_.os)
        writer.name("appVersion")
        stringAdapter.toJson(writer, value_.appVersion)
        writer.name("outcome")
        stringAdapter.toJson(writer, value_.outcome)
        writer.name("fallbackResult")
        // Whether a null optional value is written as a key with null or dropped altogether
        // depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.fallbackResult)
        writer.name("stage")
        nullableStringAdapter.toJson(writer, value_.stage)
        writer.name("detail")
        nullableStringAdapter.toJson(writer, value_.detail)
        writer.endObject()
    }

    /**
     * The capacity 41 is the exact length of "GeneratedJsonAdapter(PlaybackErrorRecord)": 20 + 1 +
     * 19 + 1 characters.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter")
        append('(')
        append("PlaybackErrorRecord")
        append(')')
    }
}
